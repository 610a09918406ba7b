/*
 * Builds and sends an appointment request. onCreate seeds the surgeon list from the profile extras
 * and sets the pickers' start date to today. It then starts YourAsyncTaskSurgeons, which merges
 * the clinic's surgeons into the same list that backs the spinner. setDate and setTime store the
 * picks in strDate, strTime and mYear/mMonth/mDay. submit copies every field into the str fields
 * and checks them, and only then starts YourAsyncTaskAppointment, whose background thread reads
 * those fields. The result dialog closes the screen only when the server reported success.
 */
package com.aldalor.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.TimePicker;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The appointment request form. The surgeon is picked from the clinic's surgeons; coming from a
 * surgeon's profile ("id" "1"), that surgeon is chosen and the
 * surgeon's email and phone are shown.
 */
public class AppointmentPage extends BaseActivity {

	LinearLayout appointmentllContent;
	View appointmentlldesign;
	EditText appointment_page_name_edt, appointment_page_email_edt, appointment_page_phone_edt, appointment_page_condition_edt;
	Button appointment_page_date_btn, appointment_page_time_btn, appointment_page_submit_btn;
	Spinner appointment_page_surgeon_spinner;
	TextView appointment_page_surgeon_txt;
	Context ctx;
	/**
	 * Backs the spinner through surgeonsAdapter. The profile's surgeon and the fetched names both
	 * go into this one list, so the adapter must be notified after each change.
	 */
	ArrayList<String> surgeonsName = new ArrayList<String>();
	ArrayAdapter<String> surgeonsAdapter;
	/**
	 * The surgeon name from the profile extras, or empty. YourAsyncTaskSurgeons uses it to
	 * reselect that name after the list grows.
	 */
	String strSurgeon = "";
	String strName = "", strEmail = "", strPhone = "", strCondition = "", strDate = "", strTime = "", strSelection = "";
	/**
	 * The last picked date, with a zero-based month. These start at today so the date picker opens
	 * there; submit's past-day check is reached only after strDate is set.
	 */
	int mYear, mMonth, mDay;
	String GetResponceForParse;
	ArrayList<String[]> GetResponceArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		appointmentllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		appointmentlldesign = getLayoutInflater().inflate(R.layout.appointment_page, null);
		appointmentllContent.addView(appointmentlldesign);

		appointment_page_name_edt = (EditText) appointmentlldesign.findViewById(R.id.appointment_page_name_edt);
		appointment_page_email_edt = (EditText) appointmentlldesign.findViewById(R.id.appointment_page_email_edt);
		appointment_page_phone_edt = (EditText) appointmentlldesign.findViewById(R.id.appointment_page_phone_edt);
		appointment_page_condition_edt = (EditText) appointmentlldesign.findViewById(R.id.appointment_page_condition_edt);
		appointment_page_date_btn = (Button) appointmentlldesign.findViewById(R.id.appointment_page_date_btn);
		appointment_page_time_btn = (Button) appointmentlldesign.findViewById(R.id.appointment_page_time_btn);
		appointment_page_submit_btn = (Button) appointmentlldesign.findViewById(R.id.appointment_page_submit_btn);
		appointment_page_surgeon_spinner = (Spinner) appointmentlldesign.findViewById(R.id.appointment_page_surgeon_spinner);
		appointment_page_surgeon_txt = (TextView) appointmentlldesign.findViewById(R.id.appointment_page_surgeon_txt);

