/*
 * Shows one event invitation passed in through intent extras (time, place and an HTML description)
 * and lets the user accept or decline it. Declining just finishes the activity. Accepting opens a
 * yes/no dialog; "yes", when the device is online, runs a background task that posts the
 * acceptance with the clinic, user and event ids. The task then reads the JSON reply on the UI
 * thread. On "success" it shows a confirmation, tries to add the event to the device calendar from
 * the date and time fields stored in onCreate, and its OK button returns to CalenderPage. Every
 * other outcome shows a "not added" dialog.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Calendar_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CalUtil;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class InvitationPage extends BaseActivity {
	String GetResponceForParse = "";
	/**
	 * Set to 1 when the reply parsed into a non-empty list, and to 0 on the empty and non-success
	 * paths.
	 */
	int checkresponse = 0;
	LinearLayout invitation_discription_ll;
	ScrollView invitation_child_scroll;
	TextView invitation_time_txt2, invitation_place_txt_what, invitation_place_txt2;
	WebView invitation_discription;
	/**
	 * Static, so the task reads the same ids that onCreate stored; user_id1 is "nothing" when the
	 * preference has never been saved.
	 */
	static String user_id1, clinic_id = CLINIC_ID;
	public static final String B_KEY_MONTH = "mMonth";
	public static final String B_KEY_YEAR = "mYear";
	/**
	 * mMonth is passed unchanged to Calendar.set, where months count from 0 (January is 0).
	 */
	int mMonth;
	int mYear ;
	int mDAy;
	/**
	 * Parsed with Integer.valueOf as the day of the month, so the "when" extra must hold digits
	 * only.
	 */
	String strDate = "";
	/**
	 * Expected in the form "hh:mm am" or "hh:mm pm": characters 0–1 give the hour and characters
	 * 3–4 the minute.
	 */
	String strTime2 = "";
	Context ctx;
	/**
	 * The task's onPostExecute branches on whether this parsed list is empty.
	 */
	ArrayList<String[]> GetResponceArray1;
	public static String status = "no";
	static String str_what = "";
	ScrollView ScrollView_main;
	/**
	 * Filled from the extras in onCreate and read later by the task when it builds the calendar
	 * entry.
	 */
	static String title, strTime, strplace, str_description, event_Id;
	LinearLayout for_hidable_ll4;
	LinearLayout invitationllContent;
	RelativeLayout invitationlldesign;
	Button invitation_accept_btn, invitation_decline_btn;
	DialogInvitationPage1 cus;
	ArrayList<Calendar_Bean> GetResponceArray;
	Dialog popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page layout is appended into this container instead of being set with
		// setContentView.
		invitationllContent = (LinearLayout) findViewById(R.id.baseLinearLayout); 
		invitationlldesign = new RelativeLayout(this);
		invitationlldesign=(RelativeLayout)getLayoutInflater().inflate(R.layout.invitation_page, null);
		invitationllContent.addView(invitationlldesign);
		
		invitation_discription_ll = (LinearLayout) invitationlldesign.findViewById(R.id.invitation_discription_ll);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The description WebView and its touch overlay come from a second layout added to
		// invitation_discription_ll, so they are looked up through v rather than
		// invitationlldesign.
		View v = inflater.inflate(R.layout.inflate_scroll_invitation, null);
		invitation_discription_ll.addView(v);
		ScrollView_main = (ScrollView) invitationlldesign.findViewById(R.id.invitation_scoll_main);
		invitation_child_scroll =(ScrollView) invitationlldesign.findViewById(R.id.invitation_child_scroll);
		invitation_time_txt2 = (TextView) invitationlldesign.findViewById(R.id.invitation_time_txt2);
		invitation_place_txt2 = (TextView) invitationlldesign.findViewById(R.id.invitation_place_txt2);
		invitation_discription = (WebView) v.findViewById(R.id.invitation_LL3);
		for_hidable_ll4 = (LinearLayout) v.findViewById(R.id.for_hidable_ll4);
		invitation_accept_btn = (Button) invitationllContent.findViewById(R.id.invitation_accept_btn);
		invitation_decline_btn = (Button) invitationllContent.findViewById(R.id.invitation_decline_btn);
		invitation_discription.setSelected(true);     
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		user_id1 = prefs.getString("user_id", "nothing");
		ctx=getApplicationContext();
		// Assumes the launching intent carries extras; a missing bundle throws here.
		Bundle extras = getIntent().getExtras();
		// For example, when "14" and time "09:30 am" give "14 @ 09:30 am"; the visible label also
		// has the "month" extra placed in front.
		strTime = extras.getString("when") + " @ " + extras.getString("time");
		strplace = extras.getString("where");
		event_Id = extras.getString("event_id");
		str_what = extras.getString("title");
		strDate= extras.getString("when");
		strTime2= extras.getString("time");
		str_description = extras.getString("discription");
		mMonth = extras.getInt("mMonth");
		mYear=extras.getInt("mYear");
		invitation_time_txt2.setText(extras.getString("month")+strTime);
		invitation_place_txt2.setText(strplace);
		// The description is rendered as HTML with no base URL.
		invitation_discription.loadDataWithBaseURL(null, str_description, "text/html", "utf8", null);
		invitation_discription.setBackgroundColor(android.R.color.transparent);
		GetResponceArray = new ArrayList<Calendar_Bean>();
		// A touch on the overlay locks the outer scroll view and hides the overlay, so later
		// gestures reach the description underneath. Returning true consumes this touch.
		for_hidable_ll4.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				((LockableScrollView) findViewById(R.id.invitation_scoll_main)).setScrollingEnabled(false);
				for_hidable_ll4.setVisibility(View.GONE);

				return true;
			}
		});

		// A touch on the outer scroll view unlocks it and brings the overlay back. Returning false
		// lets the scroll view still handle the event.
		ScrollView_main.setOnTouchListener(new RelativeLayout.OnTouchListener() {
	      public boolean onTouch(View v, MotionEvent event) {
	    	  ((LockableScrollView) findViewById(R.id.invitation_scoll_main)).setScrollingEnabled(true);  
	    	  for_hidable_ll4.setVisibility(View.VISIBLE);
	        return false;
	      }
	    });
		// Declining sends nothing to the server.
		invitation_decline_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		// Accept only asks for confirmation; the request itself starts from the dialog's yes
		// button.
		invitation_accept_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cus = new DialogInvitationPage1(InvitationPage.this,getString(R.string.invitation_purpose_text_descri ,android.R.style.Theme_Translucent));
				    // A transparent background, so only the dialog layout is drawn.
				    cus.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					cus.show();
				
			}
		});
	
	}
	/**
	 * Strips the HTML tags with Jsoup, so the calendar entry receives plain text.
	 */
	public static String html2text(String html) {
		return Jsoup.parse(html).text();
	}
	/**
	 * Posts the acceptance off the UI thread and reports the result. It works through the outer
	 * activity's fields rather than its own parameters or result.
	 */
	class YourAsyncTaskInvitation extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		Button okButton;
		TextView dialog_txt;

		protected void onPreExecute() {
			// Indeterminate; it is dismissed at the end of onPostExecute, after whichever branch
			// ran.
			_ProgressDialog = ProgressDialog.show(InvitationPage.this, "", "Loading", true);
			_ProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Reset on every run.
				GetResponceArray = new ArrayList<Calendar_Bean>();
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.invitation(clinic_id, user_id1,event_Id);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray1 = new ArrayList<String[]>();
				// Whether this list comes back empty decides the branch taken in onPostExecute.
				GetResponceArray1 = commonMethodPars.getInvitationModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				// An empty list sends onPostExecute to the "not added" branch.
				ArrayList<String[]> validationArray = new ArrayList<String[]>();
				// An empty list, never an earlier reply's, so the failure is what is shown.
				GetResponceArray1 = validationArray;
			}
			return null;
		}

		/**
		 * There are four outcomes. An empty list, or a JSON error, shows "not added" and OK only
		 * dismisses. A message other than "success" shows "not added" and OK returns to
		 * CalenderPage. "success" shows the added message and also writes the device calendar
		 * entry.
		 */
		protected void onPostExecute(Void result) {
			try {
				if (GetResponceArray1.size() != 0) {
					checkresponse = 1;
					try {
						// The raw reply is parsed a second time as JSON; it needs a "response"
						// object with a string "message".
						JSONObject jsonobObject = new JSONObject(GetResponceForParse);
						JSONObject myjson1 = jsonobObject.getJSONObject("response");
						if (myjson1.getString("message").equals("success"))
						{
							// Not cancelable, so only the OK button closes it.
							popupWindow =new Dialog(InvitationPage.this, android.R.style.Theme_Translucent);
							popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
							popupWindow.setCancelable(false);
							popupWindow.setContentView(R.layout.dialog_appointment);
							popupWindow.show();
							okButton = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
							dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
							dialog_txt.setText("Event Has Been Added To Your Calendar");
							okButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								popupWindow.dismiss();
								FlurryAgent.logEvent("Click Yes Event Information");
								Intent mIntent = new Intent(InvitationPage.this, CalenderPage.class);
								// With CLEAR_TOP, an existing CalenderPage in the task is brought
								// forward and the activities above it are closed.
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(mIntent);
								finish();
							}
						});
							// Add the event to the device calendar
							try {
								String eventName = str_what;
								// The description is passed to CalUtil in its second argument.
								String address = str_description;
								String location = strplace;
								// Starts from the current time; the set call below replaces year
								// to minute, while seconds and milliseconds keep the current
								// values.
								Calendar startCal = Calendar.getInstance();
								 // Checking > 0 means an "am" at index 0 is treated as pm. Hours
								 // are taken mod 12: "12:00 am" gives 0 and "09:30 am" gives 9.
								 if (strTime2.indexOf("am") > 0) {
								startCal.set(mYear, mMonth, Integer.valueOf(strDate), Integer.valueOf(strTime2.substring(0, 2)) % 12, Integer.valueOf(strTime2.substring(3, 5)));
								 }
								 else
								 {
									 // A pm hour becomes hour mod 12 plus 12: "03:45 pm" gives 15,
									 // and "12:15 pm" gives 12.
									 int hourTemp = Integer.valueOf(strTime2.substring(0, 2)) % 12 + 12;
									 startCal.set(mYear, mMonth, Integer.valueOf(strDate), hourTemp, Integer.valueOf(strTime2.substring(3, 5)));
								 }
								String eventNameString = html2text(eventName);
								String addressString = html2text(address);
								String locationString = html2text(location);
								// Only the constructor is called; it receives the plain-text
								// fields and the start time in milliseconds.
								CalUtil cu = new CalUtil(InvitationPage.this,eventNameString,
										addressString, locationString,
										startCal.getTimeInMillis());
							} catch (Exception e) {
								// Any date or time parse error is only logged; the success dialog
								// is already on screen.
								Log.d("In CAlender", e.toString());

							}

				} else {
						// The reply parsed, but its message was not "success".
						checkresponse = 0;
						// Unlike the other dialogs this one stays cancelable, and its OK button
						// leaves for CalenderPage.
						popupWindow = new Dialog(InvitationPage.this,android.R.style.Theme_Translucent);
						popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
						popupWindow.setContentView(R.layout.dialog_appointment);
						popupWindow.show();
						okButton = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Event Has Not Been Added To Your Calendar");
						okButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								popupWindow.dismiss();
								Intent mIntent = new Intent(InvitationPage.this,CalenderPage.class);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(mIntent);
								finish();
							}
						});

					}
				} catch (Exception e) {
						// A JSON parse error lands here; OK only dismisses, so the user stays on
						// the invitation.
						popupWindow = new Dialog( InvitationPage.this, android.R.style.Theme_Translucent);
						popupWindow.setCancelable(false);
						popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
						popupWindow.setContentView(R.layout.dialog_appointment);
						popupWindow.show();
						okButton = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Event Has Not Been Added To Your Calendar");
						okButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
						ArrayList<String[]> validationArray = new ArrayList<String[]>();
						GetResponceArray1.addAll(validationArray);
					}



				} else {

					// Nothing was parsed, which includes a failed request.
					checkresponse = 0;
					popupWindow = new Dialog(InvitationPage.this, android.R.style.Theme_Translucent);
					popupWindow.setCancelable(false);
					popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
					popupWindow.setContentView(R.layout.dialog_appointment);
					popupWindow.show();
					okButton = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Event Has Not Been Added To Your Calendar");
					okButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				}
				// Logged once any branch above completes without throwing, whatever the outcome.
				FlurryAgent.logEvent("RSVP To Seminars");
			} catch (Exception e) {
				// Covers exceptions raised outside the inner handlers, for example while building
				// the dialogs.
				popupWindow = new Dialog(InvitationPage.this,android.R.style.Theme_Translucent);
				popupWindow.setCancelable(false);
				popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popupWindow.setContentView(R.layout.dialog_appointment);
				popupWindow.show();
				okButton = (Button) popupWindow.findViewById(R.id.dialog_ok_btn);
				dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
				dialog_txt.setText("Event Has Not Been Added To Your Calendar");
				okButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				ArrayList<String[]> validationArray = new ArrayList<String[]>();
				GetResponceArray1.addAll(validationArray);
			}
			// Runs after the branches, so the progress dialog stays up until a result dialog is
			// shown.
			_ProgressDialog.dismiss();
		}
	}
	/**
	 * Confirmation dialog. Its own onClick does nothing, and each button carries a separate
	 * listener.
	 */
	public class DialogInvitationPage1 extends Dialog implements View.OnClickListener {
		Context mcontext;
		Button yesButton;
		Button cancel;

		public DialogInvitationPage1(Context context,String message1) {
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setCancelable(false);
			// The layout must contain both the yes and no buttons, or the lookups below return
			// null.
			setContentView(R.layout.dialog_invitation);
			yesButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			cancel.setText("No");
			yesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closed before the connectivity check, so a message about no internet appears
					// on its own.
					dismiss();
					try {
						// ctx is the application context saved in onCreate.
						if (AldaLorUtils.isConnectivityAvailable(ctx)) 
							{
								// A new task is created for every confirmation, because an
								// AsyncTask instance can run only once.
								new YourAsyncTaskInvitation().execute();
							} 
						else 
							{
								AldaLorUtils.showDialogPopUp(InvitationPage.this,"The application requires working internet connection.");
							}
					} catch (Exception e) {
						e.printStackTrace();						
					}
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {}
}
	
}
