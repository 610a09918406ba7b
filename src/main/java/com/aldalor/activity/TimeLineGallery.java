/*
 * Shows a timeline of 14 photo slots, labelled "Before" through "36 Months", in a Gallery. The
 * user fills an empty slot from the camera or the image picker, and can view or delete a filled
 * one. Each photo is stored twice: in an app folder as "<label>pos<slot>.png" and on external
 * storage as "pos<slot>-<label>.png". onCreate scans both folders to rebuild the slots. Profile
 * data comes from a cache and then from the server, and four pointer images post a journey stage
 * back to it. Sharing rebuilds the filled slots into a month-sorted horizontal list, draws it to a
 * bitmap, and then posts it to Facebook, attaches it to an e-mail or saves it as a PNG. The slot
 * index chosen by a gallery tap is kept in static fields, which onActivityResult and the delete
 * routines read later.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LocationBean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.devsmart.android.ui.HorizontalListView;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.flurry.android.FlurryAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLineGallery extends BaseActivity implements
SeekBar.OnSeekBarChangeListener {

	/**
	 * Drawer opened when the tapped slot already holds a photo. shareMethod wires its view, delete
	 * and cancel buttons.
	 */
	private MultiDirectionSlidingDrawer mDrawer;
	/**
	 * Drawer with the camera, picker and cancel buttons for an empty slot. It is static and is
	 * looked up again by saveImageToAppPathNew and saveImageDelete.
	 */
	static MultiDirectionSlidingDrawer mDrawer1;
	static MultiDirectionSlidingDrawer drawer2, drawer3;
	static MultiDirectionSlidingDrawer drawerappointment;
	/**
	 * Drawer on the share screen holding the Facebook, e-mail and save buttons.
	 */
	private MultiDirectionSlidingDrawer drawershere;
	RelativeLayout RLTop;
	String Status_str;
	/**
	 * Scratch result of splitting a file path on "pos". It is shared by the folder-scanning
	 * methods, and each call overwrites it.
	 */
	static String[] pattens, pattens2;
	private Context ctx;
	private Gallery gallery;
	PicAdapter adapter;
	public static final String TYPE = "type";
	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String[] PERMISSIONS = new String[] {
			"publish_stream", "read_stream", "photo_upload", "offline_access" };
	/**
	 * victorImagesArray and victorNameAccMonthArray are parallel lists: entry i of the name list
	 * is the arString label of bitmap i. PicAdapter.AddImage appends to both, and GridAdapter
	 * reads them to build the share view. The same slot can be appended more than once, once from
	 * each folder scan and again after a new pick.
	 */
	public static ArrayList<Bitmap> victorImagesArray = null;
	public static ArrayList<String> victorNameAccMonthArray = null;
	public static ArrayList<Integer> victor = new ArrayList<Integer>();
	/**
	 * One bitmap per slot, seeded in onCreate with 14 copies of the placeholder icon.
	 * PicAdapter.getCount is its size, so the Gallery shows exactly as many cells as this list
	 * holds. A deleted slot is set to null here.
	 */
	public static ArrayList<Bitmap> bitmapArray = null;
	/**
	 * Receives every bitmap decoded from the app folder by saveImageToAppPathNew.
	 */
	public static ArrayList<Bitmap> bitmapArrayFromdataBase = null;

	/**
	 * Caption per slot, index-aligned with bitmapArray. It is "add picture" at start, "" once a
	 * photo fills the slot, and "add image" after the photo is deleted.
	 */
	ArrayList<String> addPicArray;
	public static boolean flagfor_edit_profile = false;
	public static boolean flagForDeleteImage = false;
	/**
	 * 
	 * Image Position Variable for saving Images in ArrayList After getting Image
	 * from GALLERY OR Camera..
	 * 
	 */
	static int imagePosition = 0;
	/**
	 * Slot index of the last Gallery tap. onActivityResult stores the new photo at this index.
	 * saveImageDelete and daleteImageFromSdcard delete the files whose parsed slot equals it. The
	 * view button passes it to FullScreenActivity.
	 */
	static int imagePositisec = 0;
	String currentyear = "", currenStrday = "", currentMonthset = "",
			strcurrentyear = "", date;

	/**
	 * Slot captured when the camera or picker button is pressed. onActivityResult builds both file
	 * names from it, so it must be set before startActivityForResult.
	 */
	static int galleryImagePosi = 0;
	/**
	 * Slot whose arString label goes into the saved file names and the share-view caption. The
	 * gallery tap sets it to the same value as imagePositisec.
	 */
	static int nemePosition = 0;
	
	private LinearLayout baseLinearLayout_bottom, base_LY_top;

	/**
	 * 
	 * This is the Id of FB.
	 * 
	 */
	public static String FB_Id = null;

	public static String FB_EmailId = null;
	String GetResponceForParse, GetResponceForParse1;
	/**
	 * True between onStart and onStop.
	 */
	boolean isRunning = false;
	private ImageView imageViewGall;

	TextView row_myjourneyTextView_txt_add_image, txt_name;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_date,
			myjourney_layout_weight_lost_Edttxt_surgery_type, myjourney_layout_weight_lost_Edttxt ,myjourney_emailEditText ,myjourney_phoneEditText,myjourney_nameEditText,myjourney_endingWEditText,myjourney_startWeightEditText;
	private SeekBar myjourny_progress;

	String user_id1 = "";

	private RelativeLayout lldesign;
	private LinearLayout llContent;

	private Button myjourney_grid_view_ScreensLL_Btn, share_btn_on_gallery_myjourney;

	private ImageView my_journey_pointer11, my_journey_pointer12,
			my_journey_pointer13, my_journey_pointer14;
	private HorizontalListView grid_view;
	private RelativeLayout myjourney_coverRL;
	private FrameLayout myjourney_grid_view_LL;
	private ScrollView myjourney_scrollView;
	private RelativeLayout rell_myjourney;

	/**
	 * Facebook session used for the "me" request and the photo upload. postImagefacebook restores
	 * it with SessionStore, and LoginDialogListener saves it after a login.
	 */
	Facebook mFacebook = new Facebook(mAPP_ID);
	Facebook mFacebook1 = new Facebook(mAPP_ID);
	private LinearLayout myjourney_layout_LY_bottom1;
	/**
	 * Profile data; only element 0 is read. onCreate fills it from the cache, and
	 * YourAsyncTaskMyJourney replaces it with the parsed server reply.
	 */
	ArrayList<MyJourney_bean> GetResponceArray = new ArrayList<MyJourney_bean>();
	ArrayList<Graph_Bean> GetResponceGraphArray = new ArrayList<Graph_Bean>();

	ProgressDialog progress;
	private Handler handler;
	static JSONObject json = null;
	private Boolean flagFlurry = false;

	String[] arrayweight;

	RequiredActivity requiredActivity;

	static int dpiClassification = 0;

	public static String strName = "";
	public static String strEmail = "";
	public static String strPhone = "";
	public static String strWeight_loss = "";
	public static HashMap<Integer, Bitmap> PhotoHash = new HashMap<Integer, Bitmap>();
	/**
	 * Set true after a picked or captured photo is handled. In the camera branch, when it is
	 * already true and the result carries a content URI, that URI is deleted from the content
	 * provider.
	 */
	boolean flag = false;
	/**
	 * Switches shareMethod from wiring the view/delete drawer to building the share screen.
	 * shareMethod resets it to false once the screen is built.
	 */
	boolean shareFlag = false;
	ProgressDialog lodingProgressDialog;

	/**
	 * Month index to bitmap. Every GridAdapter constructor adds to it, and screenShotHeightWidth
	 * sizes the screenshot from its entry count.
	 */
	TreeMap<Integer, Bitmap> PhotoTreeHash1;
	/**
	 * Upload callback: onComplete with a state parses the reply as JSON and reads its "src" field.
	 * JSON and Facebook errors are only logged as warnings, and the other callbacks do nothing.
	 */
	public class SampleUploadListener extends BaseRequestListener {
		public void onComplete(final String response, final Object state) {
			try {
				Log.d("Facebook-Example", "Response: " + response.toString());
				JSONObject json = Util.parseJson(response);
				json.getString("src");
			} catch (JSONException e) {
				Log.w("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
			}

		}

		@Override
		public void onFacebookError(FacebookError e, final Object state) {
		}

		@Override
		public void onComplete(String response) {
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e) {
		}

		@Override
		public void onIOException(IOException e) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e) {
		}

		@Override
		public void onFacebookError(FacebookError e) {
		}
	}

	/**
	 * Set by the gallery tap handler: true when the tapped slot is listed in
	 * positionImageFromDatabse, meaning a stored photo exists there.
	 */
	boolean flagImageForgetPos = false;

	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
	}
	
	@Override
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity itself. Tasks, the cache, the dialogs and PicAdapter use it.
		ctx = TimeLineGallery.this;
		
		base_layout_tab_back2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
	
		base_LY_top = (LinearLayout)findViewById(R.id.base_LY_top);
		baseLinearLayout_bottom =(LinearLayout)findViewById(R.id.baseLinearLayout_bottom);

		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		// The timeline layout is inflated and added into the base layout's content container. The
		// views below are found through lldesign or llContent only after this add.
		lldesign = new RelativeLayout(this);
		lldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.timeline, null);

		llContent.addView(lldesign);

		rell_myjourney = (RelativeLayout) llContent
				.findViewById(R.id.rell_myjourney);

		txt_name = (TextView) llContent.findViewById(R.id.txt_name);
		myjourney_grid_view_clinic_nametxt = (TextView) llContent
				.findViewById(R.id.myjourney_grid_view_clinic_nametxt);

		gallery = (Gallery) lldesign
				.findViewById(R.id.myjourney_layout_gallery_timeline);
		myjourney_coverRL = (RelativeLayout) lldesign
				.findViewById(R.id.myjourney_coverRL);

		grid_view = (HorizontalListView) lldesign.findViewById(R.id.grid_view);

		myjourney_grid_view_ScreensLL_Btn = (Button) lldesign
				.findViewById(R.id.myjourney_grid_view_ScreensLL_Btn);
		share_btn_on_gallery_myjourney = (Button) lldesign
				.findViewById(R.id.share_btn_on_gallery_myjourney);
		myjourny_progress = (SeekBar) lldesign
				.findViewById(R.id.myjourny_progress);
		myjourny_progress.setOnSeekBarChangeListener(this);

		myjourney_grid_view_LL = (FrameLayout) lldesign
				.findViewById(R.id.myjourney_grid_view_LL);
		myjourney_layout_LY_bottom1 = (LinearLayout) lldesign
				.findViewById(R.id.myjourney_layout_LY_bottom1);
		myjourney_scrollView = (ScrollView) lldesign
				.findViewById(R.id.myjourney_scrollView);

		my_journey_pointer11 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer11);
		my_journey_pointer12 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer12);
		my_journey_pointer13 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer13);
		my_journey_pointer14 = (ImageView) lldesign
				.findViewById(R.id.my_journey_pointer14);
		
		RLTop = (RelativeLayout) lldesign.findViewById(R.id.myjourny_layout_RLTOP);
		
		// Getting back ImageView
		base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);
		// getDensity also stores the screen's densityDpi in static dpiClassification, which the
		// pointer handlers and handle read, so this call must come before them. It reports "xhdpi"
		// only for a display exactly 720 px wide, and then the share button gets fixed margins.
		String s = getDensity(this);
		if (s.endsWith("xhdpi")) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(215, 500, 20, 10);
			share_btn_on_gallery_myjourney.setLayoutParams(params);
		} 
		FlurryAgent.logEvent("Timeline Information");
		/** For Multidirection Drawer binding */

		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);

		drawer2 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer2);
		drawer3 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer3);
		drawershere = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere);
		drawerappointment = (MultiDirectionSlidingDrawer) findViewById(R.id.drawerappointment);
		PhotoTreeHash1 = new TreeMap<Integer, Bitmap>();

		// Creating this external folder first matters because getImageFromSdCard lists it, and
		// listing a folder that does not exist yields null.
		File folder = new File(Environment.getExternalStorageDirectory() + "/sdcard/AldaLorImages/");
		folder.mkdirs();

		alertbox = new AlertDialog.Builder(this);
		// These lists must exist before getImageFromSdCard and saveImageToAppPathNew add to them.
		// positionImageFromDatabse is static and is recreated here, so each onCreate starts with
		// an empty slot record.
		bitmapArray = new ArrayList<Bitmap>();
		sdCardImageNameArrayStrings = new ArrayList<Bitmap>();
		bitmapArrayFromdataBase = new ArrayList<Bitmap>();
		positionImageFromDatabse = new ArrayList<String>();

		addPicArray = new ArrayList<String>();
		largeIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.circle_transp);

		victorImagesArray = new ArrayList<Bitmap>();
		victorNameAccMonthArray = new ArrayList<String>();
		handler = new Handler();
		requiredActivity = new RequiredActivity();
		/**
		 * Getting the user Id from Shared preferences
		 */

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		user_id1 = myPrefs.getString("user_id", "nothing");
		
		clinic_name_tit = myPrefs.getString("clinic_name1", "nothing");
		

		adapter = new PicAdapter(getApplicationContext());
		cr = getContentResolver();
		// Fourteen captions and, below, fourteen placeholder bitmaps: one per label in arString.
		// The adapters and the file loaders index all three by slot 0 to 13, so adding a slot
		// means growing arString, getposition's array and both seed lists together.
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");
		addPicArray.add("add picture");

		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);
		bitmapArray.add(largeIcon);

		SharedPreferences myPrefs1 = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		clinic_name = myPrefs1.getString("clinic_name", "nothing");
		addPicSharedPreValue = myPrefs1.getString("addPic", "nothing");
		// flagSdCardImage comes from the same default preferences as myPrefs1. It is written as
		// "1" after a photo is stored. While it ends in "1", isSDPresent stays false, the external
		// folder is not scanned, and slots are rebuilt from the app folder alone.
		flagSdCardImage = myPrefs.getString("flagSdCardImage", "nothing");

		progress = new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		try {

			if (flagSdCardImage.endsWith("1")) {
			} else {
				isSDPresent = android.os.Environment.getExternalStorageState()
						.equals(android.os.Environment.MEDIA_MOUNTED);
			}
			if (isSDPresent) {
				getImageFromSdCard();
			} else {
			}
		} catch (Exception e) {
			e.printStackTrace();
			String str = new String();
		}
		// Counter for saved screenshot names. "nothing" and "appnothing" give "0"; otherwise the
		// stored value plus one is used. For example, a stored "4" gives "5", so the next save
		// writes bari5.png. A non-numeric stored value throws NumberFormatException here.
		picname = myPrefs.getString("picname", "nothing");
		if (picname.equals("nothing")) {
			picname = "0";
		} else if (picname.equals("appnothing")) {
			picname = "0";
		} else {
			int temp = Integer.valueOf(picname);
			temp = temp + 1;
			picname = String.valueOf(temp);
		}

		// Cached data is shown at once, and the network task refreshes it when a connection
		// exists. The no-connection popup appears only when there is no cache either.
		GetResponceArray = CacheUtils.getTimeLineGalleryData(ctx);
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			handle(GetResponceArray);
		}
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskMyJourney().execute();
		} else {
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AldaLorUtils.showDialogPopUp(ctx,
						"The application requires working internet connection.");
			}
		}
		
		locationBean = new ArrayList<LocationBean>();
		locationBean = AldaLorUtils.getFavouriteListForStories(TimeLineGallery.this,"location");
		// idValue and locationNameValue are parallel arrays: index i holds the id and the name of
		// the same favourite location.
		idValue = new String[locationBean.size()];
		locationNameValue = new String[locationBean.size()];
		 for (int i = 0; i < locationBean.size(); i++) {
			 
			 idValue[i]=locationBean.get(i).getId();
			 locationNameValue[i]=locationBean.get(i).getName();
		 }
		myPrefsaddpic = PreferenceManager.getDefaultSharedPreferences(this);
		// The seek bar is display-only. It is disabled and not clickable, and only the pointer
		// handlers and handle move it.
		myjourny_progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
		myjourny_progress.setEnabled(false);
		myjourny_progress.setClickable(false);
		
		gallery.setAdapter(new PicAdapter(getApplicationContext()));		
		myjourney_grid_view_clinic_nametxt.setText(clinic_name_tit);
		// With at least one stored photo, this hides the top bar, the home icon and the timeline
		// and shows the grid container. shareMethod, called with shareFlag true, then builds the
		// share screen. Otherwise a one-button dialog says there is nothing to share.
		share_btn_on_gallery_myjourney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (victorImagesArray.size() > 0) {
					shareFlag = true;
					base_LY_top.setVisibility(View.GONE);
					base_layout_my_Home_imageview.setVisibility(View.GONE);
					rell_myjourney.setVisibility(View.GONE);
					myjourney_grid_view_LL.setVisibility(View.VISIBLE);
					shareMethod();
				} else {
					final Dialog dialog = new Dialog(TimeLineGallery.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_appointment);

					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					Button yes = (Button) dialog.findViewById(R.id.dialog_ok_btn);
					TextView txt = (TextView) dialog.findViewById(R.id.dialog_txt);
					txt.setText("There is no images for sharing .");
					yes.setText("OK");
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});

					dialog.show();			
				}
			}
		});
		
		// Each pointer sets a journey stage. It moves the bar to a position tuned per screen
		// density so the thumb lines up with the pointer image, sets currentValueSeekbar to "25",
		// "50", "75" or "100", and posts the profile with that value. The analytics event is
		// logged once per activity instance through flagFlurry.
		my_journey_pointer11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AldaLorUtils.isConnectivityAvailable(ctx)) 
				{
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) 
					{
						myjourny_progress.setProgress(3);
						currentValueSeekbar = "25";
						new YourAsyncTaskPersonal_InfoMyJourney().execute();
					} 
					else 
					{
						startPvalue = 0;
						myjourny_progress.setProgress(startPvalue);
						currentValueSeekbar = "25";
						new YourAsyncTaskPersonal_InfoMyJourney().execute();
					}
				}
				else 
				{
					AldaLorUtils.showDialogPopUp(ctx,"The application requires working internet connection.");
				}
				if (!flagFlurry) 
				{
					FlurryAgent.logEvent("Support Group Section Browse");
					flagFlurry = true;
				}
			}
		});

		// Second stage: the bar is moved to about 29 (28 is set first on low density) and "50" is
		// posted.
		my_journey_pointer12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AldaLorUtils.isConnectivityAvailable(ctx))
				{
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) 
					{
						myjourny_progress.setProgress(28);
					} 
					else if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) 
					{
						myjourny_progress.setProgress(29);
					}
					if (dpiClassification == DisplayMetrics.DENSITY_HIGH) 
					{
						myjourny_progress.setProgress(29);
					} 
					
			
					else 
					{
						startPvalue = 30;
						myjourny_progress.setProgress(29);
						currentValueSeekbar = "50";
					}
					currentValueSeekbar = "50";
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}
				else
				{
					AldaLorUtils.showDialogPopUp(ctx,"The application requires working internet connection.");
				}
				if (!flagFlurry)
				{
					FlurryAgent.logEvent("Support Group Section Browse");
					flagFlurry = true;
				}
			}
		});

		// Third stage: progress 65 on high and extra-high density, 64 on medium, and 63 otherwise;
		// "75" is posted.
		my_journey_pointer13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AldaLorUtils.isConnectivityAvailable(ctx))
				{
					if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) 
					{
						myjourny_progress.setProgress(65);
					} 
					else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) 
					{
						myjourny_progress.setProgress(65);
					} 
					else if (dpiClassification == DisplayMetrics.DENSITY_LOW) 
					{
						myjourny_progress.setProgress(63);
					} 
					else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) 
					{
						myjourny_progress.setProgress(64);
					}
					else 
					{ 
						myjourny_progress.setProgress(63);
					}					
					currentValueSeekbar = "75";
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}
				else
				{
					AldaLorUtils.showDialogPopUp(ctx,"The application requires working internet connection.");
				}
				if (!flagFlurry) 
				{
					FlurryAgent.logEvent("Support Group Section Browse");
					flagFlurry = true;
				}
			}
		});
		// Last stage: progress 100 on every density, and "100" is posted.
		my_journey_pointer14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AldaLorUtils.isConnectivityAvailable(ctx)) {
					startPvalue = 100;
					myjourny_progress.setProgress(startPvalue);
					currentValueSeekbar = "100";
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}
				else{AldaLorUtils.showDialogPopUp(ctx,
						"The application requires working internet connection.");}
				if (!flagFlurry) 
				{
					FlurryAgent.logEvent("Support Group Section Browse");
					flagFlurry = true;
				}
			}
		});
		// A tap looks for the tapped slot in positionImageFromDatabse, whose entries are decimal
		// slot strings. A match opens the view/delete drawer; otherwise the camera/picker drawer
		// opens for that slot. A non-numeric entry would make parseInt throw inside this handler.
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				/**
				 * 
				 * Setting the variable imagePositisec
				 * 
				 */
				imagePositisec = position;
				nemePosition = position;
				for (int i = 0; i < positionImageFromDatabse.size(); i++)
				{
					imagePositisec = position;
					nemePosition = position;
					flagImageForgetPos = false;
					int storedSlot = Integer.parseInt(positionImageFromDatabse.get(i));
					if (imagePositisec == storedSlot) 
					{
						flagImageForgetPos = true;
						break;
					} 
				}
				if (flagImageForgetPos) 
				{

					if (!mDrawer.isOpened()) 
					{
						mDrawer.animateOpen();
					}
					Disable();
					shareMethod();
				
				} else {
					// Remembers the tapped slot for an empty-slot tap.
					PosFlag = position;
					if (!mDrawer1.isOpened()) {
						mDrawer1.animateOpen();
					}
					Disable();
					Button camera_btn = (Button) mDrawer1
							.findViewById(R.id.take_picture_yes);
					Button gallery_btn = (Button) mDrawer1
							.findViewById(R.id.take_picture_no);
					Button cancel_btn = (Button) mDrawer1
							.findViewById(R.id.take_picture_no1);

					// The buttons get new listeners on every tap so each closure captures the
					// tapped position. The request codes, 1 for camera and 0 for picker, select
					// the branch in onActivityResult.
					camera_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mDrawer1.animateClose();
							Enable();
							try {
								galleryImagePosi = position;
								Intent mIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// image request code
								startActivityForResult(mIntent, 1);
								// "addPic" is written as "1" as soon as the camera or picker is
								// launched, before any result comes back.
								SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
								prefsEditorrr.putString("addPic", "1");
								prefsEditorrr.commit();
								addPicSharedPreValue = "1";
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

					gallery_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mDrawer1.animateClose();
							Enable();
							try {
								galleryImagePosi = position;
								Intent gallery = new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(gallery, 0);
								SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
								prefsEditorrr.putString("addPic", "1");
								prefsEditorrr.commit();
								addPicSharedPreValue = "1";
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

					cancel_btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mDrawer1.animateClose();
							Enable();
						}
					});

				}
			}
		});

		// flagPosDialogShow must be set before the dialog is built, because the constructor
		// chooses its text from it and the OK handler branches on it; 3 means saving the
		// screenshot.
		save_btnOnImageSharingPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * This flag is for Dialog Pop Up Management.
				 */
				flagPosDialogShow = 3;
				confirmDialog = new DialogForAppointmOkBtn(
						TimeLineGallery.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				confirmDialog.setCancelable(false);
				confirmDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				confirmDialog.show();
			}
		});

		// The three share buttons belong to the activity layout and get fresh listeners on each
		// press. Each pressing of the share button opens drawershere and locks scrolling.
		sharee_btn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				if (!drawershere.isOpened()) {
					drawershere.animateOpen();
				}
				Disable();
				Button share_image_btn = (Button) findViewById(R.id.facebook_image_btn);
				Button email_image_btn = (Button) findViewById(R.id.email_image_btn);
				Button calcel_image_btn = (Button) findViewById(R.id.save_image_btn);
				share_image_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						drawershere.close();
						if (AldaLorUtils.isConnectivityAvailable(TimeLineGallery.this)) {
							baseLinearLayout_bottom.setVisibility(View.GONE);
							// The grid adapter is rebuilt from the current photo lists before the
							// screenshot is taken in postImagefacebook.
							grid_view.setAdapter(new GridAdapter(
									getApplicationContext()));
							postImagefacebook();
						} else {
							
							AldaLorUtils.showDialogPopUp(TimeLineGallery.this,
									"The application requires working internet connection.");
						}
					}
				});
				email_image_btn.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(View v) {
						drawershere.animateClose();
						Enable();
						if (AldaLorUtils
								.isConnectivityAvailable(TimeLineGallery.this)) 
						{
							baseLinearLayout_bottom.setVisibility(View.GONE);
							lodingProgressDialog = ProgressDialog.show(
									TimeLineGallery.this, "", "Loading", true);
							// A loading dialog is shown, and a thread waits 100 ms before posting
							// emailShare back to the UI thread. emailShare lays out and draws
							// views, so it must run there.
							Thread delayedEmailShare = new Thread() {
								@Override
								public void run() {
									try {
										sleep(100);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												lodingProgressDialog.dismiss();
												emailShare();

											}
										});
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							};
							delayedEmailShare.start();
						} else 
						{	
							AldaLorUtils.showDialogPopUp(TimeLineGallery.this,"The application requires working internet connection.");
						}
					}
				});

				calcel_image_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						drawershere.animateClose();
						Enable();
					}

				});
			}
		});

		// The format gives "MM-yyyy", so index 1 of the split on "-" is the four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
		currentDateandTime = sdf.format(new Date());
		currentYear = currentDateandTime.split("-")[1];
		// The app-folder scan runs after the external-folder scan. Both write the same slot lists,
		// and a slot found in both is filled twice with the app-folder image winning. Selection 1
		// centres the "1 Month" cell.
		saveImageToAppPathNew(ctx);
		gallery.setSelection(1);
		
	}

	/**
	 * Turns scrolling back on. The drawer close buttons call it to undo Disable.
	 */
	public void Enable() {
		myjourney_scrollView.setEnabled(true);
		LockableScrollView scroller=(LockableScrollView)findViewById(R.id.myjourney_scrollView);
		scroller.setScrollingEnabled(true);
	}

	/**
	 * Locks the lockable scroll view while a drawer is open, so the page does not scroll under it.
	 */
	public void Disable() {
		myjourney_scrollView.setEnabled(false);
		LockableScrollView scroller=(LockableScrollView)findViewById(R.id.myjourney_scrollView);
		scroller.setScrollingEnabled(false);
	}
	
	TextView myjourney_grid_view_clinic_nametxt;
	String currentDateandTime = "", currentYear = "";
	/**
	 * clinic_id starts from CLINIC_ID and is sent with the profile and graph requests.
	 */
	String clinic_id = CLINIC_ID, clinic_name = "";
	int total_month = 0;
	/**
	 * Journey value that YourAsyncTaskPersonal_InfoMyJourney posts; the pointer handlers and
	 * handle set it.
	 */
	String currentValueSeekbar = "25";
	String strcurrent_weight_img = "", strtarget_weight_img = "",
			strstarting_weight_img = "", strsurgery_type_img = "",
			strdate_img = "", strweight_loss_img1 = "";
	Bitmap bm = null, bmFb = null;
	DialogForAppointmOkBtn confirmDialog;

	DialogForAppointmentShareImage appointmentShareImage;
	/**
	 * flagPosDialogShow selects the confirm dialog's mode: 1 edit profile, 2 delete photo, 3 save
	 * screenshot, and 0 after a mode has run or been cancelled.
	 */
	int flagPosDialogShow = 0, galleyPos = 0, total = 0, val = 0, pos = 0,
			cnt = 0, screenShotheight = 0, screenShotlenUnit = 0, screenShotwidth = 0,
			checkresponse = 0, PosFlag = 0, PosFlag1 = 0;
	private AlertDialog.Builder alertbox;
	
	String checkTwiterUserName, checkFBUserName;
	String city, country, state;
	String location, gender, first_name, last_name, gotoPage, dbUserSessionID;
	int imageflag = 0;
	static ArrayList<String> positionImageFromDatabse;// positions of the slots
														// that already hold a
														// saved image
	int[] lbsWeightDate, lbsWeight11;
	String perc = "", imagetype, imagename, filepath;
	double max_weight = 0;
	int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
			18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
	int[] lbsWeight11false = new int[14];
	int[] test = new int[32];
	String facebookID, facebookEmail;
	String checkValue = null;
	/**
	 * DialogForAppointmentShareImage shows its success text only when this equals "1".
	 */
	String shareImagesRes = "0";

	/**
	 * Static resolver set in onCreate; the folder scans open file streams through it.
	 */
	static ContentResolver cr;

	/**
	 * Transparent circle drawn in every empty slot.
	 */
	public Bitmap largeIcon;
	ArrayList<LocationBean> locationBean;
	SharedPreferences myPrefsaddpic;
	String flagSdCardImage = "";
	String picname = "0";
	String clinic_name_tit = "";
	String location_name = "";
	String locationId = "";
	String addPicSharedPreValue = "0";
	String[] idValue = null;
	String[] locationNameValue = null;
	boolean isSDPresent = false;
	boolean Flag5 = false;
	ArrayList<Bitmap> sdCardImageNameArrayStrings = null;

	/**
	 * Each message adds 25 to total, keeps it as the text perc, stores a quarter of the bar's
	 * width in val, and advances the bar by changeValue (28).
	 */
	Handler handlerr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			total += 25;
			perc = String.valueOf(total);
			val = myjourny_progress.getWidth() / 4;
			myjourny_progress.incrementProgressBy(changeValue);
		}
	};

	/**
	 * Fills the header text, the weights, the journey bar and the surgery fields from element 0.
	 * Any exception, such as a non-numeric weight or a date without two dashes, is printed, and
	 * the rest is skipped with the earlier fields already set.
	 */
	private void handle(ArrayList<MyJourney_bean> GetResponceArray) {
		try {

			if (GetResponceArray.size() != 0) {
				
				locationId = GetResponceArray.get(0).getLocationId();
				strcurrent_weight_img = GetResponceArray.get(0)
						.getCurrent_weight() + " lbs";

				strtarget_weight_img = GetResponceArray.get(0).getEndWeight()
						+ " lbs";
				strstarting_weight_img = GetResponceArray.get(0)
						.getStartWeight() + " lbs";
				txt_name.setText(GetResponceArray.get(0).getName() + " "
						+ GetResponceArray.get(0).getLast_name());
				String str = GetResponceArray.get(0).getSurgery_date()
						.toString();
				// Weight loss is start minus current, both parsed as ints. For example, 250 and
				// 190 give "60"; a decimal weight such as "190.5" throws and stops handle here.
				strweight_loss_img1 = String.valueOf((Integer.valueOf(GetResponceArray
						.get(0).getStartWeight()) - Integer
								.valueOf(GetResponceArray.get(0)
										.getCurrent_weight())));
				// The journey value selects the bar position with the same per-density offsets as
				// the pointer taps. A value other than "25", "50", "75" or "100" leaves the bar
				// unchanged.
				strjourney = GetResponceArray.get(0).getJourney();
				if (strjourney.equals("25")) {
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
						myjourny_progress.setProgress(3);
					} else {
						startPvalue = 0;
						myjourny_progress.setProgress(0);
					}
				}
				
				if (strjourney.equals("50"))
				{
					if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) 
					{
						myjourny_progress.setProgress(29);
					}
					if (dpiClassification == DisplayMetrics.DENSITY_HIGH) 
					{
						myjourny_progress.setProgress(29);
					} 
		
					if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) 
					{
						myjourny_progress.setProgress(29);
					}
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
						myjourny_progress.setProgress(28);
					}
				}
				if (strjourney.equals("75")) {
					if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) 
					{
						myjourny_progress.setProgress(65);
					} 
					if (dpiClassification == DisplayMetrics.DENSITY_HIGH) 
					{
						myjourny_progress.setProgress(65);
					} 
					
					if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) 
					{
						myjourny_progress.setProgress(64);
					}
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) 
					{
						myjourny_progress.setProgress(63);
					}
				}
				if (strjourney.equals("100")) {
					if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
						myjourny_progress.setProgress(97);
						currentValueSeekbar = "100";
					} else {
						startPvalue = 100;
						myjourny_progress.setProgress(startPvalue);
					}
					currentValueSeekbar = "100";
				}
				
				// The two arrays are parallel: a full surgery name maps to the short code at the
				// same index. For example, "Sleeve Gastrectomy" gives "SG". No match leaves
				// strsurgery_type_img as it was.
				for (int j = 0; j < type_surgeonsNameArray.length; j++)
				{
					if (type_surgeonsNameArray[j].equals(GetResponceArray.get(0).getSurgery_type().toString())) 
					{
						strsurgery_type_img = shortNameSurgery[j];
					}
				}
				// This is true for any non-empty date. An empty one returns before date is set.
				if (str.length() > 0 || !str.equalsIgnoreCase(""))
				{
					// The stored date splits into three dash-separated parts P0-P1-P2. strdate_img
					// is rebuilt as P1-P0-P2 for display, and below, date becomes P2-P1-P0, which
					// the profile post sends.
					String[] arreydate = str.split("-");
					currenStrday = arreydate[0];
					currentMonthset = arreydate[1];
					currentyear = arreydate[2];

					strdate_img = currentMonthset + "-"
							+ currenStrday + "-"
							+ currentyear;
				} else 
				{
					return;
				}
				
				String[] arreydate1 = str.split("-");
				String currenStrday1 = arreydate1[0];
				String currentMonthset1 = arreydate1[1];
				String currentyear1 = arreydate1[2];
				date = currentyear1 + "-"
						+ currentMonthset1 + "-"
						+ currenStrday1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fourteen slot labels; the array index is the slot number. They appear under each Gallery
	 * cell, inside both stored file names and as grid captions, so their order must match
	 * getposition's array.
	 */
	String[] arString = { "Before", "1 Month", "3 Months", "6 Months",
			"9 Months", "12 Months", "15 Months", "18 Months", "21 Months",
			"24 Months", "27 Months", "30 Months", "33 Months", "36 Months" };

	String strjourney = "25", PageName = "NoPage";
	int changeValue = 28, startPvalue = 25;
	/**
	 * Full surgery names, paired by index with shortNameSurgery below.
	 */
	String[] type_surgeonsNameArray = { "Gastric Bypass", "Sleeve Gastrectomy",
			"Lap Band/Realize Band", "Duodenal Switch", "Other" };
	String[] shortNameSurgery = { "GB", "SG", "LB", "DS", "Other" };

	/**
	 * Returns the index of a slot label in its own copy of the label list. An unknown label
	 * returns 0, the same as "Before", so such an image is sorted into the first month in
	 * GridAdapter.
	 */
	public static int getposition(String monthName) {
		int j = 0;
		String a[] = { "Before", "1 Month", "3 Months", "6 Months",
				"9 Months", "12 Months", "15 Months", "18 Months", "21 Months",
				"24 Months", "27 Months", "30 Months", "33 Months",
				"36 Months" };
		for (int i = 0; i < a.length; i++) {
			if (a[i].equals(monthName)) {
				j = i;
				break;
			}
		}
		return j;
	}

	// Strips leading zeros and spaces.
	public static String getNumber(String s) {
		char c;
		for (int i = 0; i < s.length(); i++) {
			c = s.charAt(i);
			if (c != '0' && !Character.isSpaceChar(c)) {
				s = s.substring(i);
				break;
			}
		}
		return s;
	}

	/**
	 * This is code for Adapter Class of All Images including All images From
	 * SDCARD.
	 * 
	 */
	public class PicAdapter extends BaseAdapter {
		Context galleryContext;

		public PicAdapter(Context context) {
			galleryContext = context;
		}

		/**
		 * Appends to the outer class's static photo lists rather than to adapter state, which is
		 * why callers use a throwaway new PicAdapter to record an image.
		 */
		public void AddImage(Bitmap b, String s) {

			victorImagesArray.add(b);
			victorNameAccMonthArray.add(s);
		}

		public void AddNameList(String b) {

			victorNameAccMonthArray.add(b);
		}

		/**
		 * 
		 * It Returns the number of bitmaps in ArrayList.
		 */

		@Override
		public int getCount() {

			// One cell per entry in bitmapArray, which onCreate seeds with 14.
			return bitmapArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row without reusing convertView. The label comes from
			// arString, the caption from addPicArray and the image from bitmapArray, all at the
			// same slot index, so position must stay below 14.
			galleyPos = position;
			pos = position;
			LayoutInflater inflater = (LayoutInflater) galleryContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.row_timeline, parent,false);

			TextView textView = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView);

			// These outer fields are overwritten with the views of whichever row was built last.
			row_myjourneyTextView_txt_add_image = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView_txt_add_image);
			row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);
			row_myjourneyTextView_txt_add_image.setText(addPicArray.get(position));

			imageViewGall = (ImageView) rowView
					.findViewById(R.id.row_myjourneyImageView);
			imageViewGall.setImageBitmap(bitmapArray.get(position));
			imageViewGall.setTag(position);

			textView.setText(arString[position]);

			return rowView;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> 
	{
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() 
		{
			// The blocking dialog is shown only when nothing was cached. With cached data the
			// screen stays usable while the refresh runs, and _ProgressDialog stays null.
			if (GetResponceArray == null || GetResponceArray.size() == 0) 
			{
				_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "",
						"Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... unuseds) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// Fetches the profile for the stored user id and parses it into beans. A failure
				// is printed, and GetResponceArray may be left as the empty list created here.
				GetResponceForParse = commonPost.myJourney(user_id1);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = new ArrayList<MyJourney_bean>();
				GetResponceArray = commonMethodPars
						.getMyjourneyModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {

				e.printStackTrace();
			}

			return (null);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response is cached before parsing, so the next start can show it offline
			// through CacheUtils.getTimeLineGalleryData. Without a response the cache and the
			// cached data on screen stay.
			if (GetResponceForParse != null) {
				CacheUtils.setTimeLineGalleryData(ctx, GetResponceForParse);
				handle(GetResponceArray);
			}
		}
	}

	class YourAsyncTaskPersonal_InfoMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... unuseds) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// Posts the whole profile from element 0 with the date built by handle and the
				// current journey value. If no profile was loaded, get(0) throws, the exception is
				// printed, and GetResponceForParse1 keeps its previous value.
				GetResponceForParse1 = commonPost.edit_profile(clinic_id,
						user_id1, GetResponceArray.get(0).getName(),
						GetResponceArray.get(0).getLast_name(),
						GetResponceArray.get(0).getEmail(), 
						GetResponceArray.get(0).getPhone_no(),
						GetResponceArray.get(0).getStartWeight(),
						GetResponceArray.get(0).getEndWeight(), date,
						GetResponceArray.get(0).getSurgery_type(),
						currentValueSeekbar);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse1);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return (null);
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {

				// The reply is parsed only as far as its "response" object; a parse failure is
				// printed.
				JSONObject objects = new JSONObject(GetResponceForParse1);
				JSONObject objects2 = objects
						.getJSONObject("response");
				

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/** for graph code */
	class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(TimeLineGallery.this, "",
					"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... unuseds) {

			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.graph_show(clinic_id, user_id1);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceGraphArray = new ArrayList<Graph_Bean>();
				GetResponceGraphArray = commonMethodPars.getGraph(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {
				// On failure an empty bean is added to whatever list GetResponceGraphArray holds,
				// so onPostExecute does not see an empty list.
				GetResponceGraphArray.add(new Graph_Bean());
				e.printStackTrace();
			}
			return (null);
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			try {

				if (GetResponceGraphArray.size() != 0) 
				{
					// The arrays have one entry per month bean, which is the list size minus the
					// header. For example, 4 beans give 3 entries, filled at j = 0 to 2 while i
					// runs from 1 to 3.
					arrayweight = new String[GetResponceGraphArray.size() - 1];
					lbsWeightDate = new int[GetResponceGraphArray.size() - 1];
					lbsWeight11 = new int[GetResponceGraphArray.size() - 1];
					max_weight = Double
							.parseDouble(GetResponceGraphArray.get(0)
									.getMax_weight());

					total_month = Integer.parseInt(GetResponceGraphArray.get(0)
							.getTotal_month());

					int i = 1;
					int j = 0;

					while (i < GetResponceGraphArray.size()) {

						// A month string splits on "-": part 0 is stored in currentyear, and part
						// 1 is parsed into lbsWeightDate.
						String[] strSplite = GetResponceGraphArray.get(i)
								.getMonth().split("-");
						String dayy = strSplite[1];
						currentyear = strSplite[0];
						lbsWeightDate[j] = Integer.parseInt(dayy);
						lbsWeight11[j] = Integer.parseInt(GetResponceGraphArray
								.get(i).getWeight());

						i++;
						j++;
					}

				}

			} catch (Exception e) {
				GetResponceGraphArray.add(new Graph_Bean());
			}
		}
	}

	/**
	 * 
	 * Posts a screenshot of the timeline to Facebook.
	 * 
	 * */
public void postImagefacebook() {
		
		try {
			/** 
			 * 
			 * This is GetScreenShot for Listview
			 * which will be used further
			 * 
			 * 
			 */
			screenShotHeightWidth();
			
			grid_view.setDrawingCacheEnabled(true);
			grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			
			// The second layout call wins. The grid is forced to the computed size, so cells
			// beyond the visible width are laid out and drawn, and the bitmap below takes that
			// size, for example 418 px high.
			grid_view.layout(0, 0, grid_view.getMeasuredWidth(), grid_view.getMeasuredHeight());
			grid_view.layout(0, 0, screenShotwidth,screenShotheight);
			grid_view.buildDrawingCache(true);
			Bitmap b = Bitmap.createBitmap(grid_view.getWidth(), grid_view.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(b);
			grid_view.draw(c);
			bmFb=b;
			baseLinearLayout_bottom.setVisibility(View.VISIBLE);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			
		}
		baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		/*
		 * This is code for getting the Session Values
		 * of all the access applications
		 * 
		 */
		SessionStore.restore(mFacebook, this);
		if (!mFacebook.isSessionValid()) 
		{
			mFacebook.authorize(this,new String[] { "publish_stream", "email",
					"user_groups", "read_stream", "user_about_me",
					"offline_access" }, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		} 
		else 
		{
			progress.show();
			// The "me" request and the upload run on a worker thread. postOnWall switches back
			// with runOnUiThread for the dialog, and so does shareFailed when "me" fails.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						@SuppressWarnings("deprecation")
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						// The user id is read only to confirm that the session works before
						// uploading.
						facebookID = json.getString("id");
						try{
							postOnWall();
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						}catch(Exception e){
							e.printStackTrace();
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						}
					} 					
					catch (FacebookError error) {
						try
						{
							error.printStackTrace();
						}
						catch (Exception e) 
						{
							Toast.makeText(TimeLineGallery.this, e.toString(),
									Toast.LENGTH_SHORT).show();
						}
						shareFailed(error);
					} catch (Exception error)
					{
						try
						{
							error.printStackTrace();
						}
						catch (Exception e) 
						{
							Toast.makeText(TimeLineGallery.this, e.toString(),
									Toast.LENGTH_SHORT).show();
						}
						shareFailed(error);
					}
				}
			});
			t.start();
			myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
			baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		}
	}
  /**
   * This Method will be executed after LOgIn .
   * 
   */
	public void postOnWall() {
		try {
			myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
			boolean shared = false;
			try 
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bmFb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data = baos.toByteArray();
				Bundle parameters = new Bundle();
				parameters.putString("message", "Native Facebook Side");
				parameters.putString("filename", "Dessert Dash");
				parameters.putByteArray("image", data);
				mFacebook.request("me/photos", parameters, "POST");
				// Set only after the request returns without throwing; any exception above leaves
				// it false.
				shared = true;
				handler.sendEmptyMessage(0);
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
			catch (MalformedURLException e) 
			{
				e.printStackTrace();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}

			// The alert tells of success only when the upload went through.
			final String message = shared ? "Successful Share Image" : "Something went wrong. Please try again.";
			runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						progress.dismiss();
						alertbox.setMessage(message);
						alertbox.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										share_btn_on_gallery_myjourney.performClick();
									}
								});
						alertbox.show();
					} 
					catch (Exception e) 
					{
					e.printStackTrace();
					}
				}
			});
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/** Closes the progress dialog and shows why the share failed; runs from any thread. */
	void shareFailed(final Throwable error) {
		// May be called from the upload thread, so the dialog and the toast are posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progress.dismiss();
				Toast.makeText(TimeLineGallery.this, error.toString(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 
	 * This method is used for showing all the Saved images in ArrayList
	 * 
	 */
	@SuppressLint("SdCardPath")
	public String saveImageToAppPathNew(Context ctx) {
		// Slots are restored from files here, and a file whose name does not follow the pattern
		// stops the scan. Each restored slot is marked filled: its slot string is recorded, its
		// caption cleared, and the image and label appended through AddImage.
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
		int i = 0;
		String fileSavePath = "/data/data/com.aldalor.activity/databases/ALDALOR";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);		
		int positionImageFromDataba = 0;
		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) 
		{
			Imagedirectory.mkdirs();
		}
		// Files here must be named "<label>pos<slot>.png", as written in onActivityResult.
		// Example: "/data/data/com.aldalor.activity/databases/ALDALOR/6 Monthspos3.png" splits on
		// "pos" into the path plus "6 Months" and "3.png". The slot is 3 and the label is "6
		// Months". None of the labels in arString contains "pos". Only FileNotFoundException is
		// caught per file. Any other exception from a name that breaks the pattern leaves this
		// method.
		for (File file : Imagedirectory.listFiles()) 
		{
			try 
			{
				pattens = file.toString().split("pos");
				// split is case-sensitive, so the lowercase "aldalor" in the package part of the
				// path doesn't match. Only the folder name ALDALOR splits, and index 1 is
				// "/<label>".
				String[] strfirst = pattens[0].split("ALDALOR");
				String name_monthh = strfirst[1].substring(1,strfirst[1].length());
				String strmatcher = pattens[1];
				int dotIndex = strmatcher.indexOf(".");
				String strmatcher2 = strmatcher.substring(0, dotIndex);
				positionImageFromDataba = Integer.parseInt(strmatcher2);
				// The slot string is recorded so a later tap on that slot opens the view/delete
				// drawer. A slot also found by getImageFromSdCard is recorded twice, which the tap
				// search tolerates.
				positionImageFromDatabse.add(strmatcher2);
				Uri uri = Uri.fromFile(file);
				InputStream in = cr.openInputStream(uri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				// The stored PNG is scaled to fit 200×200. If decoding fails, null is stored in
				// the slot.
				Bitmap bm1 = loadBitmap(file.getPath(), 200, 200);
				bitmapArrayFromdataBase.add(bm1);
				bitmapArray.set(positionImageFromDataba, bm1);
				addPicArray.set(positionImageFromDataba, "");
				
				new PicAdapter(ctx).AddImage(bm1, name_monthh);
				// The Gallery adapter is reset after every file so each restored slot shows as it
				// is loaded.
				gallery.setAdapter(new PicAdapter(ctx));
			}
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
			i = i + 1;

		}
		System.gc();
		return (fileSavePath);
	}

	
	@SuppressLint("SdCardPath")
	public String saveImageDelete(Context ctx) throws FileNotFoundException {
		mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
		int i = 0;
		String fileSavePath = "/data/data/com.aldalor.activity/databases/ALDALOR";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) 
		{
			Imagedirectory.mkdirs();
		}
		for (File file : Imagedirectory.listFiles()) 
		{
			pattens = file.toString().split("pos");
			String strmatcher = pattens[1];
			int dotIndex = strmatcher.indexOf(".");
			String strmatcher2 = strmatcher.substring(0, dotIndex);
			int positionImageFromDataba = Integer.parseInt(strmatcher2);
			
			if (positionImageFromDataba == imagePositisec)
			{
				file.delete();
				// A null bitmap shows as an empty cell, and the caption becomes "add image".
				bitmapArray.set(positionImageFromDataba, null);
				addPicArray.set(positionImageFromDataba, "add image");
				gallery.setAdapter(new PicAdapter(getApplicationContext()));				
			}   	
			i = i + 1;
		}
		System.gc();
		return (fileSavePath);
	}

	/**
	 * Confirm dialog whose text and OK action depend on flagPosDialogShow, read both in the
	 * constructor and when OK is clicked. Cancel resets the flag to 0.
	 */
	public class DialogForAppointmOkBtn extends Dialog implements
			android.view.View.OnClickListener {
		Context mcontext1;
		Button okButton, cancel;
		TextView dialog_txt;

		public DialogForAppointmOkBtn(Context context, int themeTranslucentNotitlebarFullscreen) 
		{
			super(context);
			mcontext1 = context;
			requestWindowFeature(-3);

			TimeLineGallery.this.setTheme(themeTranslucentNotitlebarFullscreen);

			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			cancel.setText("No");

			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// Mode 0 keeps the layout's own text and, like mode 1, opens profile editing on OK.
			if (flagPosDialogShow == 1) 
			{
				okButton.setText("Edit");
				cancel.setText("Cancel");
				dialog_txt.setText("Edit Your Profile ?");
			}
			if (flagPosDialogShow == 2) 
			{
				dialog_txt.setText("Are You Sure You Want To Delete This Picture?");
			}

			if (flagPosDialogShow == 3) 
			{
				dialog_txt.setText("Are you sure want to save this image ?");
			}

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagPosDialogShow == 2) 
					{
						flagPosDialogShow  = 0;
						DialogForAppointmOkBtn.this.dismiss();
						try {
							// The photo is deleted from the app folder and from external storage,
							// so neither scan restores it on the next start.
							saveImageDelete(ctx);
							daleteImageFromSdcard();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						flagImageForgetPos = false;

						// The iterator's remove drops every record of the slot, including
						// duplicates from both scans, without a ConcurrentModificationException.
						Iterator<String> itr = positionImageFromDatabse
								.iterator();
						while (itr.hasNext()) {
							String strElement = itr.next();
							if ((strElement).equals(String
									.valueOf(imagePositisec))) {
								itr.remove();
							}
						}
						gallery.setAdapter(new PicAdapter(
								getApplicationContext()));
						grid_view.setAdapter(new GridAdapter(
								getApplicationContext()));
						
						SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
						prefsEditorrr.putString("addPic", "0");
						prefsEditorrr.commit();
						addPicSharedPreValue = "0";
						
						// The activity is started again over itself with CLEAR_TOP, so onCreate
						// rebuilds all slots from the files left on disk.
						Intent i=new Intent(TimeLineGallery.this,TimeLineGallery.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);

					} 
					else if (flagPosDialogShow == 3) 
					{
						/**
						 * Getting the screenshot of the Timeline.
						 **/
						
						grid_view.setAdapter(new GridAdapter(	getApplicationContext()));
						screenShotHeightWidth();
						flagPosDialogShow = 0;
						// The bottom bar is hidden while the grid is drawn and shown again after
						// the file is written or when capture fails.
						baseLinearLayout_bottom.setVisibility(View.GONE);
						drawershere.close();
						if (drawershere.isOpened()) {
							drawershere.close();
						}
						try {

							grid_view.setDrawingCacheEnabled(true);
							grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
							grid_view.layout(0,	0,grid_view.getMeasuredWidth(),	grid_view.getMeasuredHeight());
							grid_view.layout(0,	0, screenShotwidth,
									screenShotheight);

							grid_view.buildDrawingCache(true);
							Bitmap b = Bitmap.createBitmap(grid_view.getWidth(),
									grid_view.getHeight(),
									Bitmap.Config.ARGB_8888);

							Canvas c = new Canvas(b);
							
							grid_view.draw(c);

							new BitmapDrawable(b);
							File imageFile = null;
							
							// The screenshot goes to external storage as "bari<picname>.png", and
							// picname is stored so the next onCreate moves to the next number. For
							// example, "5" writes bari5.png and the next start uses "6".
							imageFile = new File(Environment.getExternalStorageDirectory()	+ "/bari" + picname + ".png");
							
							imageFile.createNewFile();
							SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
							prefsEditorrr.putString("picname", picname);
							prefsEditorrr.commit();
							
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							b.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
							byte[] bitmapdata = bos.toByteArray();

							FileOutputStream fos = new FileOutputStream(imageFile);
							fos.write(bitmapdata);
							baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						} 
						catch (Exception ex) 
						{
						baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						}
					}
					else 
					{
						// Modes 0 and 1 open profile editing with the static edit flag set.
						flagfor_edit_profile = true;
						Intent i = new Intent(TimeLineGallery.this,	MeAndMysergery.class);
						startActivity(i);
						DialogForAppointmOkBtn.this.dismiss();
					}

					DialogForAppointmOkBtn.this.dismiss();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					flagPosDialogShow = 0;
					DialogForAppointmOkBtn.this.dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * One-button result dialog: the success text when shareImagesRes is "1", otherwise the failure
	 * text.
	 */
	public class DialogForAppointmentShareImage extends Dialog implements
			android.view.View.OnClickListener {
		Button cancel;
		Context mcontext;
		Button okButton;
		TextView dialog_txt;

		public DialogForAppointmentShareImage(Context context, String message1) 
		{
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);

			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			if (shareImagesRes.equals("1")) 
			{
				dialog_txt.setText("Successful Share Image");
			} 
			else 
			{
				dialog_txt.setText("Failed Share Image");
			}

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogForAppointmentShareImage.this.dismiss();
					DialogForAppointmentShareImage.this.dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * 
	 * Loads the image picked from the gallery (request 0) or taken with the
	 * camera (request 1) into the selected timeline slot and stores it.
	 * 
	 */

	@Override
	@SuppressLint("SdCardPath")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 
		 * This is for GALLERY
		 * 
		 */
		if (requestCode == 0) 
		{
			try 
			{
				// Picker result: the DATA column of the returned URI gives a file path, and the
				// image is loaded scaled to fit 200×200 into the tapped slot. If the picker was
				// cancelled, data is null, the outer catch prints the exception, and nothing
				// changes.
				Uri selectedimage = data.getData();
				String[] filepathcolumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedimage,
						filepathcolumn, null, null, null);
				cursor.moveToFirst();
				int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
				filepath = cursor.getString(columnindex);
				cursor.close();
				try 
				{
					FileInputStream in = new FileInputStream(filepath);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 2;

					bm = loadBitmap(filepath, 200, 200);
					bitmapArray.set(imagePositisec, bm);
					positionImageFromDatabse.add(String.valueOf(imagePositisec));
					addPicArray.set(imagePositisec, "");
					
					// External copy, named for example "pos3-6 Months" for slot 3.
					// getImageFromSdCard and daleteImageFromSdcard parse this form.
					saveImageDataInSdCard(bm, "pos"
							+ galleryImagePosi + "-" + arString[nemePosition]);
					new PicAdapter(getApplicationContext()).AddImage(bm, arString[nemePosition]);
					gallery.setAdapter(new PicAdapter(getApplicationContext()));
					
					FlurryAgent.logEvent("Timeline Add Picture Information");
					flag = true;
				} 
				catch (Exception e)
				{
					Log.e("Error reading file", e.toString());
				}
				// For example, "/x/y/photo.jpg" gives imagename "photo" and imagetype "jpg". A
				// path without a "." makes substring throw, which the outer catch takes.
				int i = filepath.lastIndexOf("/");
				imagename = filepath.substring(i + 1, filepath.lastIndexOf("."));
				imagetype = filepath.substring(filepath.lastIndexOf(".") + 1);

				imageflag = 1;
				File Imagedirectory = new File(
						"/data/data/com.aldalor.activity/databases/ALDALOR");
				if (!Imagedirectory.exists()) 
				{
					Imagedirectory.mkdir();
				}
				int quality = 100;
				// App-folder copy, named for example "6 Monthspos3.png". saveImageToAppPathNew and
				// saveImageDelete parse this form.
				File file = new File(Imagedirectory.getPath() + "/"	+ arString[nemePosition] + "pos" + galleryImagePosi + ".png");
				try 
				{
					if (data.getData() != null) 
					{
						file.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
						bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
						bos.flush();
						bos.close();
						
						// Once a photo is stored, onCreate stops scanning external storage and
						// rebuilds slots from the app folder only.
						SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
						prefsEditorrr.putString("flagSdCardImage", "1");
						prefsEditorrr.commit();	
					}
				}
				 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
		
		/*
		 * / This is for CAMERA
		 */

		if (requestCode == 1) 
		{
			File Imagedirectory = new File(
					"/data/data/com.aldalor.activity/databases/ALDALOR");
			if (!Imagedirectory.exists()) {
				Imagedirectory.mkdir();
			}
			int quality = 100;
			String randomUUIDString = UUID.randomUUID().toString();

			File file = new File(Imagedirectory.getPath() + "/"
					+ arString[nemePosition] + "pos" + galleryImagePosi
					+ ".png");
			try {
				if (data.getExtras() != null) 
				{
					// The camera returns only the small bitmap in the "data" extra, and that
					// bitmap is what is stored. nemePosition equals imagePositisec, because the
					// tap sets both.
					bm = (Bitmap) data.getExtras().get("data");
					bitmapArray.set(nemePosition, bm);
					new PicAdapter(getApplicationContext()).AddImage(bm, arString[nemePosition]);

					positionImageFromDatabse.add(String.valueOf(imagePositisec));
					addPicArray.set(imagePositisec, "");
					
					gallery.setAdapter(new PicAdapter(getApplicationContext()));					
					FlurryAgent.logEvent("Timeline Add Picture Information");
					if (flag && data.getData() != null) 
					{
						(this.ctx).getContentResolver().delete(
								data.getData(), null, null);
					}
					flag = true;
					saveImageDataInSdCard(
							bm,
							"pos" + galleryImagePosi + "-"
									+ arString[nemePosition]);

					try {
						file.createNewFile();
						FileOutputStream fileOutputStream = new FileOutputStream(
								file);
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream);
						bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
						bos.flush();
						bos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			// This preference write sits after the try block, so it runs for every camera result.
			SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
			prefsEditorrr.putString("flagSdCardImage", "1");
			prefsEditorrr.commit();

			// Names the capture after a random UUID for imagename.
			imagetype = "png";
			imagename = randomUUIDString;
			imageflag = 2;
		}

		new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mFacebook.isSessionValid()) {
					mFacebook.authorize(TimeLineGallery.this, new String[] {
							"publish_stream", "email", "user_groups",
							"read_stream", "user_about_me", "offline_access",
							"user_birthday" }, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
				} else {
					try {
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");
						facebookEmail = json.getString("email");
						FB_Id = facebookID;
						FB_EmailId = facebookEmail;
					} catch (FacebookError error) {
						Toast.makeText(TimeLineGallery.this, error.toString(),
								Toast.LENGTH_SHORT).show();
						error.printStackTrace();
					} catch (Exception error) {
						Toast.makeText(TimeLineGallery.this, error.toString(),
								Toast.LENGTH_SHORT).show();
						error.printStackTrace();
					}
				}
			}
		};

	}

	/**
	 * 
	 * To include images from SDCard
	 * 
	 * 
	 */
	@SuppressLint("SdCardPath")
	public String getImageFromSdCard() {

		// Reads the external copies named "pos<slot>-<label>.png". For example, a name ending
		// "pos3-6 Months.png" splits on "pos" into "3-6 Months.png" and then on "-" into slot "3"
		// and label "6 Months". This holds only while nothing earlier in the path contains "pos"
		// and no label contains "-".
		int i = 0;
		String fileSavePath = Environment.getExternalStorageDirectory()
				+ "/sdcard/AldaLorImages/";
		
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
		Uri uri;
		InputStream in;
		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) 
		{
			Imagedirectory.mkdirs();
		}
		for (File file : Imagedirectory.listFiles()) 
		{
			try 
			{
				pattens = file.toString().split("pos");
				String[] strfirst = pattens[1].split("-");

				int dotIndex = strfirst[1].indexOf(".");
				String name_monthh = strfirst[1].substring(0, dotIndex);
				String strmatcher = strfirst[0];

				int positionImageFromDataba = Integer.parseInt(strmatcher);
				positionImageFromDatabse.add(strmatcher);

				uri = Uri.fromFile(file);
				in = cr.openInputStream(uri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				// inSampleSize 2 halves both sides of the decoded image.
				Bitmap bm1 = BitmapFactory.decodeStream(in, null, options);
				sdCardImageNameArrayStrings.add(bm1);
				bitmapArray.set(positionImageFromDataba, bm1);
				addPicArray.set(positionImageFromDataba, "");
				
				new PicAdapter(ctx).AddImage(bm1, name_monthh);

				/***
				 * Copying the image into the app folder under its slot position
				 */

				File Imagedirectory1 = new File(
						"/data/data/com.aldalor.activity/databases/ALDALOR");
				if (!Imagedirectory1.exists()) 
				{
					Imagedirectory1.mkdir();
				}
				int quality = 100;

				// Each external image is copied into the app folder as "<label>pos<slot>.png",
				// with the label looked up from arString by slot, so saveImageToAppPathNew finds
				// it on the next start.
				File file1 = new File(Imagedirectory1.getPath() + "/"
						+ arString[Integer.parseInt(strmatcher)] + "pos"
						+ positionImageFromDataba + ".png");
				try 
				{
					file1.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(
							file1);
					BufferedOutputStream bos = new BufferedOutputStream(
							fileOutputStream);
					bm1.compress(Bitmap.CompressFormat.PNG, quality, bos);
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			i = i + 1;

		}
		// Only FileNotFoundException is caught per file. Any other exception, such as from a name
		// that breaks the pattern, leaves the method before this adapter reset.
		gallery.setAdapter(new PicAdapter(ctx));
		System.gc();
		return (fileSavePath);
	}

	/**
	 * Deletes every external copy whose slot, the text between "pos" and the first "-", equals
	 * imagePositisec.
	 */
	public void daleteImageFromSdcard() 
	{
		int i = 0;
		String fileSavePath = Environment.getExternalStorageDirectory()
				+ "/sdcard/AldaLorImages";
		Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
		File Imagedirectory = new File(fileSavePath);
		if (!Imagedirectory.exists()) 
		{
			Imagedirectory.mkdirs();
		}
		for (File file : Imagedirectory.listFiles()) 
		{
			String[] strfirst = file.toString().split("pos")[1].split("-");
			String strmatcher = strfirst[0];
			int positionImageFromDataba = Integer.parseInt(strmatcher);
			if (positionImageFromDataba == imagePositisec) 
			{
				file.delete();
			}
			i = i + 1;
		}
		System.gc();
	}
	
	/**
	 * A non-activity context returns "hdpi" without touching dpiClassification. Otherwise up to
	 * 120 dpi gives "ldpi", up to 160 "mdpi" and anything higher "hdpi". A display exactly 720 px
	 * wide overrides this to "xhdpi": for example, 320 dpi at 720 px gives "xhdpi", while 320 dpi
	 * at 768 px gives "hdpi".
	 */
	public static String getDensity(Context context) 
	{
		DisplayMetrics metrics = new DisplayMetrics();
		if (!(context instanceof Activity)) 
		{
			return "hdpi";
		} 
		else 
		{
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			dpiClassification = dm.densityDpi;
			String result = "hdpi";
			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) 
			{
				result = "ldpi";
			} 
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) 
			{
				result = "mdpi";
			} 
			else 
			{
				result = "hdpi";
			}
			if (metrics.widthPixels == 720)
			{
				result = "xhdpi";
			}
			return result;
		}
		
		
	}
	
	/**
	 * Draws the share grid the same way postImagefacebook does, writes it to external storage as
	 * bari.png (replacing the previous one), and attaches it to an ACTION_SEND intent with a file
	 * URI.
	 */
	public void emailShare() 
	{
		grid_view.setAdapter(new GridAdapter(getApplicationContext()));
		if (drawershere.isOpened()) 
		{
			drawershere.close();

		}
		File imageFile = null;
		try {
			/** 
			 * 
			 * This is GetScreenShot for Listview
			 * which will be used further
			 * 
			 * 
			 */
			screenShotHeightWidth();
			grid_view.setDrawingCacheEnabled(true);
			grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			
			grid_view.layout(0, 0, grid_view.getMeasuredWidth(), grid_view.getMeasuredHeight());
			grid_view.layout(0, 0, screenShotwidth,screenShotheight);
			grid_view.buildDrawingCache(true);
			Bitmap b = Bitmap.createBitmap(grid_view.getWidth(), grid_view.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(b);
			grid_view.draw(c);
			new BitmapDrawable(b);

			imageFile = new File(Environment.getExternalStorageDirectory()
					+ "/" + "bari.png");
			imageFile.createNewFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */,
					bos);
			byte[] bitmapdata = bos.toByteArray();

			FileOutputStream fos = null;
			fos = new FileOutputStream(imageFile);
			fos.write(bitmapdata);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/PNG");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Image Sharing");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				"Share your image from here");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + imageFile));

		/* Send it to the mail app, if one is installed */

		PackageManager pm = getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo best = null;
		// The last installed activity whose class name contains "mail", in any case, becomes the
		// target. With no such match, no intent is started.
		for (final ResolveInfo info : matches) {
			if (info.activityInfo.name.toLowerCase().contains("mail")) {
				best = info;
			}
		}
		if (best != null) {
			emailIntent.setClassName(best.activityInfo.packageName,	best.activityInfo.name);
			startActivity(emailIntent);
		}
		baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		// Clicking the share button rebuilds the share screen after the e-mail app is launched.
		share_btn_on_gallery_myjourney.performClick();

	}

	/**
	 * Has two modes. With shareFlag false it wires the view/delete drawer for the tapped slot.
	 * With shareFlag true it swaps the timeline for the share screen and resets the flag.
	 */
	public void shareMethod() 
	{
		Button view_image_btn = (Button) findViewById(R.id.view_image_btn);
		Button delete_image_btn = (Button) findViewById(R.id.delete_image_btn);
		Button cancel_image_btn = (Button) findViewById(R.id.delete_image_btn1);
		if (!shareFlag) 
		{
			cancel_image_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();
				}
			});
			view_image_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();
					try {
						Intent i = new Intent(TimeLineGallery.this, FullScreenActivity.class);
						// FullScreenActivity receives the slot as "id2", and static imagePosition
						// is set to 1 before it starts.
						imagePosition = 1;
						i.putExtra("id2", imagePositisec);
						startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			delete_image_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawer.animateClose();
					Enable();
					try {
						// Mode 2 must be set before the dialog is built so it shows the delete
						// text and runs the delete on OK.
						flagPosDialogShow = 2;
						confirmDialog = new DialogForAppointmOkBtn(
								TimeLineGallery.this,
								android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
						confirmDialog.setCancelable(false);
						confirmDialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						confirmDialog.show();
						if (flagForDeleteImage) {
							flagForDeleteImage = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} 
		else 
		{
			Enable();
			try {
				myjourney_coverRL.setVisibility(View.GONE);
				grid_view.setVisibility(View.VISIBLE);
				myjourney_scrollView.setVisibility(View.GONE);
				myjourney_layout_LY_bottom1.setVisibility(View.GONE);
				rell_myjourney.setVisibility(View.GONE);
				myjourney_grid_view_LL.setVisibility(View.VISIBLE);
				gallery.setAdapter(new PicAdapter(getApplicationContext()));
				base_layout_tab_back.setVisibility(View.GONE);
				base_layout_tab_back2.setVisibility(View.VISIBLE);
				sharee_btn.setVisibility(View.VISIBLE);
				save_btnOnImageSharingPage.setVisibility(View.VISIBLE);
				base_layout_my_setting_imageview.setVisibility(View.GONE);
				base_layout_my_Home_imageview.setVisibility(View.GONE);
				grid_view.setAdapter(new GridAdapter(getApplicationContext()));
				// Back from the share screen restarts the activity with CLEAR_TOP, so the timeline
				// is rebuilt from disk.
				base_layout_back_imageview2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(TimeLineGallery.this, TimeLineGallery.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			shareFlag = false;
		}
	}

	/**
	 * / This class is for Listview Adapter Class where the Complete LIST will be
	 * displayed
	 */
	public class GridAdapter extends BaseAdapter {

		ArrayList<Bitmap> tempBitmapVector;
		ArrayList<Integer> tempmonthVector;
		public TreeMap<Integer, Bitmap> PhotoTreeHash;
		Context galleryContext1;

		public GridAdapter(Context context) {

			tempBitmapVector = new ArrayList<Bitmap>(
					victorNameAccMonthArray.size());
			tempmonthVector = new ArrayList<Integer>(
					victorNameAccMonthArray.size());

			PhotoTreeHash = new TreeMap<Integer, Bitmap>();
			galleryContext1 = context;

			System.out.println("results: " + PhotoTreeHash);

			for (int i = 0; i < victorNameAccMonthArray.size(); i++) {
				int positionofmonth = getposition(victorNameAccMonthArray
						.get(i));
				PhotoTreeHash.put(positionofmonth, victorImagesArray.get(i));
				// The same entries are added to the activity-wide map that screenShotHeightWidth
				// counts.
				PhotoTreeHash1.put(positionofmonth, victorImagesArray.get(i));

			}
			System.out.println("hasttree" + PhotoTreeHash);

			Iterator<Map.Entry<Integer, Bitmap>> itr = PhotoTreeHash
					.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry entry = itr.next();

				System.out.println("Key : " + entry.getKey() + " Value : "
						+ entry.getValue());
				// The sorted values and keys are copied into lists so getView can reach them by
				// position.
				tempBitmapVector.add((Bitmap) entry.getValue());
				tempmonthVector.add((Integer) entry.getKey());
			}

		}

		@Override
		public int getCount() {
			// One extra cell closes the strip. For example, 3 months give 4 cells, with positions
			// 0 to 2 holding photos and 3 the closing image. With no photos there is one blank
			// cell.
			return PhotoTreeHash.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return PhotoTreeHash.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) galleryContext1
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Every row build hides the top bar and the last timeline cell's image view.
			base_LY_top.setVisibility(View.GONE);
			View rowView = inflater.inflate(R.layout.row_myjourney_gallery,
					parent, false);
			FrameLayout fLayout = (FrameLayout) rowView
					.findViewById(R.id.topLLBackwhite);
			fLayout.setBackgroundColor(Color.WHITE);

			TextView textView = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView);
			TextView row_myjourneyTextView_grid = (TextView) rowView
					.findViewById(R.id.row_myjourneyTextView_grid);

			textView.setVisibility(View.GONE);
			row_myjourneyTextView_grid.setVisibility(View.VISIBLE);
			imageViewGall.setVisibility(View.GONE);

			ImageView imageViewGall1 = (ImageView) rowView
					.findViewById(R.id.row_myjourneyImageViewGrid);
			imageViewGall1.setVisibility(View.VISIBLE);

			if (PhotoTreeHash != null && PhotoTreeHash.size() != 0) 
			{
				if (PhotoTreeHash.size() == position) 
				{
					imageViewGall1.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.lastimage));

				} 
				else if ((PhotoTreeHash.size() + 1) == position) 
				{

				} 
				else 
				{
					imageViewGall1.setImageBitmap(tempBitmapVector.get(position));
					row_myjourneyTextView_grid
							.setText(arString[tempmonthVector.get(position)]);
				}
			}
			return rowView;
		}
	}

	@SuppressLint("DefaultLocale")
	@SuppressWarnings("deprecation")
	public final class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			
			progress.show();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
				try {
				
						JSONObject json = Util.parseJson(mFacebook
								.request("me"));
						facebookID = json.getString("id");
						SessionStore.save(mFacebook, TimeLineGallery.this);					
					
						
						try {
							postOnWall();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					} catch (FacebookError error) {
						shareFailed(error);
					} catch (Exception error) {
						shareFailed(error);
					}
				}
			});
			t.start();
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(TimeLineGallery.this,
					"Something went wrong. Please try again.1"+error.toString(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(DialogError error) {
			Toast.makeText(TimeLineGallery.this,
					"Something went wrong. Please try again.2"+error.toString(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(TimeLineGallery.this, "Something went wrong. Please try again.3",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Screenshot width is the grid's current width plus 209 px times a factor set by the month
	 * count: 1 gives 1, 2 gives 3, 3 gives 5, 4 gives 8, 5 gives 9, and so on up to 15, which
	 * gives 29. A count of 0, or 16 and above, adds nothing. For example, a 480 px grid with 4
	 * months gives 480 + 209×8 = 2152. The grid must already be laid out so getWidth is not 0.
	 */
	public void screenShotHeightWidth() {
		screenShotheight = 0;
		screenShotlenUnit = 0;
		screenShotwidth = 0;
		screenShotwidth = grid_view.getWidth();
		screenShotheight = 280;
		screenShotlenUnit = 209;

		if (PhotoTreeHash1.size() == 1) 
		{
			screenShotwidth = screenShotwidth + (screenShotlenUnit * 1);
			screenShotheight = 280;
		}

		if (PhotoTreeHash1.size() == 2) {
			screenShotwidth = screenShotwidth + (screenShotlenUnit * 3);
			screenShotheight = 280;
		}

		if (PhotoTreeHash1.size() >= 3 && PhotoTreeHash1.size() < 4) {
			screenShotheight = 280;
			screenShotwidth = screenShotwidth + (screenShotlenUnit * 5);
		}
		if (PhotoTreeHash1.size() >= 4 && PhotoTreeHash1.size() < 6) {
			screenShotheight = 280;

			if (PhotoTreeHash1.size() == 5) {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 9);

			} else {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 8);
			}
		}

		if (PhotoTreeHash1.size() >= 6 && PhotoTreeHash1.size() < 8) {
			screenShotheight = 280;
			if (PhotoTreeHash1.size() == 7) {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 13);
			} else {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 12);
			}
		}

		if (PhotoTreeHash1.size() >= 8 && PhotoTreeHash1.size() < 10) {
			screenShotheight = 280;

			if (PhotoTreeHash1.size() == 9) {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 17);

			} else {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 16);
			}
		}

		if (PhotoTreeHash1.size() >= 10 && PhotoTreeHash1.size() < 12) {
			screenShotheight = 280;

			if (PhotoTreeHash1.size() == 11) {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 21);
				screenShotheight = 185;
			} else {
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 20);
			}
		}

		if (PhotoTreeHash1.size() >= 12 && PhotoTreeHash1.size() < 14) 
		{
			if (PhotoTreeHash1.size() == 13) 
			{
			screenShotheight = 280;
			screenShotwidth = screenShotwidth + (screenShotlenUnit * 25);
			} 
			else 
			{
			screenShotwidth = screenShotwidth + (screenShotlenUnit * 24);
			}
		}

		if (PhotoTreeHash1.size() >= 14 && PhotoTreeHash1.size() < 16) 
		{
			screenShotheight = 280;
			if (PhotoTreeHash1.size() == 15) 
			{
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 29);
			}
	
			else 
			{
				screenShotwidth = screenShotwidth + (screenShotlenUnit * 28);
			}
		}

		// This final assignment makes the height 418 in every case, replacing the values set
		// above.
		screenShotheight = 418;
		
	}

	/**
	 * Decodes in two passes. The first reads only the size, and a file that cannot be decoded
	 * returns null. The second subsamples by the integer part of the larger side ratio, and the
	 * result is then scaled to fit the target box with its aspect ratio kept. For example,
	 * 1000×600 into 200×200 ends at 200×120, and a 100×50 image is scaled up to 200×100. Any
	 * exception returns whatever bitmap was made so far, possibly null.
	 */
	public static Bitmap loadBitmap(String path,
			final int targetWidth, final int targetHeight) {
		Bitmap bitmap = null;
		try {
			/*
			 * First decode with inJustDecodeBounds=true to check dimensions
			 */
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);

			if ((options.outWidth == -1) || (options.outHeight == -1))
				return null;

			final int sourceWidth = options.outWidth;
			final int sourceHeight = options.outHeight;

			if (sourceWidth > targetWidth || sourceHeight > targetHeight) {
				final float widthRatio = (float) sourceWidth / (float) targetWidth;
				final float heightRatio = (float) sourceHeight
						/ (float) targetHeight;
				final float maxRatio = Math.max(widthRatio, heightRatio);

				// Create the bitmap from file
				options.inJustDecodeBounds = false;
				options.inSampleSize = (int) maxRatio;
				bitmap = BitmapFactory.decodeFile(path, options);
			} else {
				bitmap = BitmapFactory.decodeFile(path);
			}
			if (bitmap == null) {
				return null;
			}

			if (bitmap.getWidth() != targetWidth
					|| bitmap.getHeight() != targetHeight) {
				final int width = bitmap.getWidth();
				final int height = bitmap.getHeight();

				final float widthRatio = width / (float) targetWidth;
				final float heightRatio = height / (float) targetHeight;
				final float ratio = Math.max(widthRatio, heightRatio);
				final int newTargetWidth = (int) (width / ratio);
				final int newTargetHeight = (int) (height / ratio);

				bitmap = Bitmap.createScaledBitmap(bitmap, newTargetWidth,
						newTargetHeight, true);
			}

		} catch (final Exception e) {
		}

		return bitmap;
	}

	/**
	 * 
	 * This method saves the image to external storage
	 * 
	 * 
	 */
	public void saveImageDataInSdCard(Bitmap bitmp, String imageName) {
		Bitmap bmm = bitmp;
		new BitmapDrawable(bmm);
		File imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/sdcard/AldaLorImages/" + imageName + ".png");
		try {
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmm.compress(Bitmap.CompressFormat.PNG, 0, bos);
		byte[] bitmapdata = bos.toByteArray();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			fos.write(bitmapdata);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
   
	
}
