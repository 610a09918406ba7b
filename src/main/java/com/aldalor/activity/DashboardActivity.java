/*
 * Builds the home dashboard: a list of service rows whose order comes from a menu reply, plus a
 * plus button that opens an arc menu of tracker shortcuts. onCreate fills the list at once from
 * cached menu rows, then starts background tasks that fetch the bariatric contact and a fresh
 * menu. The menu task swaps in the new rows and caches the reply. Each row maps a server id onto
 * the parallel mImageIds and name arrays, and its click handler picks a screen by comparing the
 * row's name. The online-seminar and support-group rows set menu_id and start tasks that fetch a
 * link and open a viewer screen.
 */
package com.aldalor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.constants.AldaLorConstants;
import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.LocalEventBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.capricorn.ArcMenu;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Relies on BaseActivity.onCreate having set a content view that holds baseLinearLayout and
 * base_LY_top, and on the inherited back and nutrition views and CLINIC_ID.
 */
public class DashboardActivity extends BaseActivity {
	LayoutInflater inflator;
	private Dialog menuDialog;
	LinearLayout llContent;
	RelativeLayout lldesign;
	LinearLayout base_LY_top;
	Button dashboard_LY_Middle1_my_journey_imageView, home_timeline_btn,
			btnViewPluse;
	ListView listView;
	SharedPreferences myPrefs1;
	/**
	 * Raw reply text shared by the main-menu, online-seminar and support-group tasks; each one
	 * overwrites it, so its content depends on which task ran last.
	 */
	String GetResponceForParse = "";
	String GetResponceForParseBart = "";
	/**
	 * Menu rows. Only the first row is read, as an array of menu id strings with one list entry
	 * per element; cache data and the main-menu task replace the whole list.
	 */
	ArrayList<String[]> GetResponceArray = null;
	/**
	 * Bariatric rows; only the first is read, with the contact name at [0], the image at [2] and
	 * the clinic name at [3].
	 */
	ArrayList<String[]> GetResponceArrayBart = null;
	String bariatic_name = "";
	String bariatic_image = "";
	public static String WeightLossGetResponceForParse;
	static ArrayList<String[]> arrayListWeightloss;
	String clinic_id = CLINIC_ID;
	String user_id = "";
	/**
	 * Id of the last tapped row among those that store one; the seminar and support-group tasks
	 * send it when they run.
	 */
	String menu_id = "";
	ImageLoader imageloader;
	private BaseImageAdapter mBaseImageAdapter;
	/**
	 * Set to 0 when the seminar reply carries a plain link, and to 1 when the link had to be cut
	 * out of content markup.
	 */
	static int onlinsemi = 0;

