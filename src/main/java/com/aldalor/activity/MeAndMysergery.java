/*
 * Shows and edits the user's profile and surgery details. onCreate reads which journey screen
 * opened it from their static flags and takes the user id from the default preferences. It fills
 * the form from the cached profile through handle and, when online, refetches with
 * YourAsyncTaskMyJourney, which caches the raw reply and fills the form again. save copies and
 * checks the fields, then starts YourAsyncTaskEditProfile, which sends them along with date and
 * strjourney. After a success reply, the OK button reopens the journey screen, if one was set, and
 * closes this one.
 */
package com.aldalor.activity;

import android.app.DatePickerDialog;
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
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * The user's profile and surgery: name, email, phone, weights, surgery date and type. Save sends
 * edit_profile as TimeLineGallery does. Opened from a journey screen (its flagfor_edit_profile
 * set), a saved change reopens that screen so it shows the change.
 */
public class MeAndMysergery extends BaseActivity {

	LinearLayout meAndMysergeryllContent;
	View meAndMysergerylldesign;
	EditText me_mysergery_first_name_edt, me_mysergery_last_name_edt, me_mysergery_email_edt, me_mysergery_phone_edt;
	EditText me_mysergery_start_weight_edt, me_mysergery_target_weight_edt;
	Button me_mysergery_date_btn, me_mysergery_save_btn;
	Spinner me_mysergery_type_spinner;
	Context ctx;
	/**
	 * Read from the default preferences under "user_id", with "nothing" when that key is absent.
	 * It is sent to the server as read.
	 */
	String user_id1 = "";
	/**
	 * The journey stage that edit_profile sends back. It starts as "25" and is replaced only by a
	 * non-empty journey from the profile.
	 */
	String strjourney = "25";
	String strFirstName = "", strLastName = "", strEmail = "", strPhone = "", strStartWeight = "", strTargetWeight = "", strType = "";
	/** The surgery date as edit_profile takes it, "yyyy-MM-dd"; myJourney gives "dd-MM-yyyy". */
	String date = "";
	/**
	 * The picker's start values: today, until setDate changes them, so the picker reopens on the
	 * last date set.
	 */
	int mYear, mMonth, mDay;
	String GetResponceForParse, GetResponceForParse1;
	ArrayList<MyJourney_bean> GetResponceArray;
	/**
	 * The screen to reopen after a successful save. It is null when the screen was not opened from
	 * a journey screen, and then saving only closes this one.
	 */
	Class<?> journeyScreen = null;
	/**
	 * The spinner's entries. handle selects by exact string match, so a surgery_type that is not
	 * listed here leaves the current selection.
	 */
	String[] type_surgeonsNameArray = { "Gastric Bypass", "Sleeve Gastrectomy", "Lap Band/Realize Band", "Duodenal Switch", "Other" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		meAndMysergeryllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		meAndMysergerylldesign = getLayoutInflater().inflate(R.layout.me_and_mysergery, null);
		meAndMysergeryllContent.addView(meAndMysergerylldesign);

		me_mysergery_first_name_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_first_name_edt);
		me_mysergery_last_name_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_last_name_edt);
		me_mysergery_email_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_email_edt);
		me_mysergery_phone_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_phone_edt);
		me_mysergery_start_weight_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_start_weight_edt);
		me_mysergery_target_weight_edt = (EditText) meAndMysergerylldesign.findViewById(R.id.me_mysergery_target_weight_edt);
		me_mysergery_date_btn = (Button) meAndMysergerylldesign.findViewById(R.id.me_mysergery_date_btn);
		me_mysergery_save_btn = (Button) meAndMysergerylldesign.findViewById(R.id.me_mysergery_save_btn);
		me_mysergery_type_spinner = (Spinner) meAndMysergerylldesign.findViewById(R.id.me_mysergery_type_spinner);

		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, type_surgeonsNameArray);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		me_mysergery_type_spinner.setAdapter(typeAdapter);

		// The journey screens set their flag before opening this one; it is read once and
		// cleared, so a later visit from Settings does not reopen them.
		if (TimeLineGallery.flagfor_edit_profile) {
			// TimeLineGallery is checked first, so when both flags are set it is the one reopened.
			journeyScreen = TimeLineGallery.class;
		} else if (MyJourneyScreenFirst.flagfor_edit_profile) {
			journeyScreen = MyJourneyScreenFirst.class;
		}
		TimeLineGallery.flagfor_edit_profile = false;
		MyJourneyScreenFirst.flagfor_edit_profile = false;

		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		user_id1 = myPrefs.getString("user_id", "nothing");

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		me_mysergery_date_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(MeAndMysergery.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						setDate(year, monthOfYear, dayOfMonth);
					}
				}, mYear, mMonth, mDay).show();
			}
		});

		me_mysergery_save_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		// The cached profile fills the form at once, and the fetch below fills it again from the
		// fresh reply.
		GetResponceArray = CacheUtils.getUserSurgeryData(ctx);
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			handle(GetResponceArray.get(0));
		}
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskMyJourney().execute();
		} else if (GetResponceArray == null || GetResponceArray.size() == 0) {
			AldaLorUtils.showDialogPopUp(ctx, "The application requires working internet connection.");
		}
	}

	/** monthOfYear is zero-based. The button shows month-day-year, as the journey screens do. */
	void setDate(int year, int monthOfYear, int dayOfMonth) {
		mYear = year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		// monthOfYear 0 with dayOfMonth 9 stores "-01-09" after the year for the server, while the
		// button shows "01-09-" followed by the year.
		date = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		me_mysergery_date_btn.setText(String.format("%02d-%02d-%04d", monthOfYear + 1, dayOfMonth, year));
	}

	/**
	 * Fills the form from one profile. A failed parse gives a bean with null fields, which fills
	 * nothing.
	 */
	private void handle(MyJourney_bean bean) {
		if (bean.getName() == null) {
			return;
		}
		me_mysergery_first_name_edt.setText(bean.getName());
		me_mysergery_last_name_edt.setText(bean.getLast_name());
		me_mysergery_email_edt.setText(bean.getEmail());
		me_mysergery_phone_edt.setText(bean.getPhone_no());
		me_mysergery_start_weight_edt.setText(bean.getStartWeight());
		me_mysergery_target_weight_edt.setText(bean.getEndWeight());
		// A null or empty journey keeps the stage already held.
		if (bean.getJourney() != null && !bean.getJourney().equals("")) {
			strjourney = bean.getJourney();
		}
		// indexOf compares with equals, so a null or unknown type gives -1 and the spinner keeps
		// its current entry (the first, on a new screen).
		int type = Arrays.asList(type_surgeonsNameArray).indexOf(bean.getSurgery_type());
		if (type >= 0) {
			me_mysergery_type_spinner.setSelection(type);
		}
		// surgery_date comes as "dd-MM-yyyy"; anything else leaves the date unset.
		try {
			String[] arreydate = bean.getSurgery_date().split("-");
			// parts[2] is the year, parts[1] the 1-based month (hence the minus one) and parts[0]
			// the day. "05-11-" followed by a year sets day 5 and monthOfYear 10.
			setDate(Integer.parseInt(arreydate[2]), Integer.parseInt(arreydate[1]) - 1, Integer.parseInt(arreydate[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the fields in order, shows the first problem, and sends edit_profile when all pass.
	 */
	void save() {
		strFirstName = me_mysergery_first_name_edt.getText().toString().trim();
		strLastName = me_mysergery_last_name_edt.getText().toString().trim();
		strEmail = me_mysergery_email_edt.getText().toString().trim();
		strPhone = me_mysergery_phone_edt.getText().toString().trim();
		strStartWeight = me_mysergery_start_weight_edt.getText().toString().trim();
		strTargetWeight = me_mysergery_target_weight_edt.getText().toString().trim();
		// The spinner always holds type_surgeonsNameArray's entries, so a selection is present
		// here.
		strType = me_mysergery_type_spinner.getSelectedItem().toString();

		// Only the first failing check is shown. The weights are checked only for being non-empty.
		String message = null;
		if (strFirstName.equals("")) {
			message = "Please enter first name";
		} else if (strLastName.equals("")) {
			message = "Please enter last name";
		} else if (strEmail.equals("")) {
			message = "Please enter email";
		} else if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
			message = "Please enter valid email id";
		} else if (strPhone.equals("")) {
			message = "Please enter phone number";
		} else if (strStartWeight.equals("")) {
			message = "Please enter starting weight";
		} else if (strTargetWeight.equals("")) {
			message = "Please enter target weight";
		} else if (date.equals("")) {
			message = "Please select surgery date";
		}
		if (message != null) {
			AldaLorUtils.showDialogPopUp(this, message);
		} else if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskEditProfile().execute();
		} else {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}
	}

	class YourAsyncTaskMyJourney extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The loading dialog shows only when no cached profile is on screen; with one, the
			// refresh runs without it.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				GetResponceForParse = commonPost.myJourney(user_id1);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getMyjourneyModelParse(GetResponceForParse);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw reply is stored with CacheUtils.setUserSurgeryData, and onCreate reads it
			// back with getUserSurgeryData on the next visit, before fetching.
			if (GetResponceForParse != null) {
				CacheUtils.setUserSurgeryData(ctx, GetResponceForParse);
				handle(GetResponceArray.get(0));
			}
		}
	}

	class YourAsyncTaskEditProfile extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(MeAndMysergery.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// Same order as TimeLineGallery: clinic, user, first and last name, email, phone,
				// starting and target weight, surgery date, surgery type, journey stage.
				GetResponceForParse1 = commonPost.edit_profile(CLINIC_ID, user_id1, strFirstName, strLastName, strEmail, strPhone,
						strStartWeight, strTargetWeight, date, strType, strjourney);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			boolean saved = false;
			try {
				// The profile counts as saved only when response.message in the reply is
				// "success". A null or non-JSON reply throws, which is caught and leaves saved
				// false.
				saved = new JSONObject(GetResponceForParse1).getJSONObject("response").getString("message").equals("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Copied into a final local so the OK listener can read it.
			final boolean success = saved;
			final Dialog dialog = new Dialog(MeAndMysergery.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_appointment);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			((TextView) dialog.findViewById(R.id.dialog_txt)).setText(success ? "Your Profile Has Been Updated" : "Your Profile Has Not Been Updated");
			((Button) dialog.findViewById(R.id.dialog_ok_btn)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (success) {
						// CLEAR_TOP closes the journey screen below and starts it again, so it
						// loads the changed profile.
						if (journeyScreen != null) {
							Intent i = new Intent(MeAndMysergery.this, journeyScreen);
							// FLAG_ACTIVITY_CLEAR_TOP also closes this screen if it sits above the
							// journey screen, and finish below covers the case where it does not.
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						}
						// Reached only on success. After a failure the dialog closes but the
						// screen stays, with the entered values, so the user can save again.
						finish();
					}
				}
			});
			dialog.show();
		}
	}
}
