/*
 * Lists one month of the clinic's events. _calendar is the shared month cursor: it is pinned to
 * day 1 and the arrows step it one month at a time. loadMonth clears the list, shows the month
 * title and starts YourAsyncTaskCalendar with that month and year. The task builds its own list
 * and swaps it into GetResponceArray only in onPostExecute, and CalenderAdapter reads it from
 * there. A row tap sends that event's fields, with the cursor's month and year, to InvitationPage.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Calendar_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The clinic's events of one month. The arrows move to the previous and next month; a tap opens
 * the event in InvitationPage.
 */
public class CalenderPage extends BaseActivity {

	LinearLayout calenderllContent, calenderlldesign;
	ListView calender_page_listview;
	TextView calender_page_month_txt, calender_page_empty_txt;
	Button calender_page_prev_btn, calender_page_next_btn;
	Context ctx;
	Calendar _calendar;
	String GetResponceForParse = "";
	ArrayList<Calendar_Bean> GetResponceArray = new ArrayList<Calendar_Bean>();
	CalenderAdapter mCalenderAdapter;
	/**
	 * Indexed by Calendar.MONTH, which is zero-based, so 0 gives "January" and 11 gives
	 * "December".
	 */
	public final String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		calenderllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		calenderlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.calender_page, null);
		calenderllContent.addView(calenderlldesign);

		calender_page_listview = (ListView) calenderlldesign.findViewById(R.id.calender_page_listview);
		calender_page_month_txt = (TextView) calenderlldesign.findViewById(R.id.calender_page_month_txt);
		calender_page_empty_txt = (TextView) calenderlldesign.findViewById(R.id.calender_page_empty_txt);
		calender_page_prev_btn = (Button) calenderlldesign.findViewById(R.id.calender_page_prev_btn);
		calender_page_next_btn = (Button) calenderlldesign.findViewById(R.id.calender_page_next_btn);

		mCalenderAdapter = new CalenderAdapter();
		calender_page_listview.setAdapter(mCalenderAdapter);

		// The month opens on today's month; InvitationPage's OK comes back without extras.
		_calendar = Calendar.getInstance();
		// Calendar.add clamps the day: the 31st moved one month forward becomes the 30th or
		// earlier. Pinning day 1 keeps the day from drifting as the user steps through months.
		_calendar.set(Calendar.DAY_OF_MONTH, 1);

		calender_page_prev_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_calendar.add(Calendar.MONTH, -1);
				loadMonth();
			}
		});
		calender_page_next_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_calendar.add(Calendar.MONTH, 1);
				loadMonth();
			}
		});

		calender_page_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the tapped row's position, the same index that CalenderAdapter's getView
				// reads from GetResponceArray.
				Calendar_Bean bean = GetResponceArray.get(arg2);
				Intent i = new Intent(CalenderPage.this, InvitationPage.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", bean.getTitle());
				// "when" is the bare day of the month and "time" is "hh:mm am"/"hh:mm pm", as
				// InvitationPage parses them.
				bundle.putString("when", bean.getDate());
				bundle.putString("time", bean.getTime());
				bundle.putString("where", bean.getWhere());
				bundle.putString("event_id", bean.getId());
				bundle.putString("discription", bean.getDescription());
				// Shown in front of "<when> @ <time>".
				bundle.putString("month", bean.getDay() + ", " + months[_calendar.get(Calendar.MONTH)] + " ");
				// The cursor's month (zero-based) and year also go as ints, under InvitationPage's
				// keys.
				bundle.putInt(InvitationPage.B_KEY_MONTH, _calendar.get(Calendar.MONTH));
				bundle.putInt(InvitationPage.B_KEY_YEAR, _calendar.get(Calendar.YEAR));
				i.putExtras(bundle);
				startActivity(i);
				FlurryAgent.logEvent("Event Information");
			}
		});

		loadMonth();
	}

	/**
	 * Clears the list, shows the month's name and asks the server for its events.
	 */
	private void loadMonth() {
		// "MMMM yyyy" gives the full month name and the four-digit year, in the device's locale.
		calender_page_month_txt.setText(DateFormat.format("MMMM yyyy", _calendar.getTime()));
		// The list is emptied at once, so the previous month's rows do not stay on screen while
		// the new month loads.
		GetResponceArray = new ArrayList<Calendar_Bean>();
		mCalenderAdapter.notifyDataSetChanged();
		// The empty text is hidden while loading, so "no events" appears only after a reply has
		// been handled.
		calender_page_empty_txt.setVisibility(View.GONE);
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			// The month and year are copied into the task now, so stepping the cursor before it
			// finishes does not change this request.
			new YourAsyncTaskCalendar(_calendar.get(Calendar.MONTH), _calendar.get(Calendar.YEAR)).execute();
		} else {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}
	}

	public class CalenderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return GetResponceArray.size();
		}

		@Override
		public Object getItem(int position) {
			return GetResponceArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.calender_page_row, parent, false);
			Calendar_Bean bean = GetResponceArray.get(position);
			((TextView) rowView.findViewById(R.id.calender_row_title_txt)).setText(bean.getTitle());
			((TextView) rowView.findViewById(R.id.calender_row_when_txt)).setText(bean.getDay() + " " + bean.getDate() + " @ " + bean.getTime() + ", " + bean.getWhere());
			return rowView;
		}
	}

	class YourAsyncTaskCalendar extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;
		/**
		 * Filled only on the background thread and handed over in onPostExecute, so the list the
		 * adapter reads never changes off the main thread.
		 */
		private ArrayList<Calendar_Bean> result = new ArrayList<Calendar_Bean>();
		private int month, year;

		YourAsyncTaskCalendar(int month, int year) {
			this.month = month;
			this.year = year;
		}

		@Override
		protected void onPreExecute() {
			_ProgressDialog = ProgressDialog.show(CalenderPage.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// The month goes as "<month 1-12>-<yyyy>", like the reminders' request.
				GetResponceForParse = commonPost.calendar(CLINIC_ID, (month + 1) + "-" + year);
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				// A failed parse gives one empty bean; only beans with an id are events.
				for (Calendar_Bean bean : commonMethodPars.getCalendarModelParse(GetResponceForParse)) {
					if (bean.getId() != null) {
						result.add(bean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// When the request or parse threw, result is still empty, so the list clears and the
			// empty text shows.
			GetResponceArray = result;
			mCalenderAdapter.notifyDataSetChanged();
			calender_page_empty_txt.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}
}
