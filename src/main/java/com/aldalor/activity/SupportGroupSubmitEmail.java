/*
 * Asks the user to confirm an email address and sends it, with the clinic id, as a request to join
 * a support group. The button handler checks the address. An invalid address opens the message
 * dialog straight away. A valid one starts the background task, whose result opens the same
 * dialog. The shared checkresponse field carries the outcome to the dialog, so it must be set
 * before each dialog is built. Pressing OK in the dialog opens the dashboard and closes this
 * screen.
 */
package com.aldalor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.regex.Pattern;

public class SupportGroupSubmitEmail extends BaseActivity {
	LinearLayout SupportGrllContentEmail, SupportGrlldesign;
	String email = "", GetResponceForParse = "";
	EditText support_group_emial_edt;
	Button support_group_joinTxt_yes;
	String Url = "", clinic_id = CLINIC_ID, user_id = "";
	DialogAddtoJointBtn dialogAddtoJointBtn;
	LinearLayout base_LY_top;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		SupportGrllContentEmail = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrlldesign = new LinearLayout(this);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.support_group_email_submit, null);
		SupportGrllContentEmail.addView(SupportGrlldesign);
		support_group_emial_edt = (EditText) findViewById(R.id.support_group_emial_edt);

		support_group_joinTxt_yes = (Button) SupportGrllContentEmail.findViewById(R.id.support_group_joinTxt_yes1);
		
		// No try block here. An intent without extras makes getExtras() null and onCreate throws.
		Bundle intent = getIntent().getExtras();
		this.email = intent.getString("email");
		this.user_id = intent.getString("user_id");
		
		support_group_emial_edt.setText(this.email);
		support_group_joinTxt_yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Pattern EMAIL_ADDRESS =  Patterns.EMAIL_ADDRESS;
				if (support_group_emial_edt.getText().toString().equals(""))

				{

					checkresponse = 2;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAddtoJointBtn.show(); 

				}
				else if(!EMAIL_ADDRESS.matcher(support_group_emial_edt.getText().toString()).matches()){
				
					checkresponse = 2;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAddtoJointBtn.show(); 
				}
				else {
					// The field is copied back into email so the task sends the edited value, not
					// the one from the intent.
					email = support_group_emial_edt.getText().toString();
					new YourAsyncTaskSupportGroupFbFalseRes().execute();
				}

			}
		});

	}
	/**
	 * Outcome code for DialogAddtoJointBtn: 1 joined, 2 invalid email, anything else failure. The
	 * dialog constructor reads it and then resets it to 0.
	 */
	int checkresponse = 0;

	class YourAsyncTaskSupportGroupFbFalseRes extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		protected void onPreExecute() {

			// We can do UI initialisations here
			_ProgressDialog = ProgressDialog.show(SupportGroupSubmitEmail.this, "", "Loading", true);
		}

		protected Void doInBackground(Void... params) {

			try {

				PostMethodInterface postMethodtable = new CommonPostMethodBridanor();
				// Runs off the UI thread. If the call throws, GetResponceForParse keeps its
				// previous value ("" at first), which onPostExecute reports as a failure.
				GetResponceForParse = postMethodtable.supportGroupForAddloin(clinic_id,email);

				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);

			} catch (Exception e) {
				String error = new String();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			try {
				// Any non-empty body counts as success, and its content is not parsed. A null body
				// throws on length(), and the catch below turns that into the failure dialog.
				if (GetResponceForParse.length() != 0) {
					checkresponse = 1;

					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAddtoJointBtn.show();
				}

				else {
					checkresponse = 0;
					
					dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogAddtoJointBtn.show();

				}

			} catch (Exception e) {
				checkresponse = 0;
				
				dialogAddtoJointBtn = new DialogAddtoJointBtn(SupportGroupSubmitEmail.this, getString(R.id.dialog_txt));
				dialogAddtoJointBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialogAddtoJointBtn.show();
				String error = new String();
			}

		}
	}

	public class DialogAddtoJointBtn extends Dialog implements
			android.view.View.OnClickListener {
		Context mcontext1;
		Button okButton, cancel;
		TextView dialog_txt;

		public DialogAddtoJointBtn(Context context, String message1) {
			super(context);
			this.mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			
			// The message is chosen from checkresponse rather than from the constructor's message
			// argument.
			if (checkresponse == 1) {
				dialog_txt
						.setText("Thank you. You will receive an email to join our group. This can take a few days.");
			
				checkresponse = 0;
			} else if (checkresponse == 2) {
				dialog_txt.setText("Please enter valid email id");
			
				checkresponse = 0;
		
			} else {
				dialog_txt.setText("Failed Join Group");
			
				checkresponse = 0;
			}
			// finish() after starting DashboardActivity removes this screen, so Back does not
			// return to the form.
			okButton.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dismiss();
							Intent i = new Intent(SupportGroupSubmitEmail.this,DashboardActivity.class);
							
							startActivity(i);
							finish();
						}
					});

		}

		public void onClick(View v) {

		}

	}

	
}
