/*
 * Collects a new user's first and last name, email, phone, starting and target weight and a
 * four-step journey choice, checks them in a fixed order, and registers the user with a remote
 * service on a background task. onCreate inflates the form into the base layout, wires a key
 * listener and a text watcher that together keep the phone number dashed as xxx-xxx-xxxx, and
 * wires four pointer images that move a disabled seek bar and set currentValueSeekbar. The
 * Continue button copies the form into the required_info_*Str fields, which the background tasks
 * and the result dialog later read instead of the EditTexts, so Continue must run before either
 * task. A registration result opens DialogAllreadyExisttBtn, which either goes to the dashboard
 * or, for an email already on file, runs AsyncTaskAllReadyExist to log in first.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The HandlerLeak suppression covers the anonymous Handler field below, which, as an inner class,
 * holds a reference to this activity.
 */
@SuppressLint({"HandlerLeak", "Wakelock"})
public class RequiredActivity extends BaseActivity {
	// Disabled in onCreate, so only the pointer-image clicks and the handler move it; its progress
	// decides whether Continue asks the contact question.
	SeekBar progressbar;
	EditText required_info_nameEditText, required_info_emailEditText,
			required_info_LastNmEditTexttt, required_info_phoneEditText,
			required_info_startWeightEditText, required_info_endtWeightEditText;
	ImageView my_journey_pointer1, my_journey_pointer2, my_journey_pointer3,
			my_journey_pointer4;

	Button okButton;
	RelativeLayout DocInfolldesign;
	LinearLayout DocInfollContent;
	LayoutInflater DocInfoinflator;
	Button btnContinue, Doctor_info_btn_Continue;
	LinearLayout Doctor_intro_LY_bottom_menu, baseLinearLayout_bottom;
	// clinic_id is sent with both requests, and Continue refuses to register while it is empty.
	String clinic_id = CLINIC_ID, device_id = "", device_name = "Android";
	// Snapshots of the form taken each time Continue is pressed; blank name, last name, email and
	// phone are swapped for placeholder values before validation.
	String required_info_nameStr = "", required_info_LastnameStr = "",
			required_info_emailStr = "", required_info_phoneStr = "",
			required_info_startWeightStr = "",
			required_info_endtWeightStr = "";

	SharedPreferences myPrefs;
	AlertDialog.Builder alertbox;
	Dialog popupWindow;
	// Raw response text, written in doInBackground and parsed as JSON in onPostExecute; an empty
	// or non-JSON string makes the parse throw and the result is dropped.
	String GetResponceForParse = "", GetResponceForExistingUser = "";
	// Rows parsed from the registration response; onPostExecute reads element 2 of the first row
	// as the user id and element 3 as the name.
	ArrayList<String[]> GetResponceArray, GetResponceArray2;
	// total and changeValue are used only by the handler, which adds 25 to total and advances the
	// seek bar by changeValue per message; the pointer clicks overwrite startPvalue.
	int total = 0, startPvalue = 25, changeValue = 38;
	boolean flag = false;
	// logedValue becomes "1" and is stored under the "logedValue" key after a successful
	// registration or login.
	String logedValue = "0", checkValue = null, perc = "";
	TextView dialog_txt;
	public static String user_id = "";
	public static String name = "";
	Button cancel;

	// Written by getDensity from the resources' densityDpi and compared against DisplayMetrics
	// density constants to pick seek-bar positions; it stays 0 until getDensity runs, so onCreate
	// calls getDensity before wiring the pointers.
	static int dpiClassification = 0;
	// Static switch read by the DialogAllreadyExisttBtn constructor; onPostExecute sets it before
	// building the dialog, true for a new registration and false for an email that already exists.
	static boolean Flag = false;
	// True only between onStart and onStop.
	boolean isRunning = false;
	// Set by the phone key listener when delete is pressed and consumed by the text watcher:
	// flagKarser stops the watcher from adding a dash at length 3 or 7, flagKarser1 marks a
	// deletion in the last group of digits.
	boolean flagKarser = false,flagKarser1=false;
	int startVa = 0;
	int TargetVa = 0;
	// Filled from the GCM registration id in the registration task and reused by the existing-user
	// request, which only runs after a registration result.
	String device_tocken = "";

	@Override
	protected void onStart() {
		super.onStart();
		// Marks the activity as visible; onStop clears it.
		isRunning = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
	}

