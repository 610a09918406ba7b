/*
 * Shows an introduction screen for one practitioner, whose details are fetched from a server using
 * CLINIC_ID. onCreate adds the page to the base layout, marks the intro checkbox as checked in
 * preferences and, when a connection is available, starts YourAsyncTaskBariatric. That task posts
 * the request and parses the reply in the background, then on the UI thread fills the text views,
 * saves the name and image file name to preferences and hands the photo URL to ImageLoader. The
 * Continue button picks the next screen from the stored logedValue preference.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;

public class Doctor_intro_activity extends BaseActivity {
	
	private LinearLayout DocllContent;
	private RelativeLayout Doclldesign;
	private LinearLayout Doctor_intro_LY_checkbox;
	private TextView bariatric_name;
	private TextView bariatric_add;
	private TextView bariatric_add1;
	private TextView bariatric_doctor_text_description;
	private Button Doctor_intro_btn_Continue;
	private ImageView bariatric_image;
	private ImageView Doctor_intro_checkbox_status;
	private ImageLoader imageloader;
	private SharedPreferences myPrefs;
	private TextView txt_john;
	ArrayList<String[]> GetResponceArray = null;
	private LinearLayout Doctor_intro_LY_bottom_menu,baseLinearLayout_bottom;
	private String GetResponceForParse = "";

	private String checkValue = "0",checkValue1;

	static boolean imageFlag = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity must already hold a view with id baseLinearLayout after super.onCreate,
		// because this page's view is added into it.
		DocllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		Doclldesign = new RelativeLayout(this);
		Doclldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.doctor_intro_page, null);
		DocllContent.addView(Doclldesign);
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Because the list starts empty, onPostExecute sees size 0 and leaves the views unchanged
		// when the background request fails before assigning a result.
		GetResponceArray = new ArrayList<String[]>();

		Doctor_intro_LY_checkbox = (LinearLayout) DocllContent
				.findViewById(R.id.Doctor_intro_LY_checkbox);
		bariatric_name = (TextView) DocllContent
				.findViewById(R.id.bariatric_name);
		bariatric_add = (TextView) DocllContent.findViewById(R.id.bariatric_add);
		bariatric_add1 = (TextView) DocllContent
				.findViewById(R.id.bariatric_add1);
		bariatric_doctor_text_description = (TextView) DocllContent
				.findViewById(R.id.bariatric_doctor_text_description);
		txt_john = (TextView) DocllContent.findViewById(R.id.txt_john);

		bariatric_image = (ImageView) DocllContent.findViewById(R.id.bariatric_img);

		Doctor_intro_checkbox_status = (ImageView) DocllContent
				.findViewById(R.id.Doctor_intro_checkbox_status);

		baseLinearLayout_bottom 	= (LinearLayout) findViewById(R.id.baseLinearLayout_bottom);
		Doctor_intro_LY_bottom_menu = (LinearLayout) findViewById(R.id.Doctor_intro_LY_bottom_menu);
		
		// This page shows its own bottom menu and hides the shared bottom bar of the base layout.
		Doctor_intro_LY_bottom_menu.setVisibility(View.VISIBLE);
		baseLinearLayout_bottom.setVisibility(View.GONE);
		
		bariatric_doctor_text_description
				.setText(" I'm here to answer your questions about weight loss surgery.You can ask me anything from, 'Does my insurance cover it?' to 'How much weight will I lose?' ");

		Doctor_intro_btn_Continue = (Button) findViewById(R.id.Doctor_intro_btn_Continue);
		
		// This local shadows the field but reads the same default preferences; it is final so that
		// the Continue listener below can capture it.
		final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		imageloader = new ImageLoader(getApplicationContext());

		// With no connection, no request is made and only the fixed description set above appears;
		// the popup tells the user why.
		if (AldaLorUtils.isConnectivityAvailable(getApplicationContext()) == true) {

			new YourAsyncTaskBariatric().execute();

		} else {

			AldaLorUtils.showDialogPopUp(Doctor_intro_activity.this,
					"The application requires working internet connection.");

		}
		Doctor_intro_LY_checkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LoggedFunction();
			}
		});

		Doctor_intro_btn_Continue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A missing logedValue falls back to "nothing", which is not "1", so a user with
				// no stored value goes to RequiredActivity.
				checkValue1 = myPrefs.getString("logedValue", "nothing");
				
				if (checkValue1.equals("1")) {

					Intent mIntent = new Intent(Doctor_intro_activity.this,
							DashboardActivity.class);
					startActivity(mIntent);
					// finish runs in both branches, so going back from the next screen does not
					// return here.
					finish();

				} else {

					Intent mIntent = new Intent(Doctor_intro_activity.this,
							RequiredActivity.class);
					startActivity(mIntent);
					finish();
				}

			}
		});

		// Runs on every open, so the checkbox always starts checked and check_status is "1" before
		// any tap.
		LoggedFunction();

	}

	/**
	 * Only ever sets the checked state: it swaps in the checked icon and commits check_status "1",
	 * and commit writes on the calling thread.
	 */
	void LoggedFunction() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		checkValue = "1";
		Doctor_intro_checkbox_status.setBackgroundResource(R.drawable.intro_checked);
		prefsEditor.putString("check_status", checkValue);
		prefsEditor.commit();
	}

	/**
	 * Draws bitImg onto a new ARGB_8888 bitmap of the same size. It clears the canvas to fully
	 * transparent, draws a filled 0xff424242 rounded rectangle with 100-pixel corner radii, then
	 * copies the whole source over it without scaling, since the source and destination rectangles
	 * are equal. bitImg must be non-null.
	 */
	public static Bitmap getRoundedCornerImage(Bitmap bitImg) {

		Bitmap output = Bitmap.createBitmap(bitImg.getWidth(),
				bitImg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitImg.getWidth(), bitImg.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 100;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		canvas.drawBitmap(bitImg, rect, rect, paint);

		return output;
	}

	class YourAsyncTaskBariatric extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// This indeterminate dialog has an empty title and stays up until onPostExecute
			// dismisses it.
			_ProgressDialog = ProgressDialog.show(Doctor_intro_activity.this,
					"", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				PostMethodInterface PostCommon = new CommonPostMethodBridanor();
				// The network call and the parsing run off the UI thread. The raw reply stays in a
				// field and is parsed into one String array per record.
				GetResponceForParse = PostCommon.bariatric(CLINIC_ID);
				
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars
						.getBariatricModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);
			} catch (Exception e1) {
				// A failure is only printed and leaves GetResponceArray as it was, so
				// onPostExecute sees the previous value.
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Dismiss the progress dialog
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}

			try {
				// Only the first record is read; an empty result leaves the views as the layout
				// defines them.
				if (GetResponceArray.size() == 0) {

				} else {
					String name = "Hi, I'm "
							+ GetResponceArray.get(0)[0].toString() + " "
							+ GetResponceArray.get(0)[1].toString() + ", the ";
					bariatric_name.setText(name);
					txt_john.setText("Just click 'Ask "
							+ GetResponceArray.get(0)[0].toString()
							+ " A Question' and I promise to get back to you.");
					bariatric_add.setText(GetResponceArray.get(0)[4]
							.toString());
					bariatric_add1.setText(" at "
							+ GetResponceArray.get(0)[3].toString());

					// Field 0 is saved under bariatric_name and field 2 under bari_image, so both
					// values stay stored after this screen closes.
					SharedPreferences.Editor prefsEditorrr = myPrefs.edit();
					prefsEditorrr.putString("bariatric_name",
							GetResponceArray.get(0)[0].toString());
					prefsEditorrr.putString("bari_image",
							GetResponceArray.get(0)[2]);

					prefsEditorrr.commit();

					// The bundled noimage_available picture is set first, so the image view is
					// filled before ImageLoader is called.
					Bitmap bitImg = BitmapFactory.decodeResource(getResources(),
							R.drawable.noimage_available);

					bariatric_image.setImageBitmap(getRoundedCornerImage(bitImg));

					try {
						imageFlag = true;
						// The tag holds the same URL that is passed to displayImage below:
						// SERVER_URL + "apps/uploads/profile/" + the file name from field 2.
						bariatric_image
								.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/"
										+ GetResponceArray.get(0)[2]);

					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						imageFlag = true;
						imageloader
								.displayImage(
										CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/"
												+ GetResponceArray.get(0)[2]
														.toString(),
										Doctor_intro_activity.this,
										bariatric_image);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				// Catches failures such as a null parse result or a record with fewer than five
				// fields. Views set before the failure keep their new text.
				e.printStackTrace();
			}

		}
	}

}
