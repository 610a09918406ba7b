/*
 * Shows a user's journey summary: a name and a wheel of six image buttons, each of which puts one
 * value (current, target or starting weight, weight lost, surgery type or surgery date) into one
 * shared result label and switches the wheel background. onCreate first fills the screen from
 * cached journey data through handle. When a connection is available, YourAsyncTaskMyJourney then
 * fetches fresh data off the main thread, caches the raw response and calls handle again. handle
 * turns the first bean of GetResponceArray into the display strings that the click listeners read
 * later, so a click shows whatever the last successful handle left. The profile panel opens
 * DialogForAppointmOkBtn, whose text and actions depend on flagPosDialogShow being set before the
 * dialog is built.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LocationBean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;

public class MyJourneyScreenFirst extends BaseActivity {
	TextView row_myjourneyTextView_txt_add_image;
	public static final String TYPE = "type";
	static ContentResolver cr;
	static String[] pattens;
	static String[] pattens2;
	/**
	 * Static, so it outlives this activity; this class sets it to true just before starting
	 * MeAndMysergery from the dialog and never resets it.
	 */
	public static boolean flagfor_edit_profile = false;
	public static boolean flagForDeleteImage = false;
	static int imagePosition = 0;
	static int imagePositisec = 0;
	static int galleryImagePosi = 0;
	static int nemePosition = 0;
	static int dpiClassification = 0;
	RelativeLayout RLTop;
	Context ctx;
	LayoutInflater inflator;
	RelativeLayout blue_btnintent_editPfofile;
	Button rell_myjourney;
	Button mCloseButton;
	Button mOpenButton;
	String user_id1 = "", clinic_id = CLINIC_ID, clinic_name = "";
	/**
	 * The display strings below are filled by handle and read by the wheel click listeners. They
	 * start as "", so a click before any data arrives shows an empty value, or just " lbs" for
	 * weight loss.
	 */
	String strcurrent_weight_img = "", strtarget_weight_img = "", strstarting_weight_img = "";
	String strsurgery_type_img = "", strdate_img = "", strweight_loss_img1 = "";
	String GetResponceForParse, GetResponceForParse1;
	String date;
	String filepath;
	String imagename;
	String imagetype;
	int imageflag;
	ImageView current_weight_img, target_weight_img, starting_weight_img;
	ImageView surgery_type_img, date_img, weight_loss_img1;
	ImageView daynemicImageView;
	TextView txtxfor_result, txt_name, txtxfor_result_txtnaming;
	TextView myjourney_emailEditText;
	TextView myjourney_endingWEditText;
	TextView myjourney_grid_view_clinic_nametxt;
	TextView myjourney_layout_weight_lost_Edttxt;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_date;
	TextView myjourney_layout_weight_lost_Edttxt_surgery_type;
	TextView myjourney_nameEditText;
	TextView myjourney_phoneEditText;
	TextView myjourney_startWeightEditText;
	LinearLayout myjourney_grid_view_L;
	LinearLayout myjourney_grid_view_LL1;
	LinearLayout myjourney_layout_LY_top2;
	RelativeLayout myjourney_coverRL;
	RequiredActivity requiredActivity;
	int[] lbsWeightDate;
	String currenStrday = "", currentMonthset = "", strcurrentyear = "";
	RelativeLayout first_lll;
	int checkresponse = 0, PosFlag = 0, PosFlag1 = 0;
	String currentValueSeekbar = "25";
	String strjourney = "25";
	ArrayList<MyJourney_bean> GetResponceArray = new ArrayList<MyJourney_bean>();
	ArrayList<Graph_Bean> GetResponceGraphArray = null;
	ArrayList<String> addPicArray;
	SharedPreferences myPrefsaddpic;

	boolean flag = false;
	int changeValue = 28;
	int startPvalue = 25;

	String[] arrayweight;
	/**
	 * Parallel to shortNameSurgery: the name at index j maps to the short code at the same index,
	 * so both arrays must keep the same order and length.
	 */
	String[] type_surgeonsNameArray = { "Gastric Bypass", "Sleeve Gastrectomy", "Lap Band/Realize Band",
			"Duodenal Switch", "Other" };
	String[] shortNameSurgery = { "GB", "SG", "LB", "DS", "Other" };
	double max_weight = 0;
	ProgressDialog lodingProgressDialog;
	String currentyear = "";
	int total_month = 0;
	int pos = 0;
	int cnt = 0;
	int[] lbsWeight11false = new int[14];
	int[] lbsWeight11;
	String currentDateandTime = "";
	String currentYear = "";
	String clinic_name_tit = "";
	String location_name = "";
	String locationId = "";
	ArrayList<LocationBean> locationBean;
	String addPicSharedPreValue = "0";
	String[] idValue = null;
	String[] locationNameValue = null;
	/**
	 * Selects the dialog's text and OK action: 1 is edit profile, 2 is delete picture, 3 is save
	 * image, and 0 is reset. This class only ever sets 1 before showing the dialog, and sets 0 on
	 * cancel or after a delete.
	 */
	int flagPosDialogShow = 0;
	LinearLayout llContent, base_LY_top, baseLinearLayout_bottom;
	RelativeLayout lldesign;
	DialogForAppointmOkBtn confirmDialog;
	int galleyPos = 0;

	int total = 0;
	int val = 0;
	AlertDialog.Builder alertbox;
	String checkValue = null;
	String perc = "";
	String shareImagesRes = "0";
	boolean isRunning = false;
	boolean Flag5 = false;

	@Override
	protected void onStart() {
		super.onStart();
		// isRunning is true only between onStart and onStop.
		this.isRunning = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.isRunning = false;
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base_layout_tab_back2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new RelativeLayout(this);
		// The screen layout is added into the base layout's content area, and the later lookups go
		// through llContent, so they find these views only after the addView on the next line.
		lldesign = (RelativeLayout) getLayoutInflater().inflate(R.layout.my_journey_screen1, null);
		llContent.addView(lldesign);

		alertbox = new AlertDialog.Builder(this);

		addPicArray = new ArrayList<String>();
		requiredActivity = new RequiredActivity();
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to the literal "nothing" when no user is stored, and that value is sent to
		// the server as is.
		user_id1 = myPrefs.getString("user_id", "nothing");
		clinic_name_tit = myPrefs.getString("clinic_name1", "nothing");
		cr = this.getContentResolver();
		// Fills 14 identical "add picture" placeholder slots.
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
		SharedPreferences myPrefs1 = PreferenceManager.getDefaultSharedPreferences(this);

		clinic_name = myPrefs1.getString("clinic_name", "nothing");
		addPicSharedPreValue = myPrefs1.getString("addPic","nothing");

		ctx = this;
		
		progress= new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);

		rell_myjourney = (Button) llContent.findViewById(R.id.rell_myjourney2);
		txt_name = (TextView) llContent.findViewById(R.id.txt_name);
		txtxfor_result_txtnaming = (TextView) llContent.findViewById(R.id.txtxfor_result_txtnaming);
		txtxfor_result = (TextView) llContent.findViewById(R.id.txtxfor_result);

		current_weight_img = (ImageView) llContent.findViewById(R.id.current_weight_img);
		target_weight_img = (ImageView) llContent.findViewById(R.id.target_weight_img);
		starting_weight_img = (ImageView) llContent.findViewById(R.id.starting_weight_img);
		surgery_type_img = (ImageView) llContent.findViewById(R.id.surgery_type_img);
		date_img = (ImageView) llContent.findViewById(R.id.date_img);
		weight_loss_img1 = (ImageView) llContent.findViewById(R.id.weight_loss_img1);

		first_lll = (RelativeLayout) llContent.findViewById(R.id.first_lll);

		blue_btnintent_editPfofile = (RelativeLayout) llContent.findViewById(R.id.blue_btnintent_editPfofile);

		RLTop = (RelativeLayout) lldesign.findViewById(R.id.myjourny_layout_RLTOP);

		
		locationBean = new ArrayList<LocationBean>();
		// Splits the stored locations into two parallel arrays, so that idValue[i] and
		// locationNameValue[i] describe the same location.
		locationBean = AldaLorUtils.getFavouriteListForStories(this,"location");
		idValue = new String[locationBean.size()];
		locationNameValue = new String[locationBean.size()];


		for (int i = 0; i < locationBean.size(); i++) {
			idValue[i] = locationBean.get(i).getId();
			locationNameValue[i] = locationBean.get(i).getName();
		}
		myPrefsaddpic = PreferenceManager.getDefaultSharedPreferences(this);
		current_weight_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtxfor_result_txtnaming.setText("Current Weight");
				// The current weight is shown as stored, while the target and starting weights
				// pass through getNumber to drop leading zeros and spaces.
				txtxfor_result.setText(strcurrent_weight_img);
				first_lll.setBackgroundResource(R.drawable.wheel1st);

			}
		});

		rell_myjourney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MyJourneyScreenFirst.this, TimeLineGallery.class);
				startActivity(i);
			}
		});

		blue_btnintent_editPfofile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				flagPosDialogShow = 1;

				confirmDialog = new DialogForAppointmOkBtn(MyJourneyScreenFirst.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				confirmDialog.setCancelable(false);
				confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				confirmDialog.show();

			}
		});

		target_weight_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtxfor_result.setText(getNumber(strtarget_weight_img));
				first_lll.setBackgroundResource(R.drawable.wheel2nd);
				txtxfor_result_txtnaming.setText("Target Weight");

			}
		});

		starting_weight_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtxfor_result.setText(getNumber(strstarting_weight_img));
				first_lll.setBackgroundResource(R.drawable.wheel3rd);
				txtxfor_result_txtnaming.setText("Starting Weight");

			}
		});

		surgery_type_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtxfor_result.setText(strsurgery_type_img);
				first_lll.setBackgroundResource(R.drawable.wheel6th);
				txtxfor_result_txtnaming.setText("Surgery ");

			}
		});

		date_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				txtxfor_result.setText(strdate_img);
				first_lll.setBackgroundResource(R.drawable.wheel5th);
				txtxfor_result_txtnaming.setText("Surgery Date");

			}
		});

		weight_loss_img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The unit is added here because strweight_loss_img1 holds a bare number, while
				// the other weight strings already end in " lbs".
				txtxfor_result.setText(strweight_loss_img1 + " " + "lbs");
				first_lll.setBackgroundResource(R.drawable.wheel4th);
				txtxfor_result_txtnaming.setText("Weight Loss");

			}
		});

		// Cached data is shown at once when present. A refresh is then started if the network is
		// up, and the no-internet popup appears only when there is neither a connection nor cached
		// data.
		GetResponceArray = CacheUtils.getMyJourneyData(ctx);

		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			handle(GetResponceArray);
		}
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskMyJourney().execute();
		} else if (GetResponceArray == null || GetResponceArray.size() == 0) {
			AldaLorUtils.showDialogPopUp(ctx, "The application requires working internet connection.");
		}

	}

	ProgressDialog progress;

	public static String strName = "", strEmail = "", strPhone = "", strWeight_loss = "";

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		protected void onPreExecute() {
			// The loading dialog appears only when there is no cached data, so a screen already
			// filled from the cache stays usable while the refresh runs.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				_ProgressDialog = ProgressDialog.show(MyJourneyScreenFirst.this, "", "Loading", true);

			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// The raw response is kept in a field, not a local, so that onPostExecute can
				// cache it. If the request throws, GetResponceForParse keeps its earlier value,
				// which is null on the first run.
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.myJourney(user_id1);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = new ArrayList<MyJourney_bean>();
				GetResponceArray = commonMethodPars.getMyjourneyModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception ex) {
				// Appends a blank bean to the list there is, if any. If the failure comes after
				// the fresh list is created, the blank bean becomes entry 0; otherwise the earlier
				// list keeps its first entry.
				if (GetResponceArray != null)
					GetResponceArray.add(new MyJourney_bean());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// Caches the raw response string, not the parsed list. Without a response the cache
			// and the cached data on screen stay.
			if (GetResponceForParse != null) {
				CacheUtils.setMyJourneyData(ctx, GetResponceForParse);
				handle(GetResponceArray);
			}

		}
	}

	/**
	 * Reads the GetResponceArray field, which both callers have just passed in, and uses only
	 * entry 0. Any exception is caught below, so the fields assigned before the failing step keep
	 * their new values and the later ones keep their old values.
	 */
	private void handle(ArrayList<MyJourney_bean> getResponceArray) {

		try {
			// An empty list leaves every display string and view unchanged.
			if (GetResponceArray.size() != 0) {
				locationId = GetResponceArray.get(0).getLocationId();
				strcurrent_weight_img = GetResponceArray.get(0).getCurrent_weight() + " " + "lbs";
				strtarget_weight_img = GetResponceArray.get(0).getEndWeight() + " " + "lbs";
				strstarting_weight_img = GetResponceArray.get(0).getStartWeight() + " " + "lbs";
				txt_name.setText(GetResponceArray.get(0).getName() + " " + GetResponceArray.get(0).getLast_name());
				// A null surgery date throws here, which skips the weight-loss value, the result
				// label, the surgery type and the dates.
				String str = GetResponceArray.get(0).getSurgery_date().toString();
				// Weight loss is start minus current as integers, e.g. "250" and "210" give "40".
				// A non-integer weight throws NumberFormatException and skips everything after
				// this point.
				strweight_loss_img1 = String.valueOf(Integer.valueOf(GetResponceArray.get(0).getStartWeight())
						- Integer.valueOf(GetResponceArray.get(0).getCurrent_weight()));
				strjourney = GetResponceArray.get(0).getJourney();

				txtxfor_result_txtnaming.setText("Current Weight");
				txtxfor_result.setText(strcurrent_weight_img);
				first_lll.setBackgroundResource(R.drawable.wheel1st);
				strjourney = GetResponceArray.get(0).getJourney();

				// Looks for an exact, case-sensitive match of the full surgery name, e.g. "Sleeve
				// Gastrectomy" gives "SG". When nothing matches, strsurgery_type_img keeps its
				// previous value, "" at first.
				for (int j = 0; j < type_surgeonsNameArray.length; j++) {
					if (type_surgeonsNameArray[j].equals(GetResponceArray.get(0).getSurgery_type().toString())) {
						strsurgery_type_img = shortNameSurgery[j];

					}

				}

				if (!str.equals("") && !str.equals(null)) {
					// Shown as month-day-year; kept in date as year-month-day
					String arreydate[] = str.split("-");
					// For example, "15-03-2014" gives strdate_img "03-15-2014" and date
					// "2014-03-15". A date with fewer than three dash-separated parts throws here,
					// and that exception is caught in handle.
					currenStrday = arreydate[0];
					currentMonthset = arreydate[1];
					currentyear = arreydate[2];

					strdate_img = currentMonthset + "-" + currenStrday + "-" + currentyear;
					String arreydate1[] = str.split("-");
					String currenStrday1 = arreydate1[0];
					String currentMonthset1 = arreydate1[1];
					String currentyear1 = arreydate1[2];

					date = currentyear1 + "-" + currentMonthset1 + "-" + currenStrday1;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Strips leading zeros and spaces
	public static String getNumber(String source) {
		// Cuts the string at its first character that is neither '0' nor a space, e.g. "0150 lbs"
		// becomes "150 lbs". A string made only of zeros and spaces, such as "00", is returned
		// unchanged, "" stays "", and null throws.
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);

			if (c != '0' && !Character.isSpaceChar(c)) {
				source = source.substring(i);
				break;

			}
		}
		return source;
	}

	/**
	 * A confirmation dialog that shares one layout for several prompts. Its wording and actions
	 * are picked from the outer flagPosDialogShow.
	 */
	public class DialogForAppointmOkBtn extends Dialog implements OnClickListener {

		Button okButton, cancel;
		TextView dialog_txt;
		Context mcontext1;

		public DialogForAppointmOkBtn(Context context, int themeTranslucentNotitlebarFullscreen) {
			super(context);
			mcontext1 = context;
			requestWindowFeature(-3);
			setTheme(themeTranslucentNotitlebarFullscreen);
			setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			cancel.setText("No");
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// flagPosDialogShow is read once, here in the constructor, so it must be set before
			// the dialog is created, as the profile panel's click handler does.
			if (flagPosDialogShow == 1) {
				okButton.setText("Edit");
				cancel.setText("Cancel");
				dialog_txt.setText("Edit Your Profile ?");
			}

			if (flagPosDialogShow == 2) {
				dialog_txt.setText("Are You Sure You Want To Delete This Picture?");
			}
			if (flagPosDialogShow == 3) {
				dialog_txt.setText("Are you sure want to save this image ?");
			}

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// For 2, resets the flag and closes. For 3, only closes. For any other value,
					// including 1, marks the profile as being edited and opens MeAndMysergery. In
					// every case the dialog is dismissed at the end.
					if (flagPosDialogShow == 2) {
						flagPosDialogShow = 0;
						dismiss();

					}

					else if (flagPosDialogShow == 3) {

					} else {
						flagfor_edit_profile = true;
						Intent i = new Intent(MyJourneyScreenFirst.this, MeAndMysergery.class);
						startActivity(i);
						dismiss();
					}

					dismiss();

				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel resets the flag to 0, so a later dialog built without setting it
					// shows the default text.
					flagPosDialogShow = 0;
					dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {

		}
	}

}