	// Builds the form and all its listeners, then checks GCM registration on every creation of the
	// activity.
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity's content must already contain a view with id baseLinearLayout; otherwise
		// this is null and addView below throws.
		DocInfollContent = (LinearLayout) findViewById(R.id.baseLinearLayout);

		DocInfolldesign = new RelativeLayout(this);
		// Inflating with a null parent means layout params on the root of required_info are not
		// applied when it is added to the base layout.
		DocInfolldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.required_info, null);
		DocInfollContent.addView(DocInfolldesign);
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		alertbox = new AlertDialog.Builder(this);

		// Called only for its side effect of setting dpiClassification; the returned density name
		// is ignored here.
		getDensity(RequiredActivity.this);
		baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		// Hides the default bottom bar and shows the one that holds the Continue button looked up
		// below.
		baseLinearLayout_bottom.setVisibility(View.GONE);

		Doctor_intro_LY_bottom_menu = (LinearLayout) findViewById(R.id.Doctor_intro_LY_bottom_menu);
		Doctor_intro_LY_bottom_menu.setVisibility(View.VISIBLE);

		// Form views live in the inflated required_info layout, so they are looked up inside
		// DocInfollContent; the Continue button is found in the activity window instead.
		progressbar = (SeekBar) DocInfollContent.findViewById(R.id.progress);
		required_info_nameEditText = (EditText) DocInfollContent
				.findViewById(R.id.required_info_nameEditText);
		required_info_emailEditText = (EditText) DocInfollContent
				.findViewById(R.id.required_info_emailEditText);
		required_info_phoneEditText = (EditText) DocInfollContent
				.findViewById(R.id.required_info_phoneEditText);
		required_info_startWeightEditText = (EditText) DocInfollContent
				.findViewById(R.id.required_info_startEditText);
		required_info_endtWeightEditText = (EditText) DocInfollContent
				.findViewById(R.id.required_info_targettEditText);

		my_journey_pointer1 = (ImageView) DocInfollContent
				.findViewById(R.id.my_journey_pointer1);
		my_journey_pointer2 = (ImageView) DocInfollContent
				.findViewById(R.id.my_journey_pointer2);
		my_journey_pointer3 = (ImageView) DocInfollContent
				.findViewById(R.id.my_journey_pointer3);
		my_journey_pointer4 = (ImageView) DocInfollContent
				.findViewById(R.id.my_journey_pointer4);

		required_info_LastNmEditTexttt = (EditText) DocInfollContent
				.findViewById(R.id.required_info_LastNmEditTexttt);

		// getDrawable(int) is the deprecated call the method-level suppression covers.
		progressbar.setProgressDrawable(getResources().getDrawable(
				R.drawable.progress));

		Doctor_info_btn_Continue = (Button) findViewById(R.id.Doctor_intro_btn_Continue);

		

		// One translucent, title-less dialog is reused for every validation message; each failing
		// check re-finds its text and OK button and sets a new dismiss listener.
		popupWindow = new Dialog(this, android.R.style.Theme_Translucent);
		popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupWindow.setContentView(R.layout.dialog_appointment);

		// The user cannot drag the thumb; only the pointer images position it.
		progressbar.setEnabled(false);
		progressbar.setClickable(false);
		// On low-density screens the thumb starts at 3, the same spot pointer 1 uses there,
		// instead of 0.
		if(dpiClassification==DisplayMetrics.DENSITY_LOW){
			progressbar.setProgress(3);
		}

		
		// Tracks deletions so the phone number formatter knows whether to re-insert dashes
		required_info_phoneEditText.setOnKeyListener(new View.OnKeyListener() {

			   // Reads postxt, the text length the watcher recorded after the last change, so it
			   // sees the length before this deletion. It first sets flagKarser, then clears it
			   // for lengths 1, 2, 5, 6 and 7 so a later dash can be added again, keeps it for 4,
			   // and sets flagKarser1 for 8 and 9. Returning false lets the EditText still perform
			   // the deletion.
			   @Override
			        public boolean onKey(View v, int keyCode, KeyEvent event) {
			     
				   if (keyCode == KeyEvent.KEYCODE_DEL){
					   flagKarser=true;
					   
					   
					   if(postxt==9)
					   {
						   flagKarser1=true;
					   }
					   
					   
					   if(postxt==8)
					   {
						   flagKarser1=true;
					   }
					   
					   
					   if(postxt==7)
					   {
						   
						   flagKarser=false;
						   flagKarser=false;
						  
						 
					   }
					   
					   if(postxt==6)
					   {
						  
						   flagKarser=false;
					   }
					   if(postxt==4)
					   {
						   
						   flagKarser=true;
						   
					   }
					   
					   if(postxt==5)
					   {
						   
						   
						   flagKarser=false;
					   }
					   
					   if(postxt==1)
					   {
						   
						   
						   flagKarser=false;
					   }
					   if(postxt==2)
					   {

						   flagKarser=false;
					   }
					   
					   	
				   }
			     
			        return false;
			    }
		});
		
		
		
		
		
		// Formats the phone number as xxx-xxx-xxxx while typing
		final TextWatcher mTextEditorWatcher = new TextWatcher() {

		
			

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// Stores the current length for the key listener; a nested setText call below
				// re-enters this method and overwrites it with the new length.
				postxt =required_info_phoneEditText.getText().length() ;

				// At 3 characters the first dash goes in unless the change was a deletion: typing
				// "123" gives "123-", while deleting the dash from "123-" leaves "123" alone.
				if (required_info_phoneEditText.getText().length() == 3) {

					required_info_phoneEditText.getText()
							.toString();

					if(!flagKarser)
					{
						// setText runs afterTextChanged again with the dashed text before this
						// call continues; that nested call falls through to the final else branch.
						required_info_phoneEditText.setText(s + "-");

						
						
						flagKarser=false;
						
					}
					
					// count is one past the length this call started with: for "123" it is 4, the
					// end of "123-" after a dash was added, and count-1 = 3 keeps the cursor at
					// the end when no dash was added.
					final int count = s.length() + 1;

					if(flagKarser)
					{
						required_info_phoneEditText.setSelection(count-1);
						flagKarser=false;

					}
					
					else
					{
						required_info_phoneEditText.setSelection(count);
						flagKarser=false;

					}

				}

				else if (required_info_phoneEditText.getText().length() == 7) {
					required_info_phoneEditText.getText()
							.toString();

					if(!flagKarser)
					{
						required_info_phoneEditText.setText(s + "-");

						
						
						flagKarser=false;
						
					}
					final int count = s.length() + 1;

					if(flagKarser)
					{
						flagKarser=false;
						required_info_phoneEditText.setSelection(count-1);

					}
					
					else
					{
						required_info_phoneEditText.setSelection(count);
						flagKarser=false;

					}

				}

				
				else 
				{
					// After a deletion in the last group, lengths 6 and 9 only move the cursor to
					// the end, 0 only clears the flag, and 8 moves the cursor unless flagKarser is
					// clear, in which case a dash is put before the last character. Any other
					// length gets a dash before its last character, e.g. "123-4567" becomes
					// "123-456-7".
					if(flagKarser1)
					{
						if(postxt==6)
						{
							
							flagKarser1=false;
						}
						else if(postxt==8)
						{
							
							flagKarser1=false;
							if(!flagKarser)
							{
								String sss=required_info_phoneEditText.getText().toString();
								// Splits off the last character so a dash can be put in front of
								// it; the text is at least one character long here because length
								// 0 is handled separately.
								String subsss =sss.substring(0,sss.length()-1);
								String subsss2 =sss.substring(sss.length()-1,sss.length());

								{
									required_info_phoneEditText.setText(subsss+"-"+subsss2);

									final int count = required_info_phoneEditText.length();
									required_info_phoneEditText.setSelection(count);
								}
								
								
								
							}
							else
							{
								final int count = required_info_phoneEditText.length();

								required_info_phoneEditText.setSelection(count);
								
							}
						}
						
						else if(postxt==6)
						{
							
							flagKarser1=false;
							final int count = required_info_phoneEditText.length();

							required_info_phoneEditText.setSelection(count);
						}
						
						else if(postxt==9)
						{
							
							flagKarser1=false;
							final int count = required_info_phoneEditText.length();

							required_info_phoneEditText.setSelection(count);
						}
						
						else if(postxt==0)
						{
							flagKarser1=false;
						}
						else {
							flagKarser1=false;
							String sss=required_info_phoneEditText.getText().toString();
							String subsss =sss.substring(0,sss.length()-1);
							String subsss2 =sss.substring(sss.length()-1,sss.length());

							{
								required_info_phoneEditText.setText(subsss+"-"+subsss2);

								final int count = required_info_phoneEditText.length();
								required_info_phoneEditText.setSelection(count);
							}
							
							
						}
					}
					
					
					else if(postxt==4)
					{
						if(flagKarser)
						{
							
							flagKarser=false;
							String sss=required_info_phoneEditText.getText().toString();
							String subsss =sss.substring(0,sss.length()-1);
							String subsss2 =sss.substring(sss.length()-1,sss.length());

							{
								required_info_phoneEditText.setText(subsss+"-"+subsss2);

								final int count = required_info_phoneEditText.length();
								required_info_phoneEditText.setSelection(count);
							}
							
							
						}
						
					}
					// Cleared on every pass through this branch so a stale deletion flag does not
					// block the next dash.
					flagKarser=false; 

				}
			}
		};

		required_info_phoneEditText.addTextChangedListener(mTextEditorWatcher);

		

		// Each pointer moves the seek bar to a position tuned for the screen density and sets
		// currentValueSeekbar, the journey value sent at registration: "25", "50", "75" and "100"
		// for pointers 1 to 4.
		my_journey_pointer1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pointer 1 leaves the progress at 3 on low-density screens and 0 elsewhere; both
				// are below 5, which is what makes Continue ask the contact question.
				if(dpiClassification==DisplayMetrics.DENSITY_LOW){
					progressbar.setProgress(3);
				}else
				{
					startPvalue = 0;
					progressbar.setProgress(startPvalue);
				}
				
				currentValueSeekbar = "25";
			}
		});

		my_journey_pointer2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dpiClassification==DisplayMetrics.DENSITY_LOW) {
					progressbar.setProgress(28);
				} else if (dpiClassification==DisplayMetrics.DENSITY_XHIGH) {
					progressbar.setProgress(29);
				} else if (dpiClassification==DisplayMetrics.DENSITY_HIGH) {
					progressbar.setProgress(29);
				} else if (dpiClassification==DisplayMetrics.DENSITY_MEDIUM) {
					progressbar.setProgress(29);
				} else {
					startPvalue = 30;
					progressbar.setProgress(29);
				}
				currentValueSeekbar = "50";
			}
		});

		my_journey_pointer3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (dpiClassification==DisplayMetrics.DENSITY_XHIGH) {
					
					progressbar.setProgress(65);
					currentValueSeekbar = "75";
				} else if (dpiClassification==DisplayMetrics.DENSITY_HIGH) {
					progressbar.setProgress(65);
					currentValueSeekbar = "75";
				} else if (dpiClassification==DisplayMetrics.DENSITY_LOW) {
					progressbar.setProgress(63);
					currentValueSeekbar = "75";
				} else if (dpiClassification==DisplayMetrics.DENSITY_MEDIUM) {
					progressbar.setProgress(64);
					currentValueSeekbar = "75";
				} else {
					progressbar.setProgress(63);
					currentValueSeekbar = "75";
				}
				currentValueSeekbar = "75";
			}
		});

		my_journey_pointer4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(dpiClassification==DisplayMetrics.DENSITY_HIGH){
					progressbar.setProgress(101);
					
				}else
				{
					startPvalue = 100;
					progressbar.setProgress(startPvalue);
				}
			
			
				currentValueSeekbar = "100";
			}
		});

		// Reads the form, runs the checks in order, and on the first failure shows the shared
		// popup and stops. When every check passes it saves the details and starts registration,
		// asking first whether the user may be contacted when pointer 1 is the chosen step.
		Doctor_info_btn_Continue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Progress values 30, 60 and 90 are mapped onto journey values; positions set by
				// the pointers keep the value the pointer click stored.
				int prog = progressbar.getProgress();

				if (prog == 60) {
					currentValueSeekbar = "75";
				}
				if (prog == 30) {
					currentValueSeekbar = "50";
				}
				if (prog == 90) {
					currentValueSeekbar = "100";
				}

				required_info_nameStr = required_info_nameEditText.getText()
						.toString();
				required_info_LastnameStr = required_info_LastNmEditTexttt
						.getText().toString();
				required_info_emailStr = required_info_emailEditText.getText()
						.toString();
				required_info_phoneStr = required_info_phoneEditText.getText()
						.toString();
				required_info_startWeightStr = required_info_startWeightEditText
						.getText().toString().trim();
				required_info_endtWeightStr = required_info_endtWeightEditText
						.getText().toString().trim();

				// Reset on each press and set when a non-empty starting weight parses below 1.0;
				// text that does not parse becomes 0.0 and is flagged as well, e.g. "abc" or
				// "0.5".
				flag = false;
				if (!required_info_startWeightStr.equals("")) {
					try {
						startWeight = Double
								.parseDouble(required_info_startWeightEditText
										.getText().toString());
					} catch (NumberFormatException e) {
						startWeight = 0.0;
					}

					if (startWeight < 1.0) {
						flag = true;
					}
				}
				Pattern emailPattern = Patterns.EMAIL_ADDRESS;

				// Placeholders let the optional name, email and phone pass the checks below; the
				// Yes handler later treats these same placeholders as missing details.
				if (required_info_nameStr.equals("")) {
					required_info_nameStr = "FirstName";
				}
				if (required_info_LastnameStr.equals("")) {
					required_info_LastnameStr = "LastName";
				}
				if (required_info_emailStr.equals("")) {
					required_info_emailStr = "email@mailinator.com";
				}
				if (required_info_phoneStr.equals("")) {
					required_info_phoneStr = "000-000-0000";
				}

				// Only the first failing check shows a message: first name of 35 or more
				// characters, then last name of 20 or more.
				if (required_info_nameStr.length() >= 35) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("First name does not exist");
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				}

				else if (required_info_LastnameStr.length() >= 20) {

					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Last name does not exist");
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});

				}
				
				else if (!emailPattern.matcher(required_info_emailStr)
						.matches()) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter valid email id");
					required_info_emailEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
				} 
				
				else if(required_info_phoneStr.length()<7)
				{
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter phone number in 7 to 15 digits");
					required_info_phoneEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				
					
				}
				else if(required_info_phoneStr.length()>15)
				{
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter phone number in 7 to 15 digits");
					required_info_phoneEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				
					
				}
				else if (required_info_phoneStr.equals("0000000000")) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					required_info_phoneEditText.requestFocus();
					dialog_txt.setText("Does not exist phone number");
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					
				} else if (required_info_startWeightStr.equals("")) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter starting weight");
					required_info_startWeightEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					
				} 
				
				else if (required_info_startWeightStr.length()<=0) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter starting weight");
					required_info_startWeightEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					
				} 
				
				else if (required_info_startWeightStr.equals("000")) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter starting weight");
					required_info_startWeightEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
				}

				else if (flag) {

					if (startWeight < 1.0) {

						flag = false;
						popupWindow.show();
						okButton = (Button) popupWindow
								.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow
								.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Please enter starting weight");
						required_info_startWeightEditText.requestFocus();
						okButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
						
						
					}

				} else if (required_info_endtWeightStr.equals("")) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter target weight");
					required_info_endtWeightEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					
				} 
				
				else if (required_info_endtWeightStr.length()<=0) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Please enter target weight");
					required_info_endtWeightEditText.requestFocus();
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
					
				} 
				
				else if (clinic_id.equals("")) {
					popupWindow.show();
					okButton = (Button) popupWindow
							.findViewById(R.id.dialog_ok_btn);
					dialog_txt = (TextView) popupWindow
							.findViewById(R.id.dialog_txt);
					dialog_txt.setText("Clinic id is not null");
					okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
					
				} 
				
				else {
					
					// A target weight that does not parse becomes 0.0 and is then rejected by the
					// below-1.0 check.
					try {
						targetWeight = Double
								.parseDouble(required_info_endtWeightEditText
										.getText().toString());
					} catch (NumberFormatException e) {
						targetWeight = 0.0;
					}

					if (startWeight < 1.0) {

						popupWindow.show();
						okButton = (Button) popupWindow
								.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow
								.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Please enter starting weight");
						required_info_endtWeightEditText.requestFocus();
						okButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
						
						return;
					}

					if (targetWeight < 1.0) {

						popupWindow.show();
						okButton = (Button) popupWindow
								.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow
								.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Please enter Target weight");
						required_info_endtWeightEditText.requestFocus();
						okButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
						
						return;
					}
					// The target must be strictly below the start: 80 against 80 is rejected, 79.5
					// against 80 passes.
					if (targetWeight >= startWeight) {

						popupWindow.show();
						okButton = (Button) popupWindow
								.findViewById(R.id.dialog_ok_btn);
						dialog_txt = (TextView) popupWindow
								.findViewById(R.id.dialog_txt);
						dialog_txt.setText("Target weight cannot be greater");
						required_info_endtWeightEditText.requestFocus();
						okButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
						
						return;
					}

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							Doctor_info_btn_Continue.getWindowToken(), 0);

					// The details are stored under the "email" and "pataint" keys and through
					// PreferenceUtils before any network call, so they persist even if
					// registration later fails.
					SharedPreferences.Editor prefsEditor2 = myPrefs.edit();
					prefsEditor2.putString("email",required_info_emailStr);
					prefsEditor2.putString("pataint",required_info_nameStr);
					prefsEditor2.commit();
					PreferenceUtils.setUserLastName(RequiredActivity.this, required_info_LastnameStr);
					PreferenceUtils.setUserName(RequiredActivity.this,
							required_info_nameStr);
					PreferenceUtils.setUserEmail(RequiredActivity.this,
							required_info_emailStr);
					PreferenceUtils.setUserPhone(RequiredActivity.this,
							required_info_phoneStr);

					
					// Progress below 5 only results from pointer 1 (0, or 3 on low density); every
					// other pointer position skips the question and registers straight away.
					if(progressbar.getProgress()<5){
						FlurryAgent.logEvent("Considering Surgery Information");
						alertBuilder1.setMessage("It looks like you are considering weight loss surgery. Can we contact you regarding our services?");
						alertBuilder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface arg0, int arg1) {
					        	// Yes sends update_register_id "1", but only when real name, email
					        	// and phone were entered and the device is online; with a
					        	// placeholder it shows a reminder and does not register.
					        	update_register_id="1";
					        	if(required_info_nameStr.equalsIgnoreCase("") || required_info_nameStr.equalsIgnoreCase("FirstName") 
					        			|| required_info_emailStr.equalsIgnoreCase("") || required_info_emailStr.equalsIgnoreCase("email@mailinator.com") 
					        			|| required_info_phoneStr.equalsIgnoreCase("") 
					        			|| required_info_phoneStr.equalsIgnoreCase("000-000-0000"))
					        	{
					        		showDoalogPopUpregisterDetails(RequiredActivity.this, "Please enter yout First Name, Email and Phone Number so that we can contact you.");
					        	} 
					        	
					        	else {
									if(AldaLorUtils.isConnectivityAvailable(RequiredActivity.this)){
										new AsyncTaskRegistration().execute();
									} else {
										AldaLorUtils.showDialogPopUp(RequiredActivity.this, "The application requires working internet connection.");
									}
								}
					        	FlurryAgent.logEvent("Please Contact Me Information");
					        }
					    });
					
					    alertBuilder1.setNegativeButton("No", new DialogInterface.OnClickListener() {      
					        @Override
					        public void onClick(DialogInterface arg0, int arg1) {
					        	// No still registers, with update_register_id "0".
					        	update_register_id="0";
					        	 new AsyncTaskRegistration().execute();
					        	
					        }
					    });
					   
					    alertBuilder1.show();

					}
					
					else{
						update_register_id="0";
						new AsyncTaskRegistration().execute();
					}
				}
			}
		});
		
		// Registers with GCM only when no id is stored yet. Registration completes asynchronously,
		// so the background task reads the id again just before posting; until then an empty token
		// is sent.
		String mDeviceToken = GCMRegistrar.getRegistrationId(this);

		if (mDeviceToken.equals("")) {
			GCMRegistrar.register(this, Utils.GCMSenderId);

		} else {

			Log.v("", "Already registered:  " + mDeviceToken);

		}
		
	};

	// Returns "hdpi" for a non-Activity context without touching dpiClassification. Otherwise it
	// stores the resources' densityDpi and names the window's density: 120 or less gives "ldpi",
	// 121 to 160 gives "mdpi", and anything higher, e.g. 320, gives "hdpi".
	public static String getDensity(Context context) {
        Activity activity;
        DisplayMetrics metrics = new DisplayMetrics();
        String density = "hdpi";
        if (!(context instanceof Activity)) {
            return density;
        } else {
            activity = (Activity) context;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
        dpiClassification = dm.densityDpi;
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
            density = "ldpi";
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            density = "mdpi";
        } else {
            density = "hdpi";
        }
        return density;
    }


	// Each message adds 25 to total, keeps it as text in perc, stores a quarter of the seek bar's
	// width in val and advances the bar by changeValue (38).
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			total = total + 25;
			perc = String.valueOf(total);
			val = (progressbar.getWidth()) / 4;

			progressbar.incrementProgressBy(changeValue);
		}
	};

	// Defaults to "25" when no pointer is touched; it is sent with the registration and saved
	// through setSeekBarValue once a response parses.
	String currentValueSeekbar = "25";
	Double startWeight = 0.0, targetWeight = 0.0;

	int val = 0, postxt = 0;
	// "1" when the user agreed to be contacted, "0" otherwise; passed as the last registration
	// argument.
	String update_register_id="0";

	// Posts the snapshot fields, journey value, device type, GCM token and contact choice to the
	// registration service, then chooses the result dialog from the response. A "Loading" progress
	// dialog is shown from onPreExecute until onPostExecute dismisses it.
	class AsyncTaskRegistration extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(RequiredActivity.this, "",
					"Loading", true);
		}

		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				device_tocken = GCMRegistrar.getRegistrationId(RequiredActivity.this);
				GetResponceForParse = commonPost.registerUser(
						clinic_id, required_info_nameStr,
						required_info_LastnameStr, required_info_emailStr,
						required_info_phoneStr, required_info_startWeightStr,
						required_info_endtWeightStr, currentValueSeekbar,
						"android", device_tocken,update_register_id);

				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars
						.getRegistrationModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e) {

				// On any exception the array is made non-null so onPostExecute can call size() on
				// it; adding an empty list leaves it unchanged.
				if (GetResponceArray == null) {
					GetResponceArray = new ArrayList<String[]>();
				}
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {

				// The response must be JSON with a "response" object holding "msg"; if parsing or
				// that lookup throws, the stack trace is printed and no dialog appears, leaving
				// the user on the form.
				JSONObject myjson1 = new JSONObject(GetResponceForParse)
						.getJSONObject("response");
				// Saved before the message check, so the journey value is stored for both new and
				// existing accounts.
				PreferenceUtils.setSeekBarValue(RequiredActivity.this, currentValueSeekbar);
				
				// An existing email opens the dialog with Flag false, which offers to continue
				// with that account through AsyncTaskAllReadyExist.
				if (myjson1.getString("msg").equals("Email already exist")) {

					Flag = false;

					dialogAllreadyExisttBtn = new DialogAllreadyExisttBtn(
							RequiredActivity.this,
							getString(R.string.appointment_dialog_text1));
					dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAllreadyExisttBtn.show();
				} else if (GetResponceArray.size() != 0) {

					// A new registration stores the login state, name and user id from the first
					// parsed row, then opens the success dialog with Flag true.
					SharedPreferences.Editor prefsEditor = myPrefs.edit();
					logedValue = "1";

					prefsEditor.putString("logedValue", logedValue);
					prefsEditor.putString("name", GetResponceArray.get(0)[3]);
					prefsEditor.putString("user_id", GetResponceArray.get(0)[2]);
					prefsEditor.commit();

					PreferenceUtils.setUserStartWeight(RequiredActivity.this,
							required_info_startWeightStr);
					
					Flag = true;

					dialogAllreadyExisttBtn = new DialogAllreadyExisttBtn(
							RequiredActivity.this,
							getString(R.string.appointment_dialog_text1));
					dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAllreadyExisttBtn.show();

				}

				else {
					// A response with neither the duplicate message nor any rows shows nothing;
					// the user stays on the form.
					GetResponceArray.addAll(new ArrayList<String[]>());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	
	
	// Logs in with an email that already exists by posting the clinic id, email, token and device
	// type. Only a "message" of "success" in the "response" object (the registration reply uses
	// "msg" instead) stores the login and weights, opens the dashboard and closes this activity;
	// any other reply or error shows nothing.
	class AsyncTaskAllReadyExist extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(RequiredActivity.this, "",
					"Loading", true);
		}

		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForExistingUser=commonPost.allReadyExistgetUser(clinic_id,required_info_emailStr,device_tocken,"android");
				new BridaNor_CommonMethodParsing();
				Log.d("GetResponceForExistingUser------------------------------------",
						GetResponceForExistingUser);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();

			try {

				JSONObject myjson1 = new JSONObject(GetResponceForExistingUser)
						.getJSONObject("response");
				
				if(myjson1.getString("message").equals("success") ) {

						// The same login keys as a new registration, but the name and user id come
						// from the reply's "first_name" and "user_id" fields.
						SharedPreferences.Editor prefsEditor = myPrefs.edit();
						logedValue = "1";

						prefsEditor.putString("logedValue", logedValue);
						prefsEditor.putString("name", myjson1.getString("first_name"));
						prefsEditor.putString("user_id", myjson1.getString("user_id"));
						prefsEditor.commit();
						
						SharedPreferences.Editor prefsEditor2 = myPrefs.edit();
						prefsEditor2.putString("startW", required_info_startWeightStr);
						prefsEditor2.putString("endW", required_info_endtWeightStr);
						prefsEditor2.putString("user_name", required_info_nameStr);

						PreferenceUtils.setUserStartWeight(RequiredActivity.this, required_info_startWeightStr);
						
						prefsEditor2.commit();
						
						startActivity(new Intent(RequiredActivity.this, DashboardActivity.class));
						finish();
				}

				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	// The most recent result dialog; each registration result replaces it.
	DialogAllreadyExisttBtn dialogAllreadyExisttBtn;

	// Result dialog whose text and buttons depend on the static Flag at construction time. It
	// cannot be dismissed with back, so the user must press one of its buttons.
	public class DialogAllreadyExisttBtn extends Dialog implements
			android.view.View.OnClickListener {

		Button okButton,cancel,invitation_dialog_ok_btn;
		TextView dialog_txt;
		Context mcontext1;

		public DialogAllreadyExisttBtn(Context context, String message1) {
			super(context);
			mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			setCancelable(false);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			invitation_dialog_ok_btn = (Button) findViewById(R.id.invitation_dialog_ok_btn);
			invitation_dialog_ok_btn.setText("Done");
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// A new registration shows only the Done button, which saves the weights and name and
			// opens the dashboard.
			if (Flag == true) {
				dialog_txt.setText("Registration Successful");
				
				okButton.setVisibility(View.GONE);
				cancel.setVisibility(View.GONE);
				invitation_dialog_ok_btn.setVisibility(View.VISIBLE);
				
			}
			

			// For an existing account the yes button dismisses and, when a connection is
			// available, runs AsyncTaskAllReadyExist; the no button only dismisses, leaving the
			// user on the form.
			if (Flag == false) {
				dialog_txt.setText("Account already exists. Do you want to continue?");

			}

			okButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					DialogAllreadyExisttBtn.this.dismiss();
					if(AldaLorUtils.isConnectivityAvailable(mcontext1)){
						new AsyncTaskAllReadyExist().execute();
					} else {
						AldaLorUtils.showDialogPopUp(mcontext1, "The application requires working internet connection.");
					}
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					DialogAllreadyExisttBtn.this.dismiss();

				}
			});
			
			invitation_dialog_ok_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					DialogAllreadyExisttBtn.this.dismiss();
					
					// Stores the weights and name under the same keys the existing-user login
					// uses, so the dashboard finds them either way.
					SharedPreferences.Editor prefsEditor2 = myPrefs.edit();
					prefsEditor2.putString("startW", required_info_startWeightStr);
					prefsEditor2.putString("endW", required_info_endtWeightStr);
					prefsEditor2.putString("user_name", required_info_nameStr);
					prefsEditor2.commit();
					
					startActivity(new Intent(RequiredActivity.this, DashboardActivity.class));
					finish();
				}
			});

		}

		@Override
		public void onClick(View v) {

		}
	}
	
	
	
	
	// Shows a non-cancelable alert with a fixed title and the given message; Ok only closes it.
	// The Yes handler uses it when placeholder details are still present, and no registration
	// follows.
	public static void showDoalogPopUpregisterDetails(Activity currentActivity, String messageStr) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		alertDialogBuilder.setTitle("Sample Health Center");
		alertDialogBuilder.setMessage(messageStr).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	

}
