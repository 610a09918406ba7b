/*
 * Builds the shared screen frame with its top bar and wires up the nutrition, back, settings and
 * home buttons. In onCreate, the app's own Activity names are matched against the top activity of
 * each running task, and several flags are set from that scan. The button handlers read those
 * flags to choose between doing nothing, finishing, or opening the Dashboard or Settings. When the
 * seminar flag is set, a contact prompt can start YourAsyncTaskSeminarEmail, which posts the
 * request off the UI thread and then shows the result dialog, whose Ok button decides where to go
 * next.
 */
package com.aldalor.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldalor.controller.PostMethodInterface;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends FragmentActivity  {
	LinearLayout baseLinearLayout;
	LinearLayout baseLinearLayout_bottom,base_LY_top;
	ImageView mHomeNutrition,mHomeNutritionBack;
	LinearLayout base_layout_tab_back,base_layout_tab_back2;
	ImageView base_layout_my_setting_imageview;
	ImageView base_layout_my_Home_imageview;
	ImageView base_layout_back_imageview;
	ImageView base_layout_back_imageview2;
	/**
	 * Holds the value returned by getCurrentTopActivity in onCreate; the home button does nothing
	 * while it is true.
	 */
	boolean isDashboardOnTop = false;
	boolean isDashboardOnTopForBack = false;
	boolean isUserBoardOnTop;
	boolean isServiceFoundBackHome3 = false;
	boolean isLeaderboardOnTop = false;
	/**
	 * Static, so one value is shared by every instance of this class: a scan in one screen or a
	 * back or home tap in another changes what the settings button does here.
	 */
	static boolean isSettingOnTop = false;
	public static final String CLINIC_ID="3";
	Button sharee_btn,save_btnOnImageSharingPage;
	AlertDialog.Builder alertBuilder1;
	AlertDialog.Builder alertBuilder2;
	/**
	 * Set when an OnLineSeminar screen is on top of a task; each handler clears it before showing
	 * the prompt, so the prompt appears at most once per flag raise.
	 */
	boolean onLineSemFlag = false;
	/**
	 * Set to "1" only by the settings prompt's Yes button, so that a successful request reopens
	 * Settings instead of only finishing.
	 */
	String strSetting = "nothing";
	String user_id = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		base_LY_top= (LinearLayout) findViewById(R.id.base_LY_top);
		base_layout_tab_back= (LinearLayout) findViewById(R.id.base_layout_tab_back);
		base_layout_tab_back2= (LinearLayout) findViewById(R.id.base_layout_tab_back2);
		base_layout_back_imageview2= (ImageView) findViewById(R.id.base_layout_back_imageview2);
		base_layout_my_setting_imageview= (ImageView) findViewById(R.id.base_layout_my_setting_imageview);
		base_layout_my_Home_imageview=(ImageView) findViewById(R.id.base_layout_my_Home_imageview);
		base_layout_back_imageview=(ImageView) findViewById(R.id.base_layout_back_imageview);
		
		//nutrition
		mHomeNutrition = (ImageView) findViewById(R.id.base_layout_nutrition_imageview);
		mHomeNutritionBack = (ImageView) findViewById(R.id.base_layout_back_imageview_nutrition);
				
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this);
		// Falls back to "nothing" when no user_id was stored, and that value is still sent with
		// the seminar request.
		user_id = preferences.getString("user_id", "nothing"); 
		sharee_btn = (Button) findViewById(R.id.sharee_btn);
		save_btnOnImageSharingPage = (Button) findViewById(R.id.savee_btn);
		alertBuilder1 = new AlertDialog.Builder(this);
		alertBuilder2 = new AlertDialog.Builder(this);

		// Scans the running tasks once, here; later clicks use this snapshot and not the tasks as
		// they are at click time.
		isDashboardOnTop=getCurrentTopActivity(getApplicationContext());
		
		mHomeNutrition.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BaseActivity.this, NutritionTrackerHome.class);
				startActivity(i);
				FlurryAgent.logEvent("Nutrition Tracker Section Browse");
				
			}
		});
		
		// Back clears the shared Settings flag first, so a later settings tap in any instance
		// opens SettingActivity again.
		base_layout_back_imageview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isSettingOnTop  = false;
				// With a Dashboard on top of a task, back is ignored.
				if (isDashboardOnTopForBack) {
					
				}else{
					if (isLeaderboardOnTop) {
						
						isLeaderboardOnTop = false;
						// CLEAR_TOP with NEW_TASK brings back an existing Dashboard and drops the
						// activities above it; finish() then removes this screen as well.
						Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mIntent);
						finish();
					}else{
						if (onLineSemFlag) {
							onLineSemFlag = false;
							// Both builders are fields and are reused, so each show() replaces the
							// message and buttons set by any earlier handler.
							alertBuilder1
							.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");

							 // add a button
							alertBuilder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Yes sends the contact request; the screen closes later, from
									// the result dialog's Ok button.
									new YourAsyncTaskSeminarEmail().execute();
								}
							});
							alertBuilder1.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											
											finish();
										}
							});

							alertBuilder1.show();
						}else
							finish();
					}
				}
					
				
				
				
			}
		});
		base_layout_my_setting_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onLineSemFlag) {
					onLineSemFlag = false;
					alertBuilder1
							.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");

					 // add a button
					alertBuilder1
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Marks that the request came from the settings button, so the
									// success path goes on to SettingActivity.
									strSetting = "1";
									new YourAsyncTaskSeminarEmail().execute();
								}
							});
					alertBuilder1
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											
											// No still opens Settings, because that is what the
											// tap asked for, and then closes this screen.
											Intent mIntent = new Intent(BaseActivity.this, SettingActivity.class);
											startActivity(mIntent);
											
											finish();
										}
							});

					alertBuilder1.show();
				}else{
				// Prevents stacking another SettingActivity when the scan found one on top of a
				// task.
				if (isSettingOnTop) {
					
				}else{
					Intent mIntent = new Intent(BaseActivity.this, SettingActivity.class);
					startActivity(mIntent);
				}
				}
			}
		});
		
		base_layout_my_Home_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isSettingOnTop  = false;
				if (onLineSemFlag) {
					onLineSemFlag = false;
					alertBuilder1
							.setMessage("Thank you for watching our online seminar, can we contact you regarding our services?");

					 // add a button
					alertBuilder1
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									new YourAsyncTaskSeminarEmail().execute();
								}
							});
					alertBuilder1
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											
											finish();
										}
							});

					alertBuilder1.show();
				}else{
					if (isDashboardOnTop) {
						
					}else{
						// Home goes to the Dashboard only when the scan found none on top of a
						// task, and it finishes this screen.
						Intent mIntent = new Intent(BaseActivity.this, DashboardActivity.class);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mIntent);
						finish();
						
					}
				}
				
				
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_base, menu);
		return true;
	}
	
	/**
	 * Scans the top activity of every running task and sets fields as a side effect, so the click
	 * handlers act on a snapshot taken in onCreate. It returns whether a Dashboard is on top of
	 * any task. Only isDashboardOnTopForBack is reset here. The other flags are only ever set to
	 * true in this scan.
	 */
	public boolean getCurrentTopActivity(Context context) {
		 
		boolean isDashboardOnTop = false;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
	 
		// Requests every task the system will report, so that the flags below reflect each task
		// and not only the current one.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
	    
	    isDashboardOnTopForBack = false;
		
	    // A match in any task sets its flag, so results from several tasks can mix; for example, a
	    // Dashboard on top of one task and an OnLineSeminar on another sets both flags.
	    for (int i = 0; i < taskInfo.size(); i++) {
				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.DashboardActivity}")) {
					isDashboardOnTop = true;
				}
				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.SettingActivity}")) {
					isSettingOnTop = true;
				}
				// Runs the same comparison as the Dashboard check above, so
				// isDashboardOnTopForBack always matches the local result this method returns.
				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.DashboardActivity}")) {
					isDashboardOnTopForBack = true;
				}
				
				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.FitBitUserBoard}")) {
					isUserBoardOnTop = true;
				}
				
				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.FitBitLeaderboardListView}")) {
					isLeaderboardOnTop = true;
				}

				if (taskInfo.get(i).topActivity.toString().equalsIgnoreCase("ComponentInfo{com.aldalor.activity/com.aldalor.activity.OnLineSeminar}")) {
					onLineSemFlag = true;
				}
			
	    }
	 
		return isDashboardOnTop;
	}
	/**
	 * onPreExecute shows a modal spinner on the UI thread, doInBackground makes the network call,
	 * and onPostExecute runs back on the UI thread to read the reply and show alertBuilder2.
	 */
	class YourAsyncTaskSeminarEmail extends AsyncTask<Void,Void,Void>{
		ProgressDialog _ProgressDialog;
	    @Override
	    protected void onPreExecute() {
	        // The spinner is indeterminate with an empty title; onPostExecute dismisses it once
	        // the result dialog has been set up.
	        _ProgressDialog=ProgressDialog.show(BaseActivity.this,"","Loading",true);
	    }
	    
	    /**
	     * Written in doInBackground and read in onPostExecute; it stays null if the call throws.
	     */
	    private String GetResponceForParse;
	    @Override
	    protected Void doInBackground(Void... params) {
	       
	        try {
	        	PostMethodInterface commonPost=new CommonPostMethodBridanor();
	        	// Sends the class's fixed clinic id together with the stored user id; the reply is
	        	// expected to be JSON with a "response" string.
	        	GetResponceForParse=commonPost.seminarEmail(CLINIC_ID,user_id);
	        	Log.d("GetResponceForParse------------------------------------",GetResponceForParse);
	        }catch(Exception e){
	        }
	        return null;
	    }

	    protected void onPostExecute(Void result) {
	    	
	        // A failed request or a reply without "response" leaves responce empty, so it takes
	        // the failure branch below.
	        String responce="";
	        try {
	        	responce=new JSONObject(GetResponceForParse).getString("response");
	        }catch(Exception e){
	        }
	        	// The comparison is exact and case-sensitive, so "thank you" or a value with extra
	        	// spaces takes the failure branch.
	        	if (responce.equals("Thank You")) {
					
					alertBuilder2.setMessage("Thank You");
					alertBuilder2.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									
									// The flag "1" comes only from the settings prompt; a Yes from
									// the back or home prompt leaves it as "nothing" and only
									// finishes.
									if (strSetting.equalsIgnoreCase("1")) {
										// Reset before navigating so a later success from another
										// prompt does not reopen Settings.
										strSetting = "nothing";
										Intent mIntent = new Intent(BaseActivity.this ,SettingActivity.class);
										// The same CLEAR_TOP with NEW_TASK pair as the Dashboard
										// jumps, so an existing Settings screen is reused and not
										// stacked.
										mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(mIntent);
										
										finish();
									}else{
										finish();
									}
									
								}
							});

					alertBuilder2.show();
				} else {
					// Covers every non-success reply, including a thrown call, unparsable JSON and
					// any other "response" text; Ok then only finishes the screen.
					alertBuilder2.setMessage("Failed the sending mail request");
					alertBuilder2.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									
									finish();
								}
							});

					alertBuilder2.show();
				}
	        // Stays outside the try so the spinner is dismissed even when the request failed and
	        // GetResponceForParse is null, or the JSON has no "response" key.
	        _ProgressDialog.dismiss();
	    }
	}

	
	
}