	private ArrayList<LocalEventBean> localEventArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new RelativeLayout(this);
		lldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dashboard, null);
		llContent.addView(lldesign);
		base_LY_top = (LinearLayout) findViewById(R.id.base_LY_top);
		listView = (ListView) findViewById(R.id.dashboard_LY_Bottom_listView);
		dashboard_LY_Middle1_my_journey_imageView = (Button) llContent
				.findViewById(R.id.home_my_journey_btn);

		home_timeline_btn = (Button) lldesign
				.findViewById(R.id.home_timeline_btn);
		btnViewPluse = (Button) findViewById(R.id.home_btn_pluse);

		imageloader = new ImageLoader(getApplicationContext());

		GetResponceArray = new ArrayList<String[]>();
		GetResponceArrayBart = new ArrayList<String[]>();

		myPrefs1 = PreferenceManager.getDefaultSharedPreferences(this);

		FitBitGetScreen.intentFlagNoThanks = false;

		base_layout_back_imageview.setVisibility(View.VISIBLE);
		mHomeNutrition.setVisibility(View.GONE);

		/** =========== To show time line screen ============== */
		home_timeline_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashboardActivity.this,
						TimeLineGallery.class);
				startActivity(i);
			}
		});

		// Row taps are handled by the listener each row sets on its inner layout in getView, so
		// this list-level handler does nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});

		btnViewPluse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				plusViewDialog();
			}
		});

		arrayListWeightloss = new ArrayList<String[]>();

		// A missing user id is stored as "nothing". It must be copied into
		// AldaLorConstants.USER_ID before the main-menu task runs, because that task sends the
		// constant.
		user_id = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("user_id", "nothing");
		AldaLorConstants.USER_ID = user_id;

		base_LY_top.setVisibility(View.GONE);

		/** ========== Function for my journey screen click ============= */
		dashboard_LY_Middle1_my_journey_imageView
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(DashboardActivity.this,
								MyJourneyScreenFirst.class);
						startActivity(i);
						FlurryAgent.logEvent("My Journey Information");
					}
				});

		/** =========== Call Async task to get Data ==================== */
		if (AldaLorUtils.isConnectivityAvailable(getApplicationContext())) {
			// Push registration is tried only with a connection. The bariatric task below starts
			// regardless and leaves the names unchanged if its request fails.
			new MyPushRegister(DashboardActivity.this);
		}

		new YourAsyncTaskBariatric().execute();

		// Cached dashboard data fills the list immediately. The network task started below
		// replaces it when its reply brings menu rows.
		GetResponceArray = CacheUtils.getDashbordData(getApplicationContext());
		// The adapter is made only for non-empty cached rows, because getCount reads the first
		// row; with no cache, the main-menu task creates it later.
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mBaseImageAdapter = new BaseImageAdapter(this);
			listView.setAdapter(mBaseImageAdapter);
		}

		if (AldaLorUtils.isConnectivityAvailable(DashboardActivity.this)) {
			new YourAsyncTaskMainMenu().execute();
		} else {
			// Without a connection the pop-up appears only when the cache returned null, so an
			// empty cached list shows neither rows nor the pop-up.
			if (GetResponceArray == null) {
				AldaLorUtils.showDialogPopUp(this,
						"The application requires working internet connection.");
			}
		}
	}

	/** images of service list view *******************************************/
	private Integer[] mImageIds = { R.drawable.fitbit_logo,
			R.drawable.home_contact, R.drawable.home_surgeons,
			R.drawable.home_calendar, R.drawable.home_appointment,
			R.drawable.home_seminar, R.drawable.home_suppot,
			R.drawable.home_dietitian, R.drawable.home_vitamins,
			R.drawable.home_recipes, R.drawable.home_weight,
			R.drawable.home_map, R.drawable.home_faqs, R.drawable.home_about,
			R.drawable.home_resto };

	/** name of service list view ***********************************************/
	private String[] name = { "Steps", "Jordan", "Our Surgeons", "Calendar",
			"Make An Appointment", "Online Seminar", "Support Group",
			"Ask Our Dietitian", "Vitamins & Supplements", "Recipes",
			"Weight Loss Surgery", "Map", "FAQs", "About Us", "FoodList" };

	/** Show Hide menu option Dialog *******************************************/
	private void plusViewDialog() {

		// Full-screen, cancelable dialog with a translucent dark background that holds the arc
		// menu. It is kept in menuDialog so the item listeners can dismiss it.
		menuDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
		menuDialog.setContentView(R.layout.arc_menu_layout);
		menuDialog.setCancelable(true);
		final ArcMenu arcMenu2 = (ArcMenu) menuDialog
				.findViewById(R.id.arc_menu_2);
		menuDialog.setTitle(null);
		menuDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#CC000000")));
		arcMenu2.setDialog(menuDialog, this);

		// The order of these drawables fixes the position switch in initArcMenu: summary, water,
		// food, exercise, weights.
		initArcMenu(

		arcMenu2,

		new int[]

		{

		R.drawable.home_summary, R.drawable.home_water,
				R.drawable.home_food, R.drawable.home_exercise,
				R.drawable.home_weights });

		menuDialog.show();
		// Expansion is delayed about 100 ms after show() on a worker thread, then posted back with
		// runOnUiThread because view changes must run on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {
					public void run() {

						arcMenu2.doExpand();
					}
				});
			}

		}).start();
	}

	/**
	 * Initiate arc menu listener
	 * 
	 */
	private void initArcMenu(final ArcMenu menu, final int[] itemDrawables) {

		// Each item captures its index in the final position, so its listener knows which entry
		// was tapped. The dialog is dismissed before any screen or popup opens.
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {

			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);

			final int position = i;
			menu.addItem(item, new OnClickListener() {

				@Override
				public void onClick(View v) {

					menuDialog.dismiss();

					// Positions 0 to 2 open NutritionTrackerHome with a module name under
					// B_Key_Value, 3 opens the exercise chooser and 4 opens WeighMe; any other
					// index only closes the dialog.
					if (position == 0) {

						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(
								NutritionTrackerHome.B_Key_Value,
								"Summary_Module");
						i.putExtras(dataBundle);
						startActivity(i);

					} else if (position == 1) {

						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(
								NutritionTrackerHome.B_Key_Value,
								"Water_Module");
						i.putExtras(dataBundle);
						startActivity(i);

					} else if (position == 2) {

						Intent i = new Intent(DashboardActivity.this,
								NutritionTrackerHome.class);
						Bundle dataBundle = new Bundle();
						dataBundle.putString(
								NutritionTrackerHome.B_Key_Value,
								"Food_Diary_Module");
						i.putExtras(dataBundle);
						startActivity(i);

					} else if (position == 3) {
						showExercisePoup();
					} else if (position == 4) {
						Intent i = new Intent(DashboardActivity.this,
								WeighMe.class);
						startActivity(i);
					}
				}
			});
		}
	}

	/** ========= Show Exercise Journal popup =========== */
	protected void showExercisePoup() {

		// Chooser dialog with aerobic, strength and close options. Each choice starts its screen
		// and then dismisses the dialog.
		final Dialog selectDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar);
		selectDialog.setContentView(R.layout.exercise_dialog);
		selectDialog.setCancelable(true);
		TextView aerobicTextView = (TextView) selectDialog
				.findViewById(R.id.textView_aerobic);
		TextView strengthTextView = (TextView) selectDialog
				.findViewById(R.id.textView_strength);
		ImageView closeImageView = (ImageView) selectDialog
				.findViewById(R.id.imageView_close);
		selectDialog.setTitle(null);
		selectDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#AA000000")));

		closeImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDialog.dismiss();
			}
		});

		aerobicTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(DashboardActivity.this,
						ExerciseActivity.class);
				startActivity(intent);
				selectDialog.dismiss();

			}
		});

		strengthTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(DashboardActivity.this,
						StrengthActivity.class);
				startActivity(intent);
				selectDialog.dismiss();

			}
		});

		selectDialog.show();
	}

	/** inner Base Image Adaptor ************************************************/
	public class BaseImageAdapter extends BaseAdapter {
		Context ctx;
		ImageView[] mImages;
		View rowView;
		View lastView;
		int value = 0;

		public BaseImageAdapter(Context c) {
			ctx = c;

			mImages = new ImageView[mImageIds.length];
		}

		@Override
		public int getCount() {
			// The row count is the length of the first menu row, so {"a","3","1","50"} gives four
			// rows. get(0) throws on an empty list, which is why adapters are set only on
			// non-empty data.
			return GetResponceArray.get(0).length;
		}

		@Override
		public Object getItem(int position) {

			return position;

		}

		@Override
		public long getItemId(int position) {

			return position;

		}

		@Override
		@SuppressWarnings("static-access")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// convertView is not reused: every call inflates a fresh row and fills a new holder.
			rowView = convertView;
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);

			ViewHolder holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.dashboard_listitem, parent,
					false);

			holder.imageView = (ImageView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_imageView);
			holder.textView = (TextView) rowView
					.findViewById(R.id.dashboard_listitem_LY_top_textView);
			holder.dashboard_listitem_LY_top = (LinearLayout) rowView
					.findViewById(R.id.dashboard_listitem_LY_top);

			// Position 0 always shows index 0 (Steps) without reading its element; other positions
			// parse their element as an index. Continuing {"a","3","1","50"}: position 1 gives
			// Calendar, 2 gives "Contact " plus name[1], and 3 gives 50, folded to 14, FoodList. A
			// non-numeric element throws NumberFormatException, and any value above 14 other than
			// 50 overruns the arrays.
			if (position == 0) {
				value = 0;
			} else {
				value = Integer.parseInt(GetResponceArray.get(0)[position]);

			}

			if (value == 1) {
				holder.imageView.setImageResource(mImageIds[value]);

				holder.textView.setText("Contact " + name[value]);
			} else if (value == 50) {
				value = 14;
				holder.imageView.setImageResource(mImageIds[value]);

				holder.textView.setText("" + name[value]);
			} else {
				holder.imageView.setImageResource(mImageIds[value]);

				holder.textView.setText("" + name[value]);
			}

			// The tag carries the folded index, so the click handler resolves the same name the
			// row shows, without the Contact prefix.
			holder.dashboard_listitem_LY_top.setTag(value);
			holder.dashboard_listitem_LY_top
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Routing compares names, not ids. The contact row is recognised by a
							// case-insensitive match against the stored bariatric name; the
							// bariatric task writes that same name into name[1] and the
							// preferences, so the match holds after it succeeds.
							String userTypes = name[(Integer) v.getTag()];
							String fitbit_response = myPrefs1.getString(
									"success", "nothing");
							bariatic_name = myPrefs1.getString(
									"bariatric_name", "");
							if (userTypes.equalsIgnoreCase(bariatic_name)) {
								// This pop-up is reached only when both the row name and the
								// stored name are empty.
								if (bariatic_name.equalsIgnoreCase("")) {
									AldaLorUtils
											.showDialogPopUp(
													DashboardActivity.this,
													"The application requires working internet connection.");
								} else {

									Intent i = new Intent(
											DashboardActivity.this,
											ContactDoctorActivity.class);
									startActivity(i);
								}
								FlurryAgent.logEvent("Contact Us Information");
							} else if (userTypes.equals("Our Surgeons")) {
								Intent i = new Intent(DashboardActivity.this,
										ContactSurgenActivity.class);
								startActivity(i);
								FlurryAgent.logEvent("Our Team Information");
							} else if (userTypes.equals("Ask Our Dietitian")) {
								Intent i = new Intent(DashboardActivity.this,
										AskForDietitian.class);
								startActivity(i);
								FlurryAgent.logEvent("Ask A Dietitian Information");
							} else if (userTypes.equals("Calendar")) {
								Intent i = new Intent(DashboardActivity.this,
										CalenderPage.class);
								startActivity(i);
								FlurryAgent.logEvent(" Calender Information");
							} else if (userTypes.equals("Make An Appointment")) {
								Intent i = new Intent(DashboardActivity.this,
										AppointmentPage.class);
								startActivity(i);
								FlurryAgent.logEvent("Appointment Requests");
							} else if (userTypes.equals("Recipes")) {
								Intent i = new Intent(DashboardActivity.this,
										RecipesPage.class);
								startActivity(i);
								FlurryAgent.logEvent("Recipes Information");
							} else if (userTypes.equals("Weight Loss Surgery")) {
								// These branches copy the row's raw id into menu_id; for the
								// seminar and support-group rows, the task that follows sends it
								// to the server.
								menu_id = GetResponceArray.get(0)[position];
								Intent i = new Intent(DashboardActivity.this,
										WeightLossSurgeryActivity.class);
								startActivity(i);
								FlurryAgent.logEvent("Weight Loss Surgery Information");
							} else if (userTypes.equals("FAQs")) {
								menu_id = GetResponceArray.get(0)[position];
								Intent intent = new Intent(
										DashboardActivity.this,
										FaqActivity.class);
								startActivity(intent);
								FlurryAgent.logEvent("FAQ Information");
							} else if (userTypes.equals("Vitamins & Supplements")) {
								menu_id = GetResponceArray.get(0)[position];
								Intent intent = new Intent(
										DashboardActivity.this,
										VitaminsSupplements.class);
								startActivity(intent);
								FlurryAgent.logEvent("Vitamins & Supplements Information");
							} else if (userTypes.equals("About Us")) {
								Intent intent = new Intent(
										DashboardActivity.this,
										AboutUsActivity.class);
								startActivity(intent);
								FlurryAgent.logEvent("About Us Information");
							} else if (userTypes.equals("Online Seminar")) {

								menu_id = GetResponceArray.get(0)[position];
								if (AldaLorUtils
										.isConnectivityAvailable(DashboardActivity.this)) {
									// The seminar task must not run before menu_id is set above,
									// since it reads the field when it runs in the background.
									new YourAsyncTaskOnLineSeminar().execute();
								} else {
									AldaLorUtils
											.showDialogPopUp(
													DashboardActivity.this,
													"The application requires working internet connection.");
								}
								FlurryAgent.logEvent("Online Seminar Information");

							} else if (userTypes.equals("FoodList")) {

							} else if (userTypes.equals("Map")) {
								if (AldaLorUtils
										.isConnectivityAvailable(DashboardActivity.this)) {
									Intent i = new Intent(
											DashboardActivity.this,
											MapViewPage.class);
									startActivity(i);
								} else {
									AldaLorUtils
											.showDialogPopUp(
													DashboardActivity.this,
													"The application requires working internet connection.");
								}
								FlurryAgent.logEvent("Map Information");
							} else if (userTypes.equals("Steps")) {

								// FitBitUserBoard opens only when the preferences hold "success"
								// under the key "success"; otherwise FitBitMainActivity opens.
								if (fitbit_response.equals("success")) {
									Intent i = new Intent(
											DashboardActivity.this,
											FitBitUserBoard.class);
									startActivity(i);
								} else {
									Intent i = new Intent(
											DashboardActivity.this,
											FitBitMainActivity.class);
									startActivity(i);
								}
								FlurryAgent.logEvent("Step Challenge Information");
							} else if (userTypes.equals("Support Group")) {
								menu_id = GetResponceArray.get(0)[position];
								if (AldaLorUtils
										.isConnectivityAvailable(getApplicationContext())) {
									new YourAsyncTaskSupportGroupUrl()
											.execute();
								} else {
									AldaLorUtils
											.showDialogPopUp(
													DashboardActivity.this,
													"The application requires working internet connection.");
								}
								FlurryAgent.logEvent("Support Group Section Browse");
							}
						}
					});

			// The row at the last position is always hidden, so one fewer row shows than getCount
			// reports. In the example, the FoodList row at position 3 stays hidden.
			if (GetResponceArray.get(0).length - 1 == position) {// hide the
																	// last row
				holder.dashboard_listitem_LY_top.setVisibility(View.GONE);
			}

			return rowView;
		}
	}

	/** for adaptor reference *************************************************/
	public class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout dashboard_listitem_LY_top;

	}

	/** Get Bariatac Image **********************************************************/
	class YourAsyncTaskBariatric extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If the request or the parse throws, GetResponceArrayBart keeps its earlier
				// value, which on the first run is the empty list from onCreate, so onPostExecute
				// changes nothing.
				PostMethodInterface commonPost = new CommonPostMethodBridanor();

				GetResponceForParseBart = commonPost.bariatric(CLINIC_ID);

				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();

				GetResponceArrayBart = commonMethodPars
						.getBariatricModelParse(GetResponceForParseBart);
				Log.d("GetResponceForParseBart------------------------------------",
						GetResponceForParseBart);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			try {

				// Only the first bariatric row is used; its name, image and clinic name go to the
				// default preferences, and name[1] takes the name so the contact row shows it and
				// matches it. Rows already drawn keep their old text until the list redraws them.
				if (GetResponceArrayBart.size() != 0) {
					bariatic_image = GetResponceArrayBart.get(0)[2];
					name[1] = GetResponceArrayBart.get(0)[0].toString();
					bariatic_name = GetResponceArrayBart.get(0)[0].toString();
					SharedPreferences.Editor prefsEditorrr = myPrefs1.edit();
					prefsEditorrr.putString("bariatric_name",
							GetResponceArrayBart.get(0)[0].toString());
					prefsEditorrr.putString("bari_image",
							GetResponceArrayBart.get(0)[2]);
					prefsEditorrr.putString("clinic_name1",
							GetResponceArrayBart.get(0)[3]);

					prefsEditorrr.commit();

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/** =========== Get Main menu content ======================================= */
	class YourAsyncTaskMainMenu extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;
		private ArrayList<String[]> menuArray;

		@Override
		protected void onPreExecute() {
			// The progress dialog appears only when the cache supplied nothing, so cached rows
			// stay usable during the refresh.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				_ProgressDialog = ProgressDialog.show(DashboardActivity.this,
						"", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBridanor();

				// Sends the user id copied into AldaLorConstants in onCreate, or "nothing" when
				// none was stored.
				GetResponceForParse = commonPost.mainMenu(CLINIC_ID,
						AldaLorConstants.USER_ID);

				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();

				menuArray = commonMethodPars
						.getMainmenuModelParse(GetResponceForParse);

				// The local-notification request sends the current month as month-year.
				// Calendar.MONTH counts from zero, hence the + 1, so the first month goes out as
				// "1-" followed by the year.
				Calendar now = Calendar.getInstance();
				int year = now.get(Calendar.YEAR);
				int month = now.get(Calendar.MONTH);

				String localNotificationResponse = commonPost.localNotification(
						clinic_id, "" + (month + 1) + "-" + year);
				localEventArray = commonMethodPars.getLocalNotificationParse(
						DashboardActivity.this, localNotificationResponse);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception ex) {
				// If the menu request throws, menuArray stays null; the size check in
				// onPostExecute then throws inside its try, leaving the shown rows and the cache
				// as they were.
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			try {
				// Only a reply that parses to menu rows replaces the shown rows and the cached
				// menu; a failed request keeps both.
				if (menuArray.size() != 0) {
					CacheUtils.setDashbordData(DashboardActivity.this,
							GetResponceForParse);
					GetResponceArray = menuArray;
					// The adapter reads GetResponceArray on every call, so notifyDataSetChanged is
					// enough when one exists; with no cache, it is created here.
					if (mBaseImageAdapter == null) {
						mBaseImageAdapter = new BaseImageAdapter(
								DashboardActivity.this);
						listView.setAdapter(mBaseImageAdapter);
					} else {
						mBaseImageAdapter.notifyDataSetChanged();
					}

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Dismissal sits outside the try, so the dialog closes even when the reply could not
			// be parsed.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}

		}
	}

	/** For Online seminar ************************************************/
	class YourAsyncTaskOnLineSeminar extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBridanor();

				// Uses the same supportGroup request as the support-group task, keyed by the
				// menu_id of the tapped row, and overwrites the shared GetResponceForParse. Errors
				// here and in onPostExecute are swallowed without a message.
				GetResponceForParse = commonPost.supportGroup(clinic_id, menu_id);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception ex) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			try {

				JSONObject jsonobObject = new JSONObject(GetResponceForParse);
				JSONObject myjson1 = jsonobObject.getJSONObject("response");

				String yesorNo = myjson1.getString("is_url");

				// is_url "1" means the reply holds a ready link; otherwise the link is cut out of
				// the content markup.
				if (yesorNo.equals("1")) {
					onlinsemi = 0;
					String url = myjson1.getString("url");
					Intent intent = new Intent(DashboardActivity.this,
							OnLineSeminar.class);
					Bundle bundle = new Bundle();
					bundle.putString("OnLineSeminarurl", url);
					bundle.putString("fbb", "hello");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {

					String content = myjson1.getString("content");

					// pull the embedded source and its height out of the content markup
					String afterSrc = content.split("src=")[1];
					// For content <v src="abc" height="90" w>, afterSrc is "abc" height="90" w>.
					// Splitting on height gives "abc" plus a space, and ="90" w>. substring(1,
					// length - 2) strips the opening quote and the closing quote and space,
					// leaving abc. height keeps its quotes as "90", so seminarUrl is abc
					// height="90". Markup without src= or height throws, and the exception is
					// swallowed.
					String[] srcAndHeight = afterSrc.split("height");
					String quotedSrc = srcAndHeight[0];
					String[] heightParts = srcAndHeight[1].split("=");
					String src = quotedSrc.substring(1,
							quotedSrc.length() - 2);
					String[] heightWords = heightParts[1].split(" ");
					String height = heightWords[0];
					String seminarUrl = src + " " + "height=" + height;

					onlinsemi = 1;
					Intent intent = new Intent(DashboardActivity.this,
							OnLineSeminar.class);
					Bundle bundle = new Bundle();
					bundle.putString("OnLineSeminarurl", seminarUrl);
					// The full content is passed along with the cut-out link, so the seminar
					// screen gets both.
					bundle.putString("content", content);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} catch (Exception ex) {
			}

		}
	}

	/** For Support Group Url ************************************************/
	class YourAsyncTaskSupportGroupUrl extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The dialog shows for every support-group request and is dismissed first in
			// onPostExecute, before parsing, so a bad reply cannot leave it open.
			_ProgressDialog = ProgressDialog.show(DashboardActivity.this,
					"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				PostMethodInterface commonPost = new CommonPostMethodBridanor();

				GetResponceForParse = commonPost.supportGroup(clinic_id, menu_id);

				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception ex) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
			_ProgressDialog.dismiss();
			try {

				JSONObject jsonobObject = new JSONObject(GetResponceForParse);
				JSONObject myjson1 = jsonobObject.getJSONObject("response");

				String url = myjson1.getString("url");
				String yesorNo = myjson1.getString("is_facebook");

				// is_facebook "1" opens SupportGroupFbFalseRes and any other value opens
				// SupportGroupFbTrueRes; both receive the url under fburl.
				if (yesorNo.equals("1")) {
					Intent intent = new Intent(DashboardActivity.this,
							SupportGroupFbFalseRes.class);
					Bundle bundle = new Bundle();
					bundle.putString("fburl", url);
					bundle.putString("fbb", "hello");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(DashboardActivity.this,
							SupportGroupFbTrueRes.class);
					Bundle bundle = new Bundle();
					bundle.putString("fburl", url);
					bundle.putString("fbb", "hello");
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} catch (Exception ex) {
			}

		}
	}
}
