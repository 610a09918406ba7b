/*
 * Runs a journey screen with fourteen month slots, Before to 36 Months, each showing a placeholder
 * or a picture, beside a display-only stage SeekBar and fetched profile data. Pictures from the
 * camera or media picker arrive in onActivityResult, are scaled and written to an external folder
 * and an app directory whose file names encode slot and month, and later launches rebuild the
 * slots from those files. Static lists hold per-slot Gallery state and the added pictures, which
 * GridAdapter orders into a horizontal strip. The strip is drawn to a bitmap and posted through
 * the Facebook SDK, mailed or saved, while AsyncTasks carry the server calls.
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
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.devsmart.android.ui.HorizontalListView;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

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

@SuppressLint({ "HandlerLeak", "SdCardPath", "DefaultLocale", "UseSparseArrays" })
public class MyJourneySecondScreen extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    // GetResponceForParse receives the raw myJourney reply (and the graph_show reply in
    // YourAsyncTaskGraph) before parsing; GetResponceForParse1 receives the edit_profile reply,
    // which onPostExecute only tries to read as JSON.
    String GetResponceForParse, GetResponceForParse1, country,location, city, state, Status_str;
    // user_id1 is read from the default preferences in onCreate and falls back to the literal
    // "nothing" when no "user_id" is stored, and that value is still sent to the server. clinic_id
    // starts from the inherited CLINIC_ID and goes with both the edit_profile and graph_show
    // calls.
    String user_id1 = "", clinic_id = CLINIC_ID, clinic_name = "", last_name, facebookEmail, facebookID;
    String gender, gotoPage;
    Button backBtn, myjourney_grid_view_SaveLL_Btn, share_btn_on_gallery_myjourney,
            myjourney_grid_view_ScreensLL_Btn, myjourney_grid_view_ScreensLL_Btn1;
    LinearLayout llContent, chartContainer, baseLinearLayout_bottom, base_LY_top;
    String currenStrday = "", currentMonthset = "", strcurrentyear = "",
            dbUserSessionID;
    // victorImagesArray and victorNameAccMonthArray are parallel: PicAdapter.AddImage appends to
    // both, so the picture at index i pairs with the month label at index i, which GridAdapter
    // relies on. bitmapArray holds exactly one entry per slot. All three are static and so outlive
    // an instance, but onCreate replaces them with fresh lists on every launch.
    public static ArrayList<Bitmap> victorImagesArray = null, bitmapArray = null, bitmapArrayFromdataBase = null;
    // Slot indexes, as strings, that hold a stored picture; the gallery click handler tests
    // membership to choose between view/delete and add. Both file loaders and onActivityResult
    // append, so one index can appear several times; the delete confirmation removes every copy.
    static ArrayList<String> positionImageFromDatabse;
    public static ArrayList<String> victorNameAccMonthArray = null;
    public static ArrayList<Integer> victor = new ArrayList<Integer>();
    ArrayList<String> addPicArray;
    public static HashMap<Integer, Bitmap> PhotoHash = new HashMap<Integer, Bitmap>();
    public static final String[] PERMISSIONS = new String[] { "publish_stream",
            "read_stream", "photo_upload", "offline_access" };
    static JSONObject json = null;
    public static String FB_Id, FB_EmailId;
    public static String strName = "", strEmail = "", strPhone = "", strWeight_loss = "";
    boolean flag = false, shareFlag = false, flagImageForgetPos = false;
    // Month labels by slot index: gallery position n shows arString[n], and files for slot n carry
    // this label. getposition keeps its own copy of the same fourteen labels, so the two must stay
    // identical, or GridAdapter maps labels to the wrong slot, since an unknown label falls to
    // slot 0.
    String[] arString = { "Before", "1 Month", "3 Months", "6 Months", "9 Months",
            "12 Months", "15 Months", "18 Months", "21 Months", "24 Months", "27 Months",
            "30 Months", "33 Months", "36 Months", };
    // Scratch result of split("pos") shared by every file-name parser below; each loop overwrites
    // it per file, so its value only matters inside one iteration.
    static String[] pattens, pattens2;
    // Slot bookkeeping for the add, view and delete flow: imagePositisec and nemePosition both get
    // the clicked gallery position, and galleryImagePosi is fixed when the camera or picker button
    // is pressed. onActivityResult and the delete paths read them after the other screen returns,
    // so they must not change in between.
    static int galleryImagePosi = 0, imagePositisec = 0, nemePosition = 0;
    int imageflag;
    static int imagePosition = 0;
    public Bitmap largeIcon;
    ProgressDialog lodingProgressDialog;
    String filepath, imagename, imagetype, first_name, checkFBUserName,
            checkTwiterUserName;
    AlertDialog.Builder alertbox;
    PicAdapter adapter;
    DialogForAppointmOkBtn confirmDialog;
    DialogForAppointmentShareImage appointmentShareImage;
    static ContentResolver cr;
    public static boolean flagfor_edit_profile = false, flagForDeleteImage = false;
    // mFacebook carries the session used for every Facebook request in this class;
    // postImagefacebook restores it from SessionStore and LoginDialogListener saves it there.
    Facebook mFacebook = new Facebook(mAPP_ID), mFacebook1 = new Facebook(
            mAPP_ID);
    MultiDirectionSlidingDrawer mDrawer, drawershere;
    static MultiDirectionSlidingDrawer mDrawer1, drawer2, drawer3, drawerappointment;

    ImageView daynemicImageView, imageViewGall, my_journey_pointer11,
            my_journey_pointer12, my_journey_pointer13, my_journey_pointer14,
            myjourney_layout_galleryimageViewright,
            myjourney_layout_galleryimageViewleft, row_myjourneyImageViewGrid;
    HorizontalListView grid_view;
    RelativeLayout RLTop, first_lll, rell_myjourney, myjourney_coverRL;
    TextView txt_name, myjourney_nameEditText, myjourney_emailEditText,
            myjourney_phoneEditText, myjourney_startWeightEditText,
            myjourney_endingWEditText, myjourney_grid_view_clinic_nametxt,
            myjourney_layout_weight_lost_Edttxt,
            row_myjourneyTextView_txt_add_image,
            myjourney_layout_weight_lost_Edttxt_surgery_date,
            myjourney_layout_weight_lost_Edttxt_surgery_type;
    String strcurrent_weight_img = "",
            strtarget_weight_img = "", strstarting_weight_img = "",
            strsurgery_type_img = "", strdate_img = "",
            date, strweight_loss_img1 = "";
    LinearLayout myjourney_grid_view_LL, pre_btn_myjourney,
            myjourney_grid_view_LL1, myjourney_grid_view_L, myjourney_layout_LY_top2;
    RelativeLayout lldesign;
    Bitmap bm = null, bmFb = null;
    ScrollView myjourney_scrollView;
    int checkresponse = 0, PosFlag = 0, PosFlag1 = 0;
    SharedPreferences myPrefs,myPrefsaddpic;
    // currentValueSeekbar is the journey stage sent as the last edit_profile argument, one of
    // "25", "50", "75" or "100" set by the pointer handlers; strjourney holds the stage the server
    // returned and only drives the SeekBar position.
    String PageName = "NoPage", currentValueSeekbar="25", strjourney="25";
    Handler handler;
    ArrayList<MyJourney_bean> GetResponceArray = new ArrayList<MyJourney_bean>();
    ArrayList<Graph_Bean> GetResponceGraphArray = new ArrayList<Graph_Bean>();
    ProgressDialog progress;
    SeekBar myjourny_progress;
    RequiredActivity requiredActivity;
    String[] arrayweight;
    int[] lbsWeight11, lbsWeightDate;
    int[] lbsWeight11false = new int[14];
    int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
    int[] test = new int[32];
    public static final String TYPE = "type";
    public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
    Gallery gallery;
    Context ctx;
    Button delete_image_btn1;
    LayoutInflater inflator;
    
    // type_surgeonsNameArray and shortNameSurgery are parallel: the surgery type from the server
    // is matched against the long names and the short name at the same index is used, so "Sleeve
    // Gastrectomy" at index 1 yields "SG". A new type must go into both arrays at the same index.
    String[] type_surgeonsNameArray = new String[] { "Gastric Bypass",
            "Sleeve Gastrectomy", "Lap Band/Realize Band", "Duodenal Switch", "Other" };
    
    String[] shortNameSurgery={"GB","SG","LB","DS","Other"};
    
    // Adapter for the horizontal share strip. It copies the added pictures at construction time,
    // so a new instance is needed to show pictures added or deleted since, which is why every
    // caller builds one. Each month keeps one picture: a later picture with the same label
    // replaces the earlier one in the TreeMap.
    public class GridAdapter extends BaseAdapter 
    {
        Context galleryContext1;
        public TreeMap<Integer, Bitmap> PhotoTreeHash = new TreeMap<Integer, Bitmap>();
        ViewHolder holder;
        /**
         * Capacity hints only; both lists start empty and the constructor fills them in month
         * order, tempBitmapVector with pictures and tempmonthVector with their slot indexes at
         * matching positions.
         */
        ArrayList<Bitmap> tempBitmapVector = new ArrayList<Bitmap>(victorNameAccMonthArray.size());
        ArrayList<Integer> tempmonthVector = new ArrayList<Integer>(victorNameAccMonthArray.size());
        
        public GridAdapter(Context context) {
            galleryContext1 = context;
            System.out.println("results: " + PhotoTreeHash);
            // Example: labels ["6 Months", "Before"] map to keys 3 and 0, so the ordered walk
            // below yields tempmonthVector [0, 3] with the Before picture first. The same pairs go
            // into the outer PhotoTreeHash1, whose size screenShotHeightWidth uses to size the
            // capture.
            for (int i = 0; i < victorNameAccMonthArray.size(); i++) {
                int positionofmonth = getposition(victorNameAccMonthArray.get(i));
                PhotoTreeHash.put(positionofmonth, victorImagesArray.get(i));
                PhotoTreeHash1.put(positionofmonth, victorImagesArray.get(i));
            }
            System.out.println("hasttree" + PhotoTreeHash);
            // entries come out ordered by month index
            for (Iterator<?> iterator = PhotoTreeHash.entrySet().iterator(); iterator
                    .hasNext();)
            {
                @SuppressWarnings("rawtypes")
                Map.Entry me = (Map.Entry)iterator.next();

                System.out.println("Key : " + me.getKey() + " Value : " + me.getValue());
                tempBitmapVector.add((Bitmap) me.getValue());
                tempmonthVector.add((Integer) me.getKey());
            }
        }
        /**
         * One cell more than there are months with pictures: positions 0 to size-1 show pictures
         * and position size shows the closing lastimage drawable. With no pictures the count is 1
         * and that single cell is left blank.
         */
        public int getCount() {
            return PhotoTreeHash.size() + 1;
        }
        /**
         * Item lookups are not used for identity: getItem echoes the position and every id is 0,
         * so nothing may rely on ids to tell cells apart.
         */
        public Object getItem(int position) {
            return position;
        }
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Inflates a new row on every call without reusing convertView. Each call also hides the
         * top bar and imageViewGall, which is set only in PicAdapter.getView, so the Gallery must
         * have bound at least one row before the strip is shown.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) galleryContext1
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            base_LY_top.setVisibility(View.GONE);
            View rowView = inflater.inflate(R.layout.row_myjourney_gallery, parent, false);
            holder.textView = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
            holder.topLLBackwhite = (FrameLayout) rowView.findViewById(R.id.topLLBackwhite);
            holder.row_myjourneyTextView_grid = (TextView) rowView
                    .findViewById(R.id.row_myjourneyTextView_grid);
            holder.row_myjourneyImageViewGrid = (ImageView) rowView
                    .findViewById(R.id.row_myjourneyImageViewGrid);
            // postImagefacebook shows the picture of the row bound last.
            row_myjourneyImageViewGrid = holder.row_myjourneyImageViewGrid;
            holder.topLLBackwhite.setBackgroundColor(Color.WHITE);
            holder.textView.setVisibility(View.GONE);
            holder.row_myjourneyTextView_grid.setVisibility(View.VISIBLE);
            imageViewGall.setVisibility(View.GONE);
            holder.row_myjourneyImageViewGrid.setVisibility(View.VISIBLE);
            if (PhotoTreeHash == null) {
               
            } else if (PhotoTreeHash.size() == 0) {
                
            } else {
                // Example: with three pictures, positions 0 to 2 show tempBitmapVector entries
                // captioned arString[tempmonthVector.get(position)], such as "6 Months" for slot
                // 3, and position 3 shows lastimage.
                if (PhotoTreeHash.size() == position) {
                    // trailing cell after the last picture
                    holder.row_myjourneyImageViewGrid
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.lastimage));
                } else if (PhotoTreeHash.size() + 1 == position) {
                
                } else {
                    holder.row_myjourneyImageViewGrid.setImageBitmap(tempBitmapVector
                            	.get(position));
                    holder.row_myjourneyTextView_grid.setText(arString[tempmonthVector
                            	.get(position)]);
                    }
                }
            return rowView;
            }
        }

    // Gallery adapter over the fourteen slots. It keeps no data of its own and reads the static
    // lists, so any new instance shows the current state; the code swaps in a fresh instance after
    // each change to force a redraw, and reaches AddImage through throwaway instances for the same
    // reason.
    public class PicAdapter extends BaseAdapter 
    {
        Context galleryContext;

        public PicAdapter(Context context) {
            galleryContext = context;
        }

        /**
         * Appends to both share lists together, keeping them paired by index. Nothing checks for
         * an existing entry, so adding a month twice leaves both pictures in the lists and
         * GridAdapter's TreeMap keeps the later one.
         */
        public void AddImage(Bitmap b, String s) {
            victorImagesArray.add(b);
            victorNameAccMonthArray.add(s);
        }

        public void AddNameList(String b) {
            victorNameAccMonthArray.add(b);
        }

        /**
         * The slot count comes from bitmapArray, fourteen after onCreate; getView indexes
         * addPicArray and arString with the same position, so both must hold at least as many
         * entries.
         */
        public int getCount() {
            return bitmapArray.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Besides building the row, getView records the position in galleyPos and pos and stores
         * the row's image and caption views in fields. These reflect the last row the Gallery
         * built, which can be a neighbour of the one on screen; the arrow buttons and GridAdapter
         * read them.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            galleyPos = position;
            pos = position;
            LayoutInflater inflater = (LayoutInflater) galleryContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_myjourney_gallery, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.row_myjourneyTextView);
            row_myjourneyTextView_txt_add_image = (TextView) rowView
                    .findViewById(R.id.row_myjourneyTextView_txt_add_image);
            row_myjourneyTextView_txt_add_image.setVisibility(View.VISIBLE);
            // The caption is "add picture" for an empty slot, "" once a picture is stored, and
            // "add image" after saveImageDelete empties the slot.
            row_myjourneyTextView_txt_add_image.setText(addPicArray.get(position));
            imageViewGall = (ImageView) rowView.findViewById(R.id.row_myjourneyImageView);
            imageViewGall.setVisibility(View.VISIBLE);
            // After saveImageDelete the slot's entry is null, and setImageBitmap(null) leaves the
            // row without an image. The tag keeps the slot index on the view.
            imageViewGall.setImageBitmap(bitmapArray.get(position));
            imageViewGall.setTag(position);
            textView.setText(arString[position]);
            return rowView;
        }
    }

    // Slot index to picture for every month put into any GridAdapter since onCreate; keyed the
    // same way as PhotoTreeHash, so rebuilding the strip does not grow it for months already
    // present.
    TreeMap<Integer, Bitmap> PhotoTreeHash1;

    // Stays false unless the external-folder check in onCreate runs and finds storage mounted;
    // only then are external pictures imported.
    boolean isSDPresent;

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

    // Setup order matters: the fourteen placeholders must be in bitmapArray and addPicArray before
    // either loader calls set(slot, ...), since set past the end of a list throws. The profile
    // download starts before the listeners are wired and finishes on the UI thread after onCreate
    // returns.
    @SuppressLint({ "SimpleDateFormat", "DefaultLocale", "CutPasteId" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        base_layout_tab_back2 = (LinearLayout) findViewById(R.id.base_layout_tab_back2);
        base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
        baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);

        llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
        lldesign = new RelativeLayout(this);
        lldesign = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.my_journey_screen2, null);

        llContent.addView(lldesign);

        PhotoTreeHash1 = new TreeMap<Integer, Bitmap>();
        // The external folder is made up front because saveImageDataInSdCard creates only the
        // file, not its directory.
        File folder = new File("/sdcard/AldaLorImages/");
        folder.mkdirs();
        // Called for its side effect: it stores the screen density in the static dpiClassification
        // that the pointer handlers and the profile loader use to pick SeekBar positions; the
        // returned bucket name is discarded.
        getDensity(this);
        alertbox = new AlertDialog.Builder(this);
        backBtn = (Button) findViewById(R.id.my_journey_screen_2_back_btn);
        mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
        drawer2 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer2);
        drawer3 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer3);
        drawershere = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere);
        drawerappointment = (MultiDirectionSlidingDrawer) findViewById(R.id.drawerappointment);

        chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.my_journey_ad_pic);
        bitmapArray = new ArrayList<Bitmap>();
        sdCardImageNameArrayStrings = new ArrayList<Bitmap>();
        bitmapArrayFromdataBase = new ArrayList<Bitmap>();
        positionImageFromDatabse = new ArrayList<String>();

        addPicArray = new ArrayList<String>();
        victorImagesArray = new ArrayList<Bitmap>();
        victorNameAccMonthArray = new ArrayList<String>();
        handler = new Handler();

        requiredActivity = new RequiredActivity();

        myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both reads fall back to the literal "nothing"; clinic_name_tit is later shown as the
        // clinic name on the share strip.
        user_id1 = myPrefs.getString("user_id", "nothing");
        clinic_name_tit = myPrefs.getString("clinic_name1", "nothing");

        adapter = new PicAdapter(getApplicationContext());
        cr = this.getContentResolver();
        // set default images of myjourny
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

        // Every slot starts with the same shared largeIcon bitmap; indexes 0 to 13 line up with
        // addPicArray and arString, and later code only replaces entries with set, never add,
        // which keeps that alignment.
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

        rell_myjourney = (RelativeLayout) llContent.findViewById(R.id.rell_myjourney);

        txt_name = (TextView) llContent.findViewById(R.id.txt_name);
        myjourney_grid_view_clinic_nametxt = (TextView) llContent
                .findViewById(R.id.myjourney_grid_view_clinic_nametxt);
        first_lll = (RelativeLayout) llContent.findViewById(R.id.first_lll);

        gallery = (Gallery) lldesign.findViewById(R.id.myjourney_layout_gallery);
        myjourney_coverRL = (RelativeLayout) lldesign.findViewById(R.id.myjourney_coverRL);

        grid_view = (HorizontalListView) lldesign.findViewById(R.id.grid_view);
        myjourney_grid_view_ScreensLL_Btn = (Button) lldesign
                .findViewById(R.id.myjourney_grid_view_ScreensLL_Btn);
        myjourney_grid_view_SaveLL_Btn = (Button) lldesign
                .findViewById(R.id.myjourney_grid_view_SaveLL_Btn);
        share_btn_on_gallery_myjourney = (Button) lldesign
                .findViewById(R.id.share_btn_on_gallery_myjourney);
        base_layout_back_imageview = (ImageView) findViewById(R.id.base_layout_back_imageview);
        // The listener methods are empty and the bar is disabled below, so the SeekBar only
        // displays the stage set by the pointer buttons or the server reply.
        myjourny_progress = (SeekBar) lldesign.findViewById(R.id.myjourny_progress);
        myjourny_progress.setOnSeekBarChangeListener(this);

        myjourney_grid_view_LL = (LinearLayout) lldesign
                .findViewById(R.id.myjourney_grid_view_LL);
        myjourney_grid_view_L = (LinearLayout) lldesign
                .findViewById(R.id.myjourney_grid_view_L);
        myjourney_grid_view_LL1 = (LinearLayout) lldesign
                .findViewById(R.id.myjourney_grid_view_LL1);

        pre_btn_myjourney = (LinearLayout) lldesign
                .findViewById(R.id.pre_btn_myjourney);
        myjourney_scrollView = (ScrollView) lldesign
                .findViewById(R.id.myjourney_scrollView);
        myjourney_layout_galleryimageViewright = (ImageView) lldesign
                .findViewById(R.id.myjourney_layout_galleryimageViewright);
        myjourney_layout_galleryimageViewleft = (ImageView) lldesign
                .findViewById(R.id.myjourney_layout_galleryimageViewleft);
        my_journey_pointer11 = (ImageView) lldesign.findViewById(R.id.my_journey_pointer11);
        my_journey_pointer12 = (ImageView) lldesign.findViewById(R.id.my_journey_pointer12);
        my_journey_pointer13 = (ImageView) lldesign.findViewById(R.id.my_journey_pointer13);
        my_journey_pointer14 = (ImageView) lldesign.findViewById(R.id.my_journey_pointer14);
        RLTop = (RelativeLayout) lldesign.findViewById(R.id.myjourny_layout_RLTOP);

        SharedPreferences myPrefs1 = PreferenceManager
                .getDefaultSharedPreferences(MyJourneySecondScreen.this);
        clinic_name = myPrefs1.getString("clinic_name", "nothing");

        // addPic becomes "1" when the camera or picker is launched and "0" after a delete; the
        // field mirrors the preference.
        addPicSharedPreValue = myPrefs1.getString("addPic", "nothing");
        ctx = this.getApplicationContext();

        // set to "1" once a picture has been saved
        flagSdCardImage = myPrefs.getString("flagSdCardImage", "nothing");

        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        try {

            // Example: on a first launch the preference reads "nothing", so mounted storage sets
            // isSDPresent and getImageFromSdCard imports the external pictures and copies them.
            // Once any picture has been saved the preference is "1", the check is skipped, and
            // only the app directory is read, by saveImageToAppPathNew.
            if (!flagSdCardImage.endsWith("1")) {

                isSDPresent = Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED);
            }
            if (isSDPresent) {
                getImageFromSdCard();
            }

        } catch (Exception e) {
            e.printStackTrace();
            new String();
        }
        // Starts the profile download; GetResponceArray stays empty until its onPostExecute, and
        // the pointer handlers' upload reads element 0 of it, so an upload started before then
        // fails inside doInBackground and sends nothing.
        new YourAsyncTaskMyJourney().execute();

        locationBean = new ArrayList<LocationBean>();
        // idValue and locationNameValue are filled in step, so index i of both describes the same
        // stored location.
        locationBean = AldaLorUtils.getFavouriteListForStories(this, "location");
        idValue = new String[locationBean.size()];
        locationNameValue = new String[locationBean.size()];
        for (int i = 0; i < locationBean.size(); i++) {
            idValue[i] = locationBean.get(i).getId();
            locationNameValue[i] = locationBean.get(i).getName();
        }
        myPrefsaddpic = PreferenceManager.getDefaultSharedPreferences(MyJourneySecondScreen.this);
       
        myjourny_progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
        myjourny_progress.setEnabled(false);
        myjourny_progress.setClickable(false);
        // The first selection is slot 4, but the last line of onCreate selects slot 1 after the
        // app-directory pictures are loaded.
        gallery.setAdapter(new PicAdapter(getApplicationContext()));
        gallery.setSelection(4);
        
        myjourney_grid_view_clinic_nametxt.setText(clinic_name_tit); // clinic name on the share page
        // Left arrow steps one slot back from galleyPos, the last row position the adapter built.
        // At slot 0 it reselects pos instead and hides itself; the right arrow is shown in both
        // cases, and Flag5 and cnt record the step for the right arrow.
        myjourney_layout_galleryimageViewleft.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                if (galleyPos > 0) {
                    gallery.setSelection(galleyPos - 1);
                    myjourney_layout_galleryimageViewright.setVisibility(View.VISIBLE);
                    cnt = pos - 1;
                    Flag5 = true;
                    if (pos == 1)
                        Flag5 = false;
                } else {
                    gallery.setSelection(pos);
                    cnt = pos;
                    Flag5 = false;
                    myjourney_layout_galleryimageViewright.setVisibility(View.VISIBLE);
                    myjourney_layout_galleryimageViewleft.setVisibility(View.GONE);
                    }
                }
        });
        // Share mode needs at least one added picture; shareFlag makes shareMethod switch to the
        // strip layout, and shareMethod clears it again. With no pictures a one-button dialog says
        // there is nothing to share.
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
                    final Dialog dialog = new Dialog(MyJourneySecondScreen.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_appointment);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button yes = (Button) dialog.findViewById(R.id.dialog_ok_btn);
                    TextView txt = (TextView) dialog.findViewById(R.id.dialog_txt);
                    txt.setText("There is no images for sharing .");
                    yes.setText("OK");
                    yes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        
        
        // Right arrow moves one slot forward while galleyPos+1 is below the slot count of
        // fourteen, showing the left arrow; at the last slot it reselects pos and hides itself.
        // pos and galleyPos are always set together, so the extra selection under Flag5 picks the
        // same slot and only changes cnt.
        myjourney_layout_galleryimageViewright.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                if ((galleyPos + 1) < bitmapArray.size()) {
                    gallery.setSelection(galleyPos + 1);
                    myjourney_layout_galleryimageViewleft.setVisibility(View.VISIBLE);
                    cnt = pos + 1;
                    if (Flag5) {
                        gallery.setSelection(pos + 1);
                        cnt = pos + 2;
                        Flag5 = false;
                    }
                } else {
                    gallery.setSelection(pos);
                    cnt = pos;
                    myjourney_layout_galleryimageViewright.setVisibility(View.GONE);
                    myjourney_layout_galleryimageViewleft.setVisibility(View.VISIBLE);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                finish();
            }
        });

        chartContainer.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                Intent i = new Intent(MyJourneySecondScreen.this, GraphPage.class);
                startActivity(i);
            }
        });
        // Each pointer sets the SeekBar to a stage position, records the stage in
        // currentValueSeekbar and starts an upload. Positions depend on the density stored by
        // getDensity: this first pointer uses 3 on low density and 0 elsewhere, and always sends
        // "25".
        my_journey_pointer11.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
				if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
					myjourny_progress.setProgress(3);
					currentValueSeekbar = "25";
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}

				else {
					startPvalue = 0;
					myjourny_progress.setProgress(startPvalue);
					currentValueSeekbar = "25";
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}

			}
        });
        // Second pointer: whichever density branches run, currentValueSeekbar is "50" for the
        // upload started at the end of the handler.
        my_journey_pointer12.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
            	if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
					myjourny_progress.setProgress(28);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				} else if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
					myjourny_progress.setProgress(29);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();

				}

				if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
					myjourny_progress.setProgress(29);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				} else {
					startPvalue = 30;
					myjourny_progress.setProgress(29);
					currentValueSeekbar = "50";
				}
            	
                currentValueSeekbar = "50";
                new YourAsyncTaskPersonal_InfoMyJourney().execute();
            }
        });
        // Third pointer: 65 on extra-high and high density, 64 on medium, 63 on low and on any
        // other density, then "75" is set before the final upload.
        my_journey_pointer13.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
            	if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
					myjourny_progress.setProgress(65);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				} else if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
					myjourny_progress.setProgress(65);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();

				} else if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
					myjourny_progress.setProgress(63);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();

				} else if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
					myjourny_progress.setProgress(64);
					new YourAsyncTaskPersonal_InfoMyJourney().execute();
				}

				else {
					myjourny_progress.setProgress(63);
				}

				currentValueSeekbar = "75";
				new YourAsyncTaskPersonal_InfoMyJourney().execute();

            }
        });
        // Last pointer: progress 100 on every density and stage "100"; startPvalue keeps the same
        // number.
        my_journey_pointer14.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                startPvalue = 100;
                myjourny_progress.setProgress(startPvalue);
                currentValueSeekbar = "100";
                new YourAsyncTaskPersonal_InfoMyJourney().execute();
            }
        });

        // click on a gallery image: view/delete a stored picture or add a new one
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
            public void onItemClick(AdapterView<?> arg0, View v1, final int arg2, long arg3) {
                // Both fields get the clicked slot before the loop, so they are set even when no
                // picture is stored; the loop sets them to the same value on each pass.
                imagePositisec = arg2;
                nemePosition = arg2;
                // check whether a picture is already stored at this position
                for (int i = 0; i < positionImageFromDatabse.size(); i++) {
                    imagePositisec = arg2;
                    nemePosition = arg2;
                    flagImageForgetPos = false;
                    // Stored indexes are strings; parseInt turns each into a slot number, so "3"
                    // matches a click on the 6 Months slot, which sets the flag and ends the scan.
                    int storedSlot = Integer.parseInt(positionImageFromDatabse.get(i));

                    if (imagePositisec == storedSlot) {
                        flagImageForgetPos = true;
                        break;
                    }
                }
                // A stored picture opens mDrawer and wires its view and delete buttons through
                // shareMethod, whose shareFlag is false on this path; an empty slot opens mDrawer1
                // with camera, gallery and cancel. Disable locks the scroll view until a drawer
                // button calls Enable.
                if (flagImageForgetPos) {
                    if (!mDrawer.isOpened()) {
                        mDrawer.animateOpen();
                    }
                    Disable();
                    shareMethod(); // view or delete the stored picture
                } else {
                    PosFlag = arg2;
                    if (!mDrawer1.isOpened())
                        mDrawer1.animateOpen();
                    Disable();

                    // The buttons are looked up on each click and setOnClickListener replaces the
                    // previous listener, so only the handlers holding the latest arg2 stay
                    // attached.
                    Button camera_btn = (Button) mDrawer1.findViewById(R.id.take_picture_yes);
                    Button gallery_btn = (Button) mDrawer1
                            .findViewById(R.id.take_picture_no);

                    Button cancel_btn = (Button) mDrawer1
                            .findViewById(R.id.take_picture_no1);

                    // Request code 1 routes the result to the camera branch of onActivityResult.
                    // galleryImagePosi is fixed before the camera starts because it names the
                    // saved files when the result comes back.
                    camera_btn.setOnClickListener(new View.OnClickListener() {
                    	@Override
                        public void onClick(View v) {
                            mDrawer1.animateClose();
                            Enable();
                            try {
                                galleryImagePosi = arg2;
                                Intent mIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(mIntent, 1);

                                SharedPreferences.Editor prefsEditorrr = myPrefsaddpic
                                        .edit();

                                prefsEditorrr.putString("addPic",
                                        "1");

                                prefsEditorrr.commit();

                                addPicSharedPreValue = "1";

                            } catch (Exception e) {
                            }
                        }
                    });

                    // Request code 0 routes the chosen image to the picker branch of
                    // onActivityResult, which resolves it to a file path.
                    gallery_btn.setOnClickListener(new View.OnClickListener() {
                    	@Override
                        public void onClick(View v) {
                            mDrawer1.animateClose();
                            Enable();
                            try {
                                galleryImagePosi = arg2;

                                Intent gallery = new Intent(
                                        Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(gallery, 0);
                                SharedPreferences.Editor prefsEditorrr = myPrefsaddpic
                                        .edit();

                                prefsEditorrr.putString("addPic",
                                        "1");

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
        // flagPosDialogShow must be set before the dialog is built, because its constructor picks
        // the text from it and its OK handler picks the action; 3 means capture and save the
        // strip.
        save_btnOnImageSharingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagPosDialogShow = 3;
                confirmDialog = new DialogForAppointmOkBtn(
                        MyJourneySecondScreen.this,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                confirmDialog.setCancelable(false);
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmDialog.show();
                grid_view.setFocusableInTouchMode(true);
            }
        });
        // share drawer with Facebook, email and cancel options
        sharee_btn.setOnClickListener(new View.OnClickListener() {
            // Opens the share drawer and wires its three buttons on each press; the third, found
            // by the id save_image_btn, only closes the drawer.
            @SuppressLint("DefaultLocale")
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
                        // The bottom bar is hidden and the strip rebuilt from the current pictures
                        // so the capture in postImagefacebook holds only the strip; the capture
                        // makes the bar visible again.
                        baseLinearLayout_bottom.setVisibility(View.GONE);
                        drawershere.close();
                        grid_view.setAdapter(new GridAdapter(getApplicationContext()));
                        postImagefacebook();
                    }
                });
                email_image_btn.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onClick(View v) {
                        drawershere.animateClose();
                        Enable();
                        baseLinearLayout_bottom.setVisibility(View.GONE);

                        lodingProgressDialog = ProgressDialog.show(
                                MyJourneySecondScreen.this, "", "Loading", true);

                        // A 100 ms sleep on a helper thread lets the Loading dialog be drawn
                        // before emailShare, which builds and writes the capture on the UI thread;
                        // the dialog is dismissed just before that work starts.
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
        // current month and year
        SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
        // The "MM-yyyy" text splits on "-" into month and four-digit year, so index 1 is the year
        // kept in currentYear.
        currentDateandTime = sdf.format(new Date());
        String[] yyyy = currentDateandTime.split("-");
        currentYear = yyyy[1];
        // Runs after the optional external import, so pictures just copied by getImageFromSdCard
        // are read back from the app directory as well; GridAdapter's TreeMap keeps one picture
        // per month either way.
        saveImageToAppPathNew(ctx);
        gallery.setSelection(1);
    }
    
    // Enable and Disable come in pairs around every drawer: they switch both the view's enabled
    // state and LockableScrollView scrolling for the same scroll view.
    public void Enable() {
        myjourney_scrollView.setEnabled(true);
        LockableScrollView scroller = (LockableScrollView) findViewById(R.id.myjourney_scrollView);
        scroller.setScrollingEnabled(true);
    }
    public void Disable() {
        myjourney_scrollView.setEnabled(false);
        LockableScrollView scroller = (LockableScrollView) findViewById(R.id.myjourney_scrollView);
        scroller.setScrollingEnabled(false);
    }
    
    // Request code 0 is the media picker and 1 the camera. Both paths replace the slot's
    // placeholder, save an external copy and an app-directory copy, append the picture to the
    // share lists and rebuild the gallery; failures inside either branch are caught and logged.
    @Override
    @SuppressLint("SdCardPath")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
           
            try {
                // Resolves the picked content Uri to a file path through the MediaStore DATA
                // column, then loadBitmap scales that file to fit 200 by 200 before it replaces
                // the slot's placeholder.
                Uri selectedimage = data.getData();
                String[] filepathcolumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(selectedimage, filepathcolumn, null, null, null);
                cursor.moveToFirst();
                int columnindex = cursor.getColumnIndex(filepathcolumn[0]);
                filepath = cursor.getString(columnindex);
                cursor.close();
                try {
                    // Opening the file first makes an unreadable path throw FileNotFoundException,
                    // which skips the slot update and goes to the catch below.
                    new FileInputStream(filepath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    bm = loadBitmap(filepath, 200, 200);
                    bitmapArray.set(imagePositisec, bm);
                    positionImageFromDatabse.add(String.valueOf(imagePositisec));
                    addPicArray.set(imagePositisec, "");
                    // External copy named "pos<slot>-<label>", for example "pos3-6 Months" for
                    // slot 3; getImageFromSdCard and daleteImageFromSdcard parse exactly this
                    // form.
                    saveImageDataInSdCard(bm, "pos"
                            + galleryImagePosi + "-" + arString[nemePosition]);
                    new PicAdapter(getApplicationContext()).AddImage(bm, arString[nemePosition]);
                    gallery.setAdapter(new PicAdapter(getApplicationContext()));
                    flag = true;
                } catch (Exception e) {
                    Log.e("Error reading file", e.toString());
                }
                // Example: a path ending in "/IMG_1.jpg" gives imagename "IMG_1" and imagetype
                // "jpg"; imageflag 1 marks a picked image, while the camera branch sets 2.
                int i = filepath.lastIndexOf("/");
                imagename = filepath.substring(i + 1, filepath.lastIndexOf("."));
                imagetype = filepath.substring(filepath.lastIndexOf(".") + 1);
                imageflag = 1;
                
                // The app-directory copy is named "<label>pos<slot>.png", for example "6
                // Monthspos3.png"; saveImageToAppPathNew and saveImageDelete parse this form, so
                // the three must change together. mkdir creates only the last directory level.
                File Imagedirectory = new File("/data/data/com.aldalor.activity/databases/ALDALOR");
                if (!Imagedirectory.exists()) {
                    Imagedirectory.mkdir();
                }
                FileOutputStream outputStream = null;
                int quality = 100;
                File file = new File(Imagedirectory.getPath() + "/" + arString[nemePosition] + "pos" + galleryImagePosi + ".png");
                try {
                    if (data.getData() != null) {
                        file.createNewFile();
                        outputStream = new FileOutputStream(file);
                        BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                        bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
                        bos.flush();
                        bos.close();
                        SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
                        // Marking flagSdCardImage "1" makes later launches skip the external
                        // import in onCreate; here it is written only when the picked data carried
                        // a Uri and the copy was written without error.
                        prefsEditorrr.putString("flagSdCardImage", "1");
                        prefsEditorrr.commit();
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The camera result carries only the small bitmap in the "data" extra, which is used
        // without scaling; the slot comes from nemePosition, equal to imagePositisec because both
        // are set by the same click.
        if (requestCode == 1) {
               
            File Imagedirectory = new File("/data/data/com.aldalor.activity/databases/ALDALOR");
            if (!Imagedirectory.exists()) {
                Imagedirectory.mkdir();
            }
            FileOutputStream outputStream = null;
            int quality = 100;
            // The random UUID only becomes imagename; the files still use the label and slot form.
            String randomUUIDString = UUID.randomUUID().toString();
            File file = new File(Imagedirectory.getPath() + "/" + arString[nemePosition] + "pos" + galleryImagePosi + ".png");
            try {
                if (data.getExtras() != null) {
                    bm = (Bitmap) data.getExtras().get("data");

                    bitmapArray.set(nemePosition, bm);
                    new PicAdapter(getApplicationContext()).AddImage(bm, arString[nemePosition]);
                    positionImageFromDatabse.add(String.valueOf(imagePositisec));
                    addPicArray.set(imagePositisec, "");
                    gallery.setAdapter(new PicAdapter(getApplicationContext()));
                    // After a first picture has been added, a camera result that also carries a
                    // content Uri has that media entry deleted through the content resolver.
                    if (flag && data.getData() != null)
                        ctx.getContentResolver().delete(data.getData(), null, null);
                    flag = true;

                    saveImageDataInSdCard(bm, "pos"
                            + galleryImagePosi + "-" + arString[nemePosition]);
                    try {
                        file.createNewFile();
                        outputStream = new FileOutputStream(file);

                        BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                        bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Written after the try, so in the camera branch the flag is set whether or not the
            // thumbnail was saved.
            SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
            prefsEditorrr.putString("flagSdCardImage", "1");
            prefsEditorrr.commit();
            imagetype = "png";
            imagename = randomUUIDString;
            imageflag = 2;
        }
        
        View.OnClickListener click = new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                if (!mFacebook.isSessionValid()) {
                    mFacebook.authorize(MyJourneySecondScreen.this, new String[] {
                            "publish_stream", "email", "user_groups", "read_stream",
                            "user_about_me", "offline_access", "user_birthday" },
                            Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
                } else {
                    try {
                        JSONObject json = Util.parseJson(mFacebook.request("me"));
                        facebookID = json.getString("id");
                        facebookEmail = json.getString("email");
                        FB_Id = facebookID;
                        FB_EmailId = facebookEmail;
                    } catch (FacebookError e) {
                        Toast.makeText(MyJourneySecondScreen.this, e.toString(),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        Toast.makeText(MyJourneySecondScreen.this, e.toString(),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }
            }
        };

    }
    
    // Captures the whole strip, not just its visible part: the second layout call forces grid_view
    // to screenShotwidth by screenShotheight, and getWidth and getHeight then report that size for
    // the bitmap. It needs a GridAdapter row to have been bound, since row_myjourneyImageViewGrid
    // is set there. Example: 480 px wide with three pictures gives 480 + 209 × 5 = 1525 by 418.
    public void postImagefacebook() {

        try {
            screenShotHeightWidth();
            row_myjourneyImageViewGrid.setVisibility(View.VISIBLE);
            grid_view.setDrawingCacheEnabled(true);
            grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            grid_view.layout(0, 0, grid_view.getMeasuredWidth(), grid_view.getMeasuredHeight());
            grid_view.layout(0, 0, screenShotwidth, screenShotheight);
            grid_view.buildDrawingCache(true);
            Bitmap screenshot = Bitmap.createBitmap(grid_view.getWidth(), grid_view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            grid_view.draw(c);
            bmFb = screenshot;
            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored session is restored first; without a valid one, authorization runs and
        // LoginDialogListener.onComplete does the upload, otherwise the upload runs below.
        SessionStore.restore(mFacebook, MyJourneySecondScreen.this);
        if (!mFacebook.isSessionValid()) {
            mFacebook.authorize(MyJourneySecondScreen.this,
                    new String[] { "publish_stream", "email", "user_groups", "read_stream",
                            "user_about_me", "offline_access" }, Facebook.FORCE_DIALOG_AUTH,
                    new LoginDialogListener());
        } else {
            // Shown before the worker starts; postOnWall or shareFailed dismisses it on the UI
            // thread.
            progress.show();
            // mFacebook.request blocks on the network, so the "me" lookup and postOnWall run on a
            // separate thread; shareFailed closes the dialog if the lookup fails.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        JSONObject json = Util.parseJson(mFacebook.request("me"));
                        facebookID = json.getString("id");
                        try {
                            postOnWall();
                            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
                        }
                    } catch (FacebookError e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ee) {
                            Toast.makeText(MyJourneySecondScreen.this, ee.toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        shareFailed(e);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ee) {
                            Toast.makeText(MyJourneySecondScreen.this, ee.toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        shareFailed(e);
                    }
                }
            });
            t.start();
            myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
        }
    }
    
    // Uploads bmFb, the last strip capture, as PNG bytes to the "me/photos" graph path with a
    // fixed message and file name, then shows the outcome in an alert on the UI thread and returns
    // to the share layout.
    public void postOnWall() {
        try {
            myjourney_grid_view_ScreensLL_Btn.setVisibility(View.VISIBLE);
            boolean shared = false;

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                bmFb.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] data = baos.toByteArray();

                Bundle parameters = new Bundle();
                parameters.putString("message", "Native Facebook Side");
                parameters.putString("filename", "Dessert Dash");
                parameters.putByteArray("image", data);

                mFacebook.request("me/photos", parameters, "POST");
                shared = true;

                handler.sendEmptyMessage(0);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try whether or not the upload threw; only an upload that went
            // through is told as a success.
            final String message = shared ? "Successful Share Image" : "Something went wrong. Please try again.";
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        progress.dismiss();
                        alertbox.setMessage(message);
                        alertbox.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });
                        alertbox.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Pressing the share button again re-enters share mode, which rebuilds the strip
            // layout from the current pictures when any exist.
            share_btn_on_gallery_myjourney.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Closes the progress dialog and shows why the share failed; runs from any thread.
    void shareFailed(final Throwable error) {
        runOnUiThread(new Runnable() {
            public void run() {
                progress.dismiss();
                Toast.makeText(MyJourneySecondScreen.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Loads the pictures kept in the app directory; file names are <month>pos<index>.png
    @SuppressLint("SdCardPath")
    public String saveImageToAppPathNew(Context ctx) {

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
        String fileSavePath = "/data/data/com.aldalor.activity/databases/ALDALOR";
        Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
        File Imagedirectory = new File(fileSavePath);
        if (!Imagedirectory.exists()) {
            Imagedirectory.mkdirs();
        }
        int i = 0;
        // Each file becomes one stored slot: its index is recorded, a bitmap scaled to fit 200 by
        // 200 replaces the placeholder, the caption is cleared and the picture joins the share
        // lists under the month from its name. A slot that is not a number throws
        // NumberFormatException, which is not a FileNotFoundException and so leaves this method.
        for (File file : Imagedirectory.listFiles()) {
            try {

                // Parses "<month>pos<index>.png" back into its parts. Example: "…/ALDALOR/6
                // Monthspos3.png" splits on "pos" into "…/ALDALOR/6 Months" and "3.png". Splitting
                // the first part on the case-sensitive "ALDALOR" and dropping the leading "/"
                // gives "6 Months", and the part before "." gives slot 3.
                pattens = file.toString().split("pos");

                String[] strfirst = (pattens[0].split("ALDALOR"));
                String name_monthh = (strfirst[1].substring(1, strfirst[1].length()));

                String strmatcher = pattens[1];

                int dotIndex = strmatcher.indexOf(".");
                strmatcher = strmatcher.substring(0, dotIndex);
                int positionImageFromDataba = Integer.parseInt(strmatcher);

                positionImageFromDatabse.add(strmatcher);

                Uri uri = Uri.fromFile(file);

                // The stream opened here only makes a missing file throw FileNotFoundException,
                // which skips that file; the bitmap itself is decoded from the path by loadBitmap.
                InputStream in = cr.openInputStream(uri);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;

                Bitmap bm1 = loadBitmap(file.getPath(), 200, 200);
                bitmapArrayFromdataBase.add(bm1);
                bitmapArray.set(positionImageFromDataba, bm1);

                addPicArray.set(positionImageFromDataba, "");

                new PicAdapter(ctx).AddImage(bm1, name_monthh);
                // The gallery gets a fresh adapter after every file, so each restored slot shows
                // as soon as it is loaded.
                gallery.setAdapter(new PicAdapter(ctx));

                i++;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        System.gc();
        return fileSavePath;
    }
    
    // Deletes the app-directory picture at the selected position
    @SuppressLint("SdCardPath")
    public String saveImageDelete(Context ctx) throws FileNotFoundException {
        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer1);
        String fileSavePath = "/data/data/com.aldalor.activity/databases/ALDALOR";
        String strmatcher;
        Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
        File Imagedirectory = new File(fileSavePath);
        if (!Imagedirectory.exists()) {
            Imagedirectory.mkdirs();
        }
        int i = 0;
        for (File file : Imagedirectory.listFiles()) {
            pattens = file.toString().split("pos");
            strmatcher = pattens[1];
            int dotIndex = strmatcher.indexOf(".");
            strmatcher = strmatcher.substring(0, dotIndex);
            int positionImageFromDataba = Integer.parseInt(strmatcher);

            if (positionImageFromDataba == imagePositisec) {
            	file.delete();
                bitmapArray.set(positionImageFromDataba, null);
                addPicArray.set(positionImageFromDataba, "add image");
                gallery.setAdapter(new PicAdapter(getApplicationContext()));
            }
            i++;
        }
        System.gc();
        return fileSavePath;
    }
    
    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }

    // Returns "ldpi" for densityDpi up to 120, "mdpi" up to 160 and "hdpi" for anything above, so
    // 320 also gives "hdpi"; it also stores the resources' densityDpi in dpiClassification. For a
    // non-Activity context it returns "hdpi" and leaves dpiClassification unchanged.
    public static String getDensity(Context context) {
        String r;
        DisplayMetrics metrics = new android.util.DisplayMetrics();

        if (!(context instanceof Activity)) {
            r = "hdpi";
        } else {
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            dpiClassification = dm.densityDpi;
            if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW)
                r = "ldpi";
            else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
                r = "mdpi";
            else
                r = "hdpi";

        }
        return r;
    }

    // Captures the share strip and hands it to a mail app
    public void emailShare() {

        grid_view.setAdapter(new GridAdapter(getApplicationContext()));
        screenShotHeightWidth();

        if (drawershere.isOpened())
            drawershere.close();
        Bitmap bm1;
        File imageFile = null;
        try {

            grid_view.setDrawingCacheEnabled(true);
            grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            grid_view.layout(0, 0, grid_view.getMeasuredWidth(), grid_view.getMeasuredHeight());

            grid_view.layout(0, 0, screenShotwidth, screenShotheight);

            grid_view.buildDrawingCache(true);

            Bitmap screenshot = Bitmap.createBitmap(grid_view.getWidth(), grid_view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            grid_view.draw(c);
            bm1 = screenshot;

            BitmapDrawable drawable = new BitmapDrawable(bm1);
            imageFile = new File(Environment.getExternalStorageDirectory() + "/bari" + ".png");
            imageFile.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm1.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bitmapdata);
        } catch (Exception e) {

        }

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("image/PNG");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Image Sharing");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Share your image from aldalor");
        emailIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("file://" + imageFile));
        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo best = null;
        // Each match whose class name contains "mail", ignoring case, overwrites best, so the last
        // such match in the package manager's order is launched.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.name.toLowerCase().contains("mail"))
                best = info;
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            startActivity(emailIntent);
        }
        baseLinearLayout_bottom.setVisibility(View.VISIBLE);
        share_btn_on_gallery_myjourney.performClick();
    }

    // Maps a month label to its slot by exact, case-sensitive match, so "12 Months" gives 5; a
    // null or unknown label returns 0, the same as "Before".
    public static int getposition(String ss) {

        String[] arString = { "Before", "1 Month", "3 Months", "6 Months", "9 Months",
                "12 Months", "15 Months", "18 Months", "21 Months", "24 Months", "27 Months",
                "30 Months", "33 Months", "36 Months", };
        int pos = 0;
        for (int i = 0; i < arString.length; i++) {
            if (arString[i].equals(ss)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    // Drops leading '0' characters and space characters, so "  007" becomes "7". If every
    // character is a zero or a space, the else branch never runs and the input comes back
    // unchanged, so "000" stays "000"; an empty string is returned as is.
    public static String getNumber(String source) {
        String pre = source;
        for (int i = 0; i < pre.length(); i++) {

            char c = pre.charAt(i);
            if (c == '0' || Character.isSpaceChar(c)) {

            } else {
                source = pre.substring(i);
                break;
            }
        }
        return source;
    }

    // Wires the view/delete drawer buttons, or switches to the share layout when shareFlag is set
    public void shareMethod() {

        Button view_image_btn = (Button) findViewById(R.id.view_image_btn);
        Button delete_image_btn = (Button) findViewById(R.id.delete_image_btn);
        Button cancel_image_btn = (Button) findViewById(R.id.delete_image_btn1);

        // Non-share path: wires the buttons in mDrawer, which the gallery click opened. View
        // passes the slot to FullScreenActivity as "id2" and sets the static imagePosition to 1;
        // delete sets flagPosDialogShow to 2 before building the confirmation dialog, whose OK
        // handler deletes the files.
        if (!shareFlag) {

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

                        Intent i = new Intent(MyJourneySecondScreen.this, FullScreenActivity.class);
                        imagePosition = 1;
                        i.putExtra("id2", imagePositisec);
                        MyJourneySecondScreen.this.startActivity(i);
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
                        flagPosDialogShow = 2;
                        confirmDialog = new DialogForAppointmOkBtn(
                                MyJourneySecondScreen.this,
                                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        confirmDialog.setCancelable(false);
                        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        confirmDialog.show();

                        if (flagForDeleteImage) {
                            flagForDeleteImage = false;
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Share path: hides the journey views, shows the strip with its share and save
            // buttons, and rebuilds both adapters. The strip's back arrow restarts this activity
            // with CLEAR_TOP and NEW_TASK, so onCreate rebuilds the slot screen from the files;
            // shareFlag is cleared afterwards so the next call takes the other path.
            Enable();
            try {
                rell_myjourney.setVisibility(View.GONE);
                pre_btn_myjourney.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);

                myjourney_coverRL.setVisibility(View.GONE);
                myjourney_scrollView.setVisibility(View.GONE);
                base_layout_tab_back.setVisibility(View.GONE);

                base_layout_my_setting_imageview.setVisibility(View.GONE);

                backBtn.setKeepScreenOn(false);
                rell_myjourney.setKeepScreenOn(false);
                myjourney_coverRL.setKeepScreenOn(false);
                myjourney_scrollView.setKeepScreenOn(false);
                backBtn.setKeepScreenOn(false);
                pre_btn_myjourney.setKeepScreenOn(false);

                myjourney_grid_view_LL.setVisibility(View.VISIBLE);
                myjourney_grid_view_LL.setKeepScreenOn(true);

                grid_view.setVisibility(View.VISIBLE);
                base_layout_tab_back2.setVisibility(View.VISIBLE);

                sharee_btn.setVisibility(View.VISIBLE);
                save_btnOnImageSharingPage.setVisibility(View.VISIBLE);

                gallery.setAdapter(new PicAdapter(getApplicationContext()));

                grid_view.setAdapter(new GridAdapter(getApplicationContext()));
                grid_view.performClick();

                base_layout_back_imageview2.setOnClickListener(new View.OnClickListener() {
                	@Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyJourneySecondScreen.this,
                                MyJourneySecondScreen.class);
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

    // Handles the authorization dialog. On success it fetches "me", saves the session through
    // SessionStore so later shares restore it, and uploads on a worker thread as postImagefacebook
    // does; failures close the progress dialog through shareFailed. The three failure toasts end
    // in 1, 2 and 3 to tell a Facebook error, a dialog error and a cancel apart.
    public final class LoginDialogListener implements com.facebook.android.Facebook.DialogListener {
    	@Override
        public void onComplete(Bundle values) {

            progress.show();
            Thread t = new Thread(new Runnable() {
            	@Override
                public void run() {
                    try {
                        JSONObject json = Util.parseJson(mFacebook.request("me"));
                        facebookID = json.getString("id");

                        SessionStore.save(mFacebook, MyJourneySecondScreen.this);

                        try {
                            postOnWall();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (FacebookError e) {
                        shareFailed(e);
                    } catch (Exception e) {
                        shareFailed(e);
                    }
                }
            });
            t.start();

        }
    	@Override
        public void onFacebookError(FacebookError e) {
            Toast.makeText(MyJourneySecondScreen.this,
                    "Something went wrong. Please try again." + "1" + e.toString(), Toast.LENGTH_LONG).show();
        }
    	@Override
        public void onError(DialogError e) {
            Toast.makeText(MyJourneySecondScreen.this,
                    "Something went wrong. Please try again." + "2" + e.toString(), Toast.LENGTH_LONG).show();
        }
    	@Override
        public void onCancel() {
            Toast.makeText(MyJourneySecondScreen.this, "Something went wrong. Please try again.3",
                    Toast.LENGTH_LONG).show();

        }
    }

    // Upload listener that logs the reply and reads its "src" field into a local; JSON and
    // Facebook errors are only logged as warnings, and every other callback does nothing.
    public class SampleUploadListener extends BaseRequestListener {
        public void onComplete(final String response, final Object state) {
            try {
                Log.d("Facebook-Example", "Response: " + response.toString());
                JSONObject json = Util.parseJson(response);
                final String src = json.getString("src");
            } catch (JSONException e) {
                Log.w("Facebook-Example", "JSON Error in response");
            } catch (FacebookError e) {
                Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
            }
        }

        @Override
        public void onFacebookError(FacebookError e, Object state) {}

        @Override
        public void onComplete(String response) {}

        @Override
        public void onIOException(IOException e) {}

        @Override
        public void onFileNotFoundException(FileNotFoundException e) {}

        @Override
        public void onMalformedURLException(MalformedURLException e) {}

        @Override
        public void onFacebookError(FacebookError e) {}
    }

    // Writes the bitmap as PNG to AldaLorImages/<imageName>.png, creating the file if needed. The
    // folder is created in onCreate.
    public void saveImageDataInSdCard(Bitmap bitmap, String imageName) {
        Bitmap bmm = bitmap;

        BitmapDrawable drawable = new BitmapDrawable(bmm);
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/AldaLorImages/"
                + imageName + ".png");

        try {
            imageFile.createNewFile();
        } catch (IOException e1) {

            e1.printStackTrace();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole PNG is built in memory before writing; PNG is lossless, so the quality
        // argument of 100 has no effect.
        bmm.compress(Bitmap.CompressFormat.PNG, 100, bos);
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

    // Bitmaps decoded by getImageFromSdCard, in the order the folder listing returns the files.
    ArrayList<Bitmap> sdCardImageNameArrayStrings;
    String picname = "0";
    String flagSdCardImage = "";
    // pos, like galleyPos, holds the last Gallery row position; total and val are changed only by
    // handlerr.
    int pos = 0, cnt = 0, total_month = 0, total = 0, val = 0;
    String currentyear = "";
    double max_weight = 0.0;
    // Screen density in dpi, 0 until getDensity runs with an Activity; static, so every instance
    // shares it.
    static int dpiClassification = 0;

    // Restores pictures from external storage (pos<index>-<month>.png) and copies them into the app directory
    public String getImageFromSdCard() {
        String fileSavePath = Environment.getExternalStorageDirectory() + "/AldaLorImages";

        Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
        File Imagedirectory = new File(fileSavePath);
        if (!Imagedirectory.exists()) {
            Imagedirectory.mkdirs();
        }
        int i = 0;
        // Example: "pos3-6 Months.png" splits on "pos" into the folder path and "3-6 Months.png",
        // then on "-" into "3" and "6 Months.png", giving slot 3 and month "6 Months". None of the
        // labels contains "-", so the second split always yields exactly slot and label.
        for (File file : Imagedirectory.listFiles()) {
            try {

                pattens = file.toString().split("pos");

                String[] strfirst = (pattens[1].split("-"));
                int dotIndex = strfirst[1].indexOf(".");
                String name_monthh = strfirst[1].substring(0, dotIndex);

                String strmatcher = strfirst[0];

                int positionImageFromDataba = Integer.parseInt(strmatcher);
                positionImageFromDatabse.add(strmatcher);

                Uri uri = Uri.fromFile(file);
                InputStream in = cr.openInputStream(uri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                // Decoded at half width and height through inSampleSize 2 rather than through
                // loadBitmap, so these pictures are not limited to 200 by 200.
                Bitmap bm1 = BitmapFactory.decodeStream(in, null, options);
                sdCardImageNameArrayStrings.add(bm1);
                bitmapArray.set(positionImageFromDataba, bm1);
                addPicArray.set(positionImageFromDataba, "");
                new PicAdapter(ctx).AddImage(bm1, name_monthh);
                // Copies the picture into the app directory under the "<label>pos<slot>.png" name,
                // taking the label from arString by slot rather than from the file name, so
                // saveImageToAppPathNew finds it on later launches.
                File Imagedirectory1 = new File(
                        "/data/data/com.aldalor.activity/databases/ALDALOR");
                if (!Imagedirectory1.exists()) {
                    Imagedirectory1.mkdir();
                }
                FileOutputStream outputStream = null;
                int quality = 100;
                File file1 = new File(Imagedirectory1.getPath() + "/"
                        + arString[Integer.parseInt(strmatcher)] + "pos" +
                        Integer.parseInt(strmatcher) + ".png");
                try {
                    file1.createNewFile();
                    outputStream = new FileOutputStream(file1);

                    BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                    bm1.compress(Bitmap.CompressFormat.PNG, quality, bos);
                    bos.flush();
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                i++;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        // The gallery is rebuilt once after the loop. A non-numeric slot throws
        // NumberFormatException, which ends the import, since only FileNotFoundException is caught
        // per file.
        gallery.setAdapter(new PicAdapter(ctx));
        System.gc();
        return fileSavePath;
    }
    
    // Deletes every external file whose "pos<slot>-" prefix matches imagePositisec, so copies
    // saved under different labels for the same slot all go. A name without "pos" throws
    // ArrayIndexOutOfBoundsException and one without a numeric slot NumberFormatException, either
    // of which ends the loop.
    public void daleteImageFromSdcard() {
        String fileSavePath = Environment.getExternalStorageDirectory() + "/AldaLorImages";

        Log.e("TEST PATHHHHHHHHHHHH", fileSavePath);
        File Imagedirectory = new File(fileSavePath);
        if (!Imagedirectory.exists()) {
            Imagedirectory.mkdirs();
        }
        int i = 0;
        for (File file : Imagedirectory.listFiles()) {
            String[] strfirst = file.toString().split("pos")[1].split("-");

            String strmatcher = strfirst[0];

            int positionImageFromDataba = Integer.parseInt(strmatcher);
            if (positionImageFromDataba == imagePositisec) {
                file.delete();
            }
            i++;
        }
        System.gc();

    }

    // Row views for one GridAdapter cell; getView makes a new holder on each call, so the holder
    // field only points at the latest row.
    public class ViewHolder {
        TextView textView, row_myjourneyTextView_grid;
        ImageView row_myjourneyImageViewGrid;
        FrameLayout topLLBackwhite;
    }
    
    // Sends the first loaded profile back through edit_profile unchanged, except for the stage in
    // currentValueSeekbar and the rebuilt date. A Loading dialog that cannot be cancelled covers
    // the call; the reply is only checked for a "response" object, and any failure is dropped
    // without a message.
    class YourAsyncTaskPersonal_InfoMyJourney extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        @Override
        protected void onPreExecute() {
            _ProgressDialog = ProgressDialog.show(MyJourneySecondScreen.this, "", "Loading", true);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                PostMethodInterface commonPost = new CommonPostMethodBridanor();
                // date is the "year-month-day" text built from the surgery date in
                // YourAsyncTaskMyJourney and stays null when that date was empty or has not loaded
                // yet.
                GetResponceForParse1 = commonPost.edit_profile(clinic_id, locationId,
                        user_id1,
                        GetResponceArray.get(0).getName(),
                        GetResponceArray.get(0).getLast_name(),
                        GetResponceArray.get(0).getEmail(),
                        GetResponceArray.get(0).getPhone_no(),
                        GetResponceArray.get(0).getStartWeight(),
                        GetResponceArray.get(0).getEndWeight(),
                        date,
                        GetResponceArray.get(0).getSurgery_type(),
                        currentValueSeekbar);
                Log.d("GetResponceForParse------------------------------------",
                        GetResponceForParse1);
              } catch (Exception e) {
                new String();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            _ProgressDialog.dismiss();
            try {
                JSONObject resParent = new JSONObject(GetResponceForParse1);
                resParent.getJSONObject("response");
                
            } catch (Exception e) {
                new String();
            }
        }

    };
    
    // Fetches and parses the profile in the background, then fills the name, weights, stage,
    // surgery short name and dates on the UI thread. If fetching or parsing throws, an empty
    // MyJourney_bean is appended to the list.
    class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        @Override
        protected void onPreExecute() {
            _ProgressDialog = ProgressDialog.show(MyJourneySecondScreen.this, "", "Loading", true);
        }
        @Override
        protected Void doInBackground(Void... params) {

            try {
                PostMethodInterface commonPost = new CommonPostMethodBridanor();
                GetResponceForParse = commonPost.myJourney(user_id1);
                BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
                GetResponceArray = new ArrayList<MyJourney_bean>();
                GetResponceArray = commonMethodPars
                        .getMyjourneyModelParse(GetResponceForParse);
                Log.d("GetResponceForParse------------------------------------",
                        GetResponceForParse);
            } catch (Exception e) {
                GetResponceArray.add(new MyJourney_bean());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	try{
        		if (GetResponceArray.size() != 0) {
                	// locationId is kept for the edit_profile upload; each weight string gets a "
                	// lbs" suffix.
                	locationId=GetResponceArray.get(0).getLocationId();
                    strcurrent_weight_img = GetResponceArray.get(0).getCurrent_weight() + " lbs";
                    strtarget_weight_img = GetResponceArray.get(0).getEndWeight() + " lbs";
                    strstarting_weight_img = GetResponceArray.get(0).getStartWeight() + " lbs";

                    txt_name.setText(GetResponceArray.get(0).getName() + " "
                            + GetResponceArray.get(0).getLast_name());
                    final String strSurgery_date1 = GetResponceArray.get(0).getSurgery_date()
                            .toString();

                    // Weight lost is start minus current, both parsed as whole numbers, so "250"
                    // and "210" give "40". A value such as "250.5" throws NumberFormatException
                    // into the outer catch, so the stage, surgery type and dates after this line
                    // are not set.
                    strweight_loss_img1 = String.valueOf(Integer.valueOf(GetResponceArray.get(0)
                            .getStartWeight()).intValue()
                            - Integer.valueOf(GetResponceArray.get(0).getCurrent_weight())
                                    .intValue());

                    strjourney=GetResponceArray.get(0).getJourney();
                    // Maps the server's stage to a density-specific SeekBar position, so "75" on
                    // medium density gives 64, and "100" gives 97 on low density and 100
                    // otherwise; a stage outside the four values leaves the bar where it is.
                    if (strjourney.equals("25")) {
						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(3);
						} else {
							startPvalue = 0;
							myjourny_progress.setProgress(0);
						}

                    } if (strjourney.equals("50")) {
                    	if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
							myjourny_progress.setProgress(29);
						}

						if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
							myjourny_progress.setProgress(29);
						}
                    	if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
							myjourny_progress.setProgress(29);
						}
						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(28);
						}
                     }
                    if (strjourney.equals("75")) {
                    	if (dpiClassification == DisplayMetrics.DENSITY_XHIGH) {
							myjourny_progress.setProgress(65);
						}

						if (dpiClassification == DisplayMetrics.DENSITY_HIGH) {
							myjourny_progress.setProgress(65);
						}
                    	if (dpiClassification == DisplayMetrics.DENSITY_MEDIUM) {
							myjourny_progress.setProgress(64);
						}

						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(63);
						}

                     }if (strjourney.equals("100")) {
						if (dpiClassification == DisplayMetrics.DENSITY_LOW) {
							myjourny_progress.setProgress(97);
							currentValueSeekbar = "100";
						} else {
							startPvalue = 100;
							myjourny_progress.setProgress(startPvalue);
						}
						currentValueSeekbar = "100";

                    } 

                    // short name of the surgery type
                    for (int ii = 0; ii < type_surgeonsNameArray.length; ii++) {
                        // The match is exact and case-sensitive; no match leaves
                        // strsurgery_type_img at its previous value, "" on a first load.
                        if (type_surgeonsNameArray[ii].equals(GetResponceArray.get(0)
                                .getSurgery_type().toString())) {
                            strsurgery_type_img = shortNameSurgery[ii];
                        }
                    }
                    
                    // The surgery date is split on "-" into parts 0, 1 and 2, used as day, month
                    // and year, so "DD-MM-YYYY" gives strdate_img "MM-DD-YYYY" and date
                    // "YYYY-MM-DD". Fewer than three parts throws ArrayIndexOutOfBoundsException
                    // into the catch.
                    if (!(strSurgery_date1.equals("")) && strSurgery_date1 != null) {
                        final String arreydate[] = strSurgery_date1.split("-");
                        currenStrday = arreydate[0];
                        currentMonthset = arreydate[1];
                        currentyear = arreydate[2];
                        strdate_img = currentMonthset + "-" + currenStrday + "-" + currentyear;

                        final String arreydate1[] = strSurgery_date1.split("-");
                        String currenStrday1 = arreydate1[0];
                        String currentMonthset1 = arreydate1[1];
                        String currentyear1 = arreydate1[2];
                        date = currentyear1 + "-" + currentMonthset1 + "-" + currenStrday1;

                    }
                }
                // Both exits dismiss the dialog; the catch also appends an empty MyJourney_bean.
                _ProgressDialog.dismiss();
        	}catch(Exception e)
        	{
        		_ProgressDialog.dismiss();
        		GetResponceArray.add(new MyJourney_bean());
        	}
        }

    };
    String currentDateandTime = "";
    String currentYear = "";
    String clinic_name_tit = "";
    String location_name = "";
    String locationId = "";
    String addPicSharedPreValue = "0";
    // galleyPos is the last row position PicAdapter.getView built, read by the arrow buttons to
    // step the selection.
    int galleyPos = 0;
    // Decides the text of DialogForAppointmentShareImage; "1" shows success.
    String shareImagesRes = "0";
    boolean isRunning;

    // Loads weight history: element 0 of the parsed list carries the maximum weight and the month
    // count, and every later element one point. The point arrays are one shorter than the list, so
    // four elements give three points, and an empty list leaves them unset.
    class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {
        private ProgressDialog _ProgressDialog;
        @Override
        protected void onPreExecute() {
            _ProgressDialog = ProgressDialog.show(MyJourneySecondScreen.this, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                PostMethodInterface commonPost = new CommonPostMethodBridanor();
                GetResponceForParse = commonPost.graph_show(clinic_id,user_id1);
                BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
                GetResponceGraphArray = new ArrayList<Graph_Bean>();
                GetResponceGraphArray = commonMethodPars.getGraph(GetResponceForParse);
                Log.d("GetResponceForParse------------------------------------",
                        GetResponceForParse);
            } catch (Exception e) {
                GetResponceGraphArray.add(new Graph_Bean());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            _ProgressDialog.dismiss();
            try {
                if (GetResponceGraphArray.size() != 0) {
                    arrayweight = new String[GetResponceGraphArray.size() - 1];
                    lbsWeightDate = new int[GetResponceGraphArray.size() - 1];
                    lbsWeight11 = new int[GetResponceGraphArray.size() - 1];

                    max_weight = Double.parseDouble(GetResponceGraphArray.get(0).getMax_weight());
                    total_month = Integer
                            .parseInt(GetResponceGraphArray.get(0).getTotal_month());
                    int j = 0;
                    // Each month text is split on "-", part 0 kept as currentyear and part 1
                    // parsed into lbsWeightDate, so "YYYY-03" stores 3. The weight must be a
                    // whole-number text; otherwise the catch appends an empty Graph_Bean and the
                    // remaining points stay 0.
                    for (int i = 1; i < GetResponceGraphArray.size(); i++) {
                        String strSplite[] = GetResponceGraphArray.get(i).getMonth().split("-");

                        String dayy = strSplite[1];
                        currentyear = strSplite[0];
                        lbsWeightDate[j] = Integer.parseInt(dayy);
                        lbsWeight11[j] = Integer
                                .parseInt(GetResponceGraphArray.get(i).getWeight());

                        j++;
                    }

                }
            } catch (Exception e) {
                GetResponceGraphArray.add(new Graph_Bean());
            }
        }

    };
    int startPvalue = 25;
    ArrayList<LocationBean> locationBean;

    String idValue[] = null, locationNameValue[] = null;
    // Mode of the confirmation dialog: 1 edit profile, 2 delete picture, 3 save strip; set back to
    // 0 when a dialog finishes.
    int flagPosDialogShow = 0;

    // One confirmation dialog for several actions. Its text is chosen from flagPosDialogShow when
    // it is built and its OK action when OK is pressed; any value other than 2 or 3 sets
    // flagfor_edit_profile and opens MeAndMysergery. Cancel resets the mode to 0.
    public class DialogForAppointmOkBtn extends Dialog implements android.view.View.OnClickListener {
        Context mcontext1;
        Button okButton, cancel;
        TextView dialog_txt;

        public DialogForAppointmOkBtn(Context context, int themeTranslucentNoTitleBarFullscreen) {
            super(context);
            mcontext1 = context;

            requestWindowFeature(-3);
            MyJourneySecondScreen.this.setTheme(themeTranslucentNoTitleBarFullscreen);
            setContentView(R.layout.dialog_invitation);
            okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
            cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
            cancel.setText("No");
            dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

            if (flagPosDialogShow == 1) {
                okButton.setText("Edit");
                cancel.setText("Cancel");
                dialog_txt.setText("Edit Your Profile ?");
            }
            if(flagPosDialogShow ==2){
            	dialog_txt.setText("Are You Sure You Want To Delete This Picture?");
            }
            if(flagPosDialogShow ==3){
            	dialog_txt.setText("Are you sure want to save this image ?");
            }
            okButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Delete: removes the slot's app-directory and external files, drops every
                    // copy of the slot from the stored indexes and resets the addPic preference.
                    // The activity then restarts itself with CLEAR_TOP and NEW_TASK, so onCreate
                    // reloads the slots and share lists from the remaining files.
                    if (flagPosDialogShow == 2) {
                        flagPosDialogShow = 0;
                        DialogForAppointmOkBtn.this.dismiss();

                        try {
                            saveImageDelete(ctx);
                            daleteImageFromSdcard();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        flagImageForgetPos = false;
                        Iterator<String> itr = positionImageFromDatabse.iterator();
                        while (itr.hasNext()) {
                            String strElement = itr.next();
                            if (strElement.equals(String.valueOf(imagePositisec))) {
                                itr.remove();
                            }
                        }

                        gallery.setAdapter(new PicAdapter(getApplicationContext()));
                        grid_view.setAdapter(new GridAdapter(getApplicationContext()));
                        SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
                        prefsEditorrr.putString("addPic", "0");
                        prefsEditorrr.commit();
                        addPicSharedPreValue = "0";
                        Intent i = new Intent(MyJourneySecondScreen.this,
                                MyJourneySecondScreen.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else if (flagPosDialogShow == 3) {
                    	grid_view.setAdapter(new GridAdapter(getApplicationContext()));
                        flagPosDialogShow = 0;
                        baseLinearLayout_bottom.setVisibility(View.GONE);
                        drawershere.close();
                        screenShotHeightWidth();
                        if (drawershere.isOpened())
                            drawershere.close();

                        try {
                        	grid_view.setDrawingCacheEnabled(true);
                        	grid_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        	grid_view.layout(0, 0, grid_view.getMeasuredWidth(), grid_view.getMeasuredHeight());
                        	grid_view.layout(0, 0, screenShotwidth, screenShotheight);
                        	grid_view.buildDrawingCache(true);
                            Bitmap screenshot = Bitmap.createBitmap(grid_view.getWidth(), grid_view.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(screenshot);
                            grid_view.draw(c);
                            picname = myPrefs.getString("picname", "nothing");
                            if (picname.equals("nothing")) {
                                picname = "0";
                            } else if (picname.equals("appnothing")) {
                                picname = "0";
                            } else {
                                picname = String.valueOf(Integer.valueOf(picname) + 1);
                            }
                            File imageFile = new File(Environment.getExternalStorageDirectory()
                                    + "/bari" + picname + ".png");
                            imageFile.createNewFile();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            screenshot.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            byte[] bitmapdata = bos.toByteArray();
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            fos.write(bitmapdata);

                            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
                            SharedPreferences.Editor prefsEditorrr = myPrefsaddpic.edit();
                            prefsEditorrr.putString("picname", picname);
                            prefsEditorrr.commit();
                            share_btn_on_gallery_myjourney.performClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                            baseLinearLayout_bottom.setVisibility(View.VISIBLE);
                        }
                    } else {

                        flagfor_edit_profile = true;
                        Intent i = new Intent(MyJourneySecondScreen.this, MeAndMysergery.class);

                        startActivity(i);
                        DialogForAppointmOkBtn.this.dismiss();
                    }
                    
                    // Dismissing a dialog that is already dismissed has no further effect, so the
                    // repeat after each branch changes nothing.
                    DialogForAppointmOkBtn.this.dismiss();

                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    flagPosDialogShow = 0;
                    DialogForAppointmOkBtn.this.dismiss();
                }
            });

        }

        @Override
        public void onClick(View v) {

        }

    }

    // Single-button dialog whose text depends only on shareImagesRes: "1" shows success, any other
    // value failure.
    public class DialogForAppointmentShareImage extends Dialog implements android.view.View.OnClickListener {
        Button cancel;
        Context mcontext;
        Button okButton;
        TextView dialog_txt;

        public DialogForAppointmentShareImage(Context context, String message1) {
            super(context);
            mcontext = context;

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_appointment);
            okButton = (Button) findViewById(R.id.dialog_ok_btn);
            dialog_txt = (TextView) findViewById(R.id.dialog_txt);

            if (shareImagesRes.equals("1")) {
                dialog_txt.setText("Successful Share Image");
            } else {
                dialog_txt.setText("Failed Share Image");
            }
            okButton.setOnClickListener(new View.OnClickListener() {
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

    boolean Flag5 = false;

    // Scales an image file to fit targetWidth by targetHeight, keeping its aspect ratio. A
    // bounds-only decode reads the size; larger images decode with inSampleSize set to the
    // truncated larger ratio, which the decoder rounds down to a power of two. Example for 200 by
    // 200: 1000 by 600 gives ratios 5 and 3, sample 4, 250 by 150, then scale 1.25 to 200 by 120.
    // Smaller images are enlarged: 100 by 50 becomes 200 by 100. A failed decode returns null.
    public static Bitmap loadBitmap(String path, final int targetWidth, final int targetHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;
            if (width <= targetWidth && height <= targetHeight) {
                bitmap = BitmapFactory.decodeFile(path);
            } else {
                final float widthRatio = (float) width / (float) targetWidth;
                final float heightRatio = (float) height / (float) targetHeight;
                final float maxRatio = Math.max(widthRatio, heightRatio);
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = (int) maxRatio;
                bitmap = BitmapFactory.decodeFile(path, opts);
            }

            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if (width != targetWidth || height != targetHeight) {
                final float widthRatio = (float) width / (float) targetWidth;
                final float heightRatio = (float) height / (float) targetHeight;
                final float maxRatio = Math.max(widthRatio, heightRatio);
                final int scaledWidth = (int) ((float) width / maxRatio);
                final int scaledHeight = (int) ((float) height / maxRatio);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }

    String checkValue;
    String perc = "";
    // Each message adds 25 to total and keeps it as text in perc, sets val to a quarter of the
    // SeekBar width and advances the bar by changeValue, 28; after two messages total is 50 and
    // the bar has moved 56.
    Handler handlerr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            total = total + 25;
            perc = String.valueOf(total);
            val = (myjourny_progress.getWidth() / 4);
            myjourny_progress.incrementProgressBy(changeValue);
        }
    };
    int changeValue = 28;

    // Size of the share strip screenshot, based on the number of pictures
    public void screenShotHeightWidth() {

        screenShotheight = 0;
        screenShotlenUnit = 0;
        screenShotwidth = 0;
        screenShotwidth = grid_view.getWidth();
        screenShotheight = 280;

         screenShotlenUnit = 209;
     if (PhotoTreeHash1.size() == 1) {
            screenShotwidth = screenShotwidth + screenShotlenUnit * 1;
            screenShotheight = 280;
        }
        if (PhotoTreeHash1.size() == 2) {
            screenShotwidth = screenShotwidth + screenShotlenUnit * 3;
            screenShotheight = 280;
        }

        if (PhotoTreeHash1.size() >= 3 && PhotoTreeHash1.size() < 4) {
            screenShotheight = 280;
            screenShotwidth = screenShotwidth + screenShotlenUnit * 5;
        }

        if (PhotoTreeHash1.size() >= 4 && PhotoTreeHash1.size() < 6) {
            screenShotheight = 280;
            if (PhotoTreeHash1.size() == 5)
                screenShotwidth = screenShotwidth + screenShotlenUnit * 9;
            else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 8;
        }
        if (PhotoTreeHash1.size() >= 6 && PhotoTreeHash1.size() < 8) {
            screenShotheight = 280;
            if (PhotoTreeHash1.size() == 7)
                screenShotwidth = screenShotwidth + screenShotlenUnit * 13;
            else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 12;
        }
        if (PhotoTreeHash1.size() >= 8 && PhotoTreeHash1.size() < 10) {
            screenShotheight = 280;
            if (PhotoTreeHash1.size() == 9)
                screenShotwidth = screenShotwidth + screenShotlenUnit * 17;
            else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 16;
        }
        if (PhotoTreeHash1.size() >= 10 && PhotoTreeHash1.size() < 12) {
            screenShotheight = 280;
            if (PhotoTreeHash1.size() == 11) {
                screenShotwidth = screenShotwidth + screenShotlenUnit * 21;
                screenShotheight = 185;
            } else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 20;
        }
        if (PhotoTreeHash1.size() >= 12 && PhotoTreeHash1.size() < 14) {
            if (PhotoTreeHash1.size() == 13){
                screenShotheight = 280;
                screenShotwidth = screenShotwidth + screenShotlenUnit * 25;}
            else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 24;
        }
        if (PhotoTreeHash1.size() >= 14 && PhotoTreeHash1.size() < 16) {
            screenShotheight = 280;
            if (PhotoTreeHash1.size() == 15)
                screenShotwidth = screenShotwidth + screenShotlenUnit * 29;
            else
                screenShotwidth = screenShotwidth + screenShotlenUnit * 28;
        }
        screenShotheight = 418;
    }
    // Capture size written by screenShotHeightWidth and read right after by the three capture
    // paths, which force grid_view to this size before drawing it.
    int screenShotwidth = 0, screenShotheight = 0, screenShotlenUnit = 0;
    
}