		// SurgeonViewProfile sends the surgeon's name, email and phone with id "1".
		Bundle extras = getIntent().getExtras();
		// Calling equals on the literal keeps a missing "id" extra from throwing. Any other id
		// leaves strSurgeon empty and the surgeon text unset.
		if (extras != null && "1".equals(extras.getString("id"))) {
			strSurgeon = extras.getString("name", "");
			appointment_page_surgeon_txt.setText(extras.getString("email", "") + "\n" + extras.getString("phone", ""));
			// An empty name is not added, so the spinner never shows a blank entry.
			if (!strSurgeon.equals("")) {
				surgeonsName.add(strSurgeon);
			}
		}
		// ArrayAdapter keeps a reference to surgeonsName itself, so names added later show once
		// notifyDataSetChanged is called.
		surgeonsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, surgeonsName);
		surgeonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		appointment_page_surgeon_spinner.setAdapter(surgeonsAdapter);

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		appointment_page_date_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(AppointmentPage.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						setDate(year, monthOfYear, dayOfMonth);
					}
				}, mYear, mMonth, mDay).show();
			}
		});

		appointment_page_time_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The time picker always opens at 9:00 with a 12-hour face (false means not
				// 24-hour), whatever time was picked before.
				new TimePickerDialog(AppointmentPage.this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						setTime(hourOfDay, minute);
					}
				}, 9, 0, false).show();
			}
		});

		appointment_page_submit_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			// Surgeons load once, when the screen opens. Offline, the spinner holds only the
			// profile's surgeon, if there is one.
			new YourAsyncTaskSurgeons().execute();
		} else {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}
	}

	/** The date goes to the server as "yyyy-MM-dd"; monthOfYear is zero-based. */
	void setDate(int year, int monthOfYear, int dayOfMonth) {
		mYear = year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		// %04d and %02d zero-pad each part; monthOfYear 11 with dayOfMonth 3 gives "-12-03" after
		// the year.
		strDate = String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
		appointment_page_date_btn.setText(strDate);
	}

	/** The time goes to the server as "hh:mm am" / "hh:mm pm". */
	void setTime(int hourOfDay, int minute) {
		// Hours 0 and 12 give 0 mod 12, so they map to 12. Hour 0 becomes 12 am, 12 becomes 12 pm
		// and 13 becomes 1 pm.
		int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
		// For example, hourOfDay 13 with minute 5 gives "01:05 pm".
		strTime = String.format("%02d:%02d %s", hour, minute, hourOfDay < 12 ? "am" : "pm");
		appointment_page_time_btn.setText(strTime);
	}

	/**
	 * Checks the fields in order, shows the first problem, and sends the request when all pass.
	 */
	void submit() {
		strName = appointment_page_name_edt.getText().toString().trim();
		strEmail = appointment_page_email_edt.getText().toString().trim();
		strPhone = appointment_page_phone_edt.getText().toString().trim();
		strCondition = appointment_page_condition_edt.getText().toString().trim();
		// With no entries the spinner's selection is null. It becomes "", which fails the last
		// check.
		strSelection = appointment_page_surgeon_spinner.getSelectedItem() == null ? "" : appointment_page_surgeon_spinner.getSelectedItem().toString();

		// The end of the chosen day before now means a past day.
		Calendar chosen = Calendar.getInstance();
		// mYear, mMonth and mDay hold today until a date is picked, but this comparison is reached
		// only once strDate is set.
		chosen.set(mYear, mMonth, mDay, 23, 59, 59);

		// The checks run in order and only the first failure is shown. message stays null when
		// every check passes.
		String message = null;
		if (strName.equals("")) {
			message = "Please enter your name";
		} else if (strEmail.equals("")) {
			message = "Please enter your email";
		} else if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
			message = "Please enter valid email id";
		} else if (strPhone.equals("")) {
			message = "Please enter your phone number";
		} else if (strPhone.length() < 7 || strPhone.length() > 15) {
			message = "Please enter phone number in 7 to 15 digits";
		} else if (strCondition.equals("")) {
			message = "Please enter your condition";
		} else if (strDate.equals("")) {
			message = "Please select date";
		} else if (chosen.before(Calendar.getInstance())) {
			message = "Please select today or a later date";
		} else if (strTime.equals("")) {
			message = "Please select time";
		} else if (strSelection.equals("")) {
			message = "Please select surgeon";
		}
		if (message != null) {
			AldaLorUtils.showDialogPopUp(this, message);
		} else if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskAppointment().execute();
		} else {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}
	}

	/**
	 * Fetches the clinic's surgeons into its own list on a background thread, then merges them
	 * into surgeonsName on the main thread.
	 */
	class YourAsyncTaskSurgeons extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts empty, so onPostExecute adds nothing when the request or the parse throws.
		 */
		private ArrayList<Surgeons_Bean> surgeons = new ArrayList<Surgeons_Bean>();

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				String response = commonPost.surgeons(CLINIC_ID);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				surgeons = commonMethodPars.getSurgeonsModelParseSurgeons(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A failed parse gives one bean without a name, which is skipped.
			for (Surgeons_Bean bean : surgeons) {
				// Names already in the list are skipped, so the profile's surgeon does not appear
				// twice.
				if (bean.getName() != null && !bean.getName().equals("") && !surgeonsName.contains(bean.getName())) {
					surgeonsName.add(bean.getName());
				}
			}
			surgeonsAdapter.notifyDataSetChanged();
			if (!strSurgeon.equals("")) {
				// strSurgeon is non-empty only when it was added first, so indexOf returns 0 here
				// and the profile's surgeon stays selected after the list grows.
				appointment_page_surgeon_spinner.setSelection(surgeonsName.indexOf(strSurgeon));
			}
		}
	}

	/**
	 * Sends the request and shows the outcome in a dialog. It reads the str fields that submit
	 * filled just before starting it.
	 */
	class YourAsyncTaskAppointment extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(AppointmentPage.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// The arguments go in the order name, email, condition, date, time, phone,
				// surgeon, so phone comes after time.
				GetResponceForParse = commonPost.appointment(strName, strEmail, strCondition, strDate, strTime, strPhone, strSelection);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars.getAppointmentModelParse(GetResponceForParse);
			} catch (Exception e) {
				// A failure leaves an empty list, which onPostExecute treats as not sent.
				GetResponceArray = new ArrayList<String[]>();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			_ProgressDialog.dismiss();
			// The request counts as sent only when the first parsed row's first value is
			// "success". An empty list counts as not sent.
			final boolean sent = GetResponceArray.size() != 0 && GetResponceArray.get(0)[0].equals("success");
			final Dialog popupWindow = new Dialog(AppointmentPage.this);
			popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popupWindow.setContentView(R.layout.dialog_appointment);
			popupWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			TextView dialog_txt = (TextView) popupWindow.findViewById(R.id.dialog_txt);
			dialog_txt.setText(sent ? "Your Appointment Request Has Been Sent" : "Your Appointment Request Has Not Been Sent");
			((Button) popupWindow.findViewById(R.id.dialog_ok_btn)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// Only a sent request closes the screen. Otherwise the filled form stays, so
					// the user can submit again.
					if (sent) {
						finish();
					}
				}
			});
			popupWindow.show();
		}
	}
}
