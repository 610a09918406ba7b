/*
 * Support group screen shown for a negative Facebook result. It offers a join link that opens
 * SupportGroupSubmitEmail with the stored email and user ID, and an already-a-member link that
 * opens SupportGroupFbTrueRes with the fburl extra. The nested async task posts the clinic ID and
 * email through CommonPostMethodBridanor and stores the reply. It then shows DialogAddtoJointBtn,
 * whose message depends on checkresponse. The dialog's OK button restores the join layout and
 * finishes the activity.
 */
package com.aldalor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.bridanor.android.service.CommonPostMethodBridanor;

public class SupportGroupFbFalseRes extends BaseActivity {

	LinearLayout add_join_ll_supportg, yes_no_ll_supportg, email_ll_supportg,
			base_LY_top, SupportGrlldesign, SupportGrllContent;
	TextView support_group_joinTxt, support_group_alreadyTxt,
			support_group_alreadyTxt_no, support_group_false_response_txtmsg;
	EditText support_group_emial_edt;
	/**
	 * clinic_id starts from CLINIC_ID, email and user_id come from preferences, Url comes from the
	 * intent, and GetResponceForParse holds the server reply.
	 */
	String clinic_id = CLINIC_ID, user_id = "", email = "",
			GetResponceForParse = "", Url = "";
	/**
	 * Message code read by the dialog constructor: 1 means thanks, 2 means invalid email, and
	 * anything else means failure. It must be set before a dialog is built, and the constructor
	 * resets it to 0.
	 */
	int checkresponse = 0;
	DialogAddtoJointBtn dialogAddtoJointBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SupportGrllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		SupportGrlldesign = new LinearLayout(this);
		SupportGrlldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.support_group, null);
		SupportGrllContent.addView(SupportGrlldesign);

		add_join_ll_supportg = (LinearLayout) SupportGrllContent
				.findViewById(R.id.add_join_ll_supportg);
		yes_no_ll_supportg = (LinearLayout) SupportGrllContent
				.findViewById(R.id.yes_no_ll_supportg);
		email_ll_supportg = (LinearLayout) SupportGrllContent
				.findViewById(R.id.email_ll_supportg);
		support_group_joinTxt = (TextView) SupportGrllContent
				.findViewById(R.id.support_group_joinTxt);
		support_group_alreadyTxt = (TextView) SupportGrllContent
				.findViewById(R.id.support_group_alreadyTxt);
		support_group_false_response_txtmsg = (TextView) SupportGrllContent
				.findViewById(R.id.support_group_false_response_txtmsg);
		support_group_emial_edt = (EditText) SupportGrllContent
				.findViewById(R.id.support_group_emial_edt);

		// Requires intent extras. If getExtras returns null, this line throws.
		Url = getIntent().getExtras().getString("fburl");

		SharedPreferences myPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// "nothing" is stored when a preference is missing, and that value is then passed on as
		// the email or user ID.
		user_id = myPrefs.getString("user_id", "nothing");
		email = myPrefs.getString("email", "nothing");

		support_group_alreadyTxt.setText("I'm Already A Member");
		support_group_joinTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SupportGroupFbFalseRes.this,
						SupportGroupSubmitEmail.class);
				Bundle b = new Bundle();
				b.putString("email", email);
				b.putString("user_id", user_id);
				i.putExtras(b);
				startActivity(i);

			}
		});

		support_group_alreadyTxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SupportGroupFbFalseRes.this,
						SupportGroupFbTrueRes.class);
				Bundle bundle = new Bundle();
				bundle.putString("fburl", Url);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

	}

	public class DialogAddtoJointBtn extends Dialog implements View.OnClickListener {

		TextView dialog_txt;
		Button okButton, cancel;
		Context mcontext1;

		public DialogAddtoJointBtn(Context context, String message1) {
			super(context);
			mcontext1 = context;

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);

			// The constructor chooses the text from checkresponse, and every branch sets it back
			// to 0 so the next dialog starts clean.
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

			// OK shows the join section again, hides the yes/no and email sections, restores the
			// Facebook message, then closes the dialog and the activity.
			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					add_join_ll_supportg.setVisibility(View.VISIBLE);
					yes_no_ll_supportg.setVisibility(View.GONE);
					email_ll_supportg.setVisibility(View.GONE);
					support_group_false_response_txtmsg
							.setText(R.string.facebook_txt);
					DialogAddtoJointBtn.this.dismiss();

					finish();
				}

			});

		}

		@Override
		public void onClick(View v) {

		}

	}

	/**
	 * The progress dialog is shown in onPreExecute and dismissed in onPostExecute. The network
	 * post runs in doInBackground, away from the UI thread.
	 */
	class YourAsyncTaskSupportGroupFbFalseRes extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {

			_ProgressDialog = ProgressDialog.show(SupportGroupFbFalseRes.this,
					"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Any exception is swallowed, which leaves GetResponceForParse at its earlier value,
			// initially an empty string, so the failure dialog follows.
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.supportGroupForAddloin(
						clinic_id, email);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception ex) {
				new String();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			try {

				// A non-empty reply counts as success and shows the thank-you text. An empty reply
				// shows the failure text.
				if (GetResponceForParse.length() != 0) {
					checkresponse = 1;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(
							SupportGroupFbFalseRes.this,
							getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));

					dialogAddtoJointBtn.show();

				} else {

					checkresponse = 0;
					dialogAddtoJointBtn = new DialogAddtoJointBtn(
							SupportGroupFbFalseRes.this,
							getString(R.id.dialog_txt));
					dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(android.graphics.Color.TRANSPARENT));

					dialogAddtoJointBtn.show();

				}

			} catch (Exception e) {
				// Reached, for example, when the reply is null. The user still gets the failure
				// dialog.
				checkresponse = 0;
				dialogAddtoJointBtn = new DialogAddtoJointBtn(
						SupportGroupFbFalseRes.this, getString(R.id.dialog_txt));
				dialogAddtoJointBtn.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				dialogAddtoJointBtn.show();

				new String();

			}
		}

	}
}
