/*
 * Runs a weigh-in screen made of three parts: a paged strip of day cells for one month, a
 * scrolling ruler of weight marks, and a save button that posts the chosen day and weight to a
 * server. onCreate inflates the layout and stores the screen density in a static field. It then
 * builds the ruler after a short delay on the UI thread and creates the day adapter for today's
 * month; the month arrows rebuild that adapter for the adjacent month. Tapping a day fills
 * dayValueForPost and parsedDatee, and scrolling the ruler writes the weight under the marker into
 * currentWeight. The save handler checks these shared fields, compares the day with the clock and
 * runs a background post, and the reply sets Flag, which picks the text of the dialog.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for the month arrows; day cells use the adapter's own listener.
 */
public class WeighMe extends BaseActivity implements OnClickListener{
	
	/**
	 * Static so the static scroll view class below can reach the marker, the ruler row and the
	 * weight text. They are set in onCreate, so they stay null until then.
	 */
	static TextView currentWeightMarker;
	static LinearLayout horizontalLinearLayout;
	static TextView currentWeight;
	static TextView current_weight_today_text;
	static Button weighme_graphBtn;
	static Button weighme_saveBtn;
	AlertDialog.Builder alertbox;
	int daysInMonth1;
	/**
	 * Parsed server reply, written by the background task and read in its onPostExecute.
	 */
	ArrayList<String[]> GetResponceArray;
	/**
	 * Week day index of the first day of the month being built, 0 for Sunday to 6 for Saturday.
	 * printMonth reads it and moves it on at each week boundary.
	 */
	int weekId = 0;
	/**
	 * Day to post, in the shape built by the adapter's onClick, for example 08-Mar followed by the
	 * four-digit year. Empty means no day is chosen, and a month change clears it.
	 */
	static String dayValueForPost="";
	int anoId = 0;
	int idValue = 0;
	/**
	 * Stays 0 until an arrow is tapped. Once it is 1, printMonth keeps the weekId that onClick
	 * computed instead of taking it from today's month.
	 */
	int adapeterId = 0;
	boolean change = false;
	boolean last = false;
	boolean lFlag = true;
	boolean lFlagAdapterCall = false;
	boolean lFlagAdapterCall2 = false;
	RelativeLayout lldesignWeighMe;
	LinearLayout llContentWeighMe;
	MyHorizontalScrollView horizontalScrollView;
	/**
	 * Screen densityDpi stored by getDensity. It sets the ruler's start value and the offset used
	 * while scrolling.
	 */
	static int dpiClassification2=0;
	ViewPager hListView;
	 int dateBgImagePos;
	/**
	 * One background drawable per day position. Each new adapter refills it with the plain
	 * drawable, and onCreate then marks today's position.
	 */
	Integer[] backimages;
	View currentDateSelectedView;
	View lastSelectedView;
	int valChk=-1;
boolean flag = false;
boolean flag1 = false;
	int HtcReso=0;
	int S2Reso=0;
	int S3cReso=0;
	int ResoValue=0;
	private static final String tag = "SimpleCalendarViewActivity";
	ProgressDialog lodingProgressDialog;
	private Calendar _calendar;
	private int month, year,day;
	private final DateFormat dateFormatter = new DateFormat();
	private static final String dateTemplate = "MMMM yyyy";
	private CalenderCellAdapter adapter;
	private ImageView prevMonth;
	private ImageView nextMonth;
	private Button currentMonth;
	private Button selectedDayMonthYearButton;
	String GetResponceForParse="";
	String struser_id="";
	String theday="";
	String strCurrentWeight="";
	String subStr1="";
	String subStr2="";
	String subStr3="";
	/**
	 * Raw tag of the last tapped day cell, such as 8-March-year-7; checkIsDateValid splits it.
	 */
	String parsedDatee;
	/**
	 * Chooses the message that DialogforSaveWeighttBtn shows, so it is set just before each dialog
	 * is built: 1 saved, 2 invalid date or failed reply, 3 date check failed or unknown reply, 5
	 * no weight, 6 no day.
	 */
	int Flag=0;
	int dateId = 0;
	DialogforSaveWeighttBtn dialogAllreadyExisttBtn;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		// Shown now and dismissed after the delayed ruler build below, so it covers the inflation
		// of several hundred ruler items.
		lodingProgressDialog=ProgressDialog.show(WeighMe.this,"","Loading",true);
		llContentWeighMe=(LinearLayout)findViewById(R.id.baseLinearLayout);
		lldesignWeighMe = new RelativeLayout(this);
		lldesignWeighMe = (RelativeLayout) getLayoutInflater().inflate(R.layout.weigh_me,null);
		llContentWeighMe.addView(lldesignWeighMe);
		
		alertbox = new AlertDialog.Builder(this);
		
		// Must run before the density checks below and before scalType, because both read the
		// dpiClassification2 that this call stores.
		getDensity(WeighMe.this);
		currentWeightMarker = (TextView) lldesignWeighMe.findViewById(R.id.current_weight_marker);
		currentWeight = (TextView) lldesignWeighMe.findViewById(R.id.current_weight);
		current_weight_today_text=(TextView)lldesignWeighMe.findViewById(R.id.current_weight_today_text);
		weighme_saveBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_saveBtn);
		weighme_graphBtn = (Button) lldesignWeighMe.findViewById(R.id.weigh_me_graphBtn);
		
		horizontalScrollView = (MyHorizontalScrollView) lldesignWeighMe.findViewById(R.id.my_horizontal_scroll_view);
		horizontalLinearLayout = (LinearLayout) lldesignWeighMe.findViewById(R.id.my_horizontal_linear_layout);
		
		FlurryAgent.logEvent("Weigh Me Information");
		
		// On high, extra high, medium and low density the weight text starts at "0"; other
		// densities keep the text from the layout.
		if(dpiClassification2 == DisplayMetrics.DENSITY_HIGH)
		{
				currentWeight.setText("0");	
		}
		if(dpiClassification2 == DisplayMetrics.DENSITY_XHIGH)
		{
				currentWeight.setText("0");	
		}
		if(dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM)
		{
				currentWeight.setText("0");	
		}
		
		if(dpiClassification2 == DisplayMetrics.DENSITY_LOW)
		{
				currentWeight.setText("0");	
		}

		// Waits 100 ms on a worker thread, then builds the ruler on the UI thread, since views may
		// only be changed there. The loading dialog closes once scalType returns.
		Thread scaleThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					sleep(100);
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							scalType();
							lodingProgressDialog.dismiss();
						}
					});
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		};scaleThread.start();
		
		weighme_graphBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
			
				Intent i = new Intent(WeighMe.this,GraphPage.class);
				startActivity(i);
				
				FlurryAgent.logEvent("Weigh Me Graph Information");
			}
		});
		// The checks run in this order: a day must be chosen (Flag 6), a weight must be present
		// (Flag 5), the day must not be later than now (Flag 3), and a network must be available.
		// Only then does the post run.
		weighme_saveBtn.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// An empty dayValueForPost means no day has been tapped since start or since the
				// last month change.
				if(!dayValueForPost.equals("") && dayValueForPost !="")
				{
					if(currentWeight.getText().toString().equals(""))
					{
						Flag=5;
						dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
						dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialogAllreadyExisttBtn.show();
					}
					else
					{
					try{
						
						SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(WeighMe.this);
						 // Falls back to "nothing" when no user id is stored, and that string is
						 // then what gets posted.
						 struser_id=myPrefs.getString("user_id", "nothing");
				if(checkIsDateValid(parsedDatee))
						{
						// Copied here on the UI thread because the background task reads this
						// field, not the view.
						strCurrentWeight=currentWeight.getText().toString();
						if(AldaLorUtils.isConnectivityAvailable(WeighMe.this))
						{
							new YourAsyncTaskWeighMe().execute();
						}
						else
						{
							AldaLorUtils.showDialogPopUp(WeighMe.this,"The application requires working internet connection.");
						}
					}
						else
						{
							Flag=3;
							dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
							dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialogAllreadyExisttBtn.show();
						}
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				}
				else
				{
					Flag=6;
					dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
					dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogAllreadyExisttBtn.show();
				}
			}

			
		});

	
		// Initialize calendar for current month and year
		_calendar = Calendar.getInstance(Locale.getDefault());
		// Calendar months are 0-based, but month is kept 1-based here, so January is 1.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		// day holds the week day, where Sunday is 1, not the day of the month.
		day = _calendar.get(Calendar.DAY_OF_WEEK);
		Log.d(tag, "Calendar Instance:= " + "Month: " + month + " Year: "+ year +"day:"  );
		selectedDayMonthYearButton = (Button) this.findViewById(R.id.selectedDayMonthYear);
		selectedDayMonthYearButton.setText("Selected: ");
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);
		currentMonth = (Button) this.findViewById(R.id.currentMonth);
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		hListView = (ViewPager) lldesignWeighMe.findViewById(R.id.calendar);
		// The adapter constructor fills backimages, so the line that marks today must come after
		// it.
		adapter = new CalenderCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, month, year,day);
		 adapter.notifyDataSetChanged();		
		try
	        	  {
		        hListView.setAdapter(adapter);
	        	  }
		catch(Exception e){
		        e.printStackTrace();
		        }  
		// Today's position is its day number minus one, because list entries start at day 1.
		backimages[AldaLorUtils.getCurrentDate()-1] = R.drawable.weigh_me_date_select;
		adapter.notifyDataSetChanged();		
		hListView.setAdapter(adapter);
		// Each page is 0.2 of the width, so five cells show from the current item. Starting two
		// positions before today's cell centres it: for day 10 (position 9) the strip shows
		// positions 7 to 11.
		hListView.setCurrentItem(AldaLorUtils.getCurrentDate()- 3);

	
	}

	/**
	 * Updates the header for a 1-based month and reattaches the current adapter; onClick then
	 * replaces that adapter with one for the new month.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		// Day 1 exists in every month, so a later day such as the 31st can't roll the header on.
		_calendar.set(year, month - 1, 1);
		currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
		 adapter.notifyDataSetChanged();		
		hListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v)
	{
		// Tells printMonth to use the weekId computed below, and clears the chosen day so that
		// saving needs a new tap.
		adapeterId = 1;
		dayValueForPost = "";
		String subStr;
		if (v == prevMonth)
		{
			// month is 1-based, so month - 2 is the previous month counted from 0. For January it
			// is -1, which the lenient calendar turns into December of the year before.
			int currentMonth = month - 2;
			// Week day of the first day of the previous month
			GregorianCalendar cal1 = new GregorianCalendar(year, currentMonth, 1);
			// Date.toString starts with an English three-letter week day name, so its first three
			// characters map to 0 for Sunday through 6 for Saturday.
			subStr = cal1.getTime().toString().substring(0, 3);
			if (subStr.equalsIgnoreCase("sun"))
			{
				weekId = 0;
			}
			else if (subStr.equalsIgnoreCase("mon"))
			{
				weekId = 1;
			}
			else if (subStr.equalsIgnoreCase("tue"))
			{
				weekId = 2;
			}
			else if (subStr.equalsIgnoreCase("wed"))
			{
				weekId = 3;
			}
			else if (subStr.equalsIgnoreCase("Thu"))
			{
				weekId = 4;
			}
			else if (subStr.toString().equalsIgnoreCase("fri"))
			{
				weekId = 5;
			}
			else if (subStr.equalsIgnoreCase("sat"))
			{
				weekId = 6;
			}
			// Wraps from January back to December of the previous year.
			if (month <= 1)
			{
				month = 12;
				year--;
			}
			else
			{
				month--;
			}
			Log.d(tag, "Setting Prev Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
			setGridCellAdapterToDate(month, year);
			// A new adapter is needed because month and year are final in it and its list is built
			// only in its constructor.
			adapter = new CalenderCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year, day);
			adapter.notifyDataSetChanged();
			try
			{
				hListView.setAdapter(adapter);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Passing the 1-based month as a 0-based value gives the next month. For December the
		// value is 12, which rolls over to January of the next year.
		if (v == nextMonth)
		{
			// Week day of the first day of the next month
			GregorianCalendar cal1 = new GregorianCalendar(year, month, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal1.getTime().toString());
			subStr = cal1.getTime().toString().substring(0, 3);
			if (subStr.equalsIgnoreCase("sun"))
			{
				weekId = 0;
			}
			else if (subStr.equalsIgnoreCase("Mon"))
			{
				weekId = 1;
			}
			else if (subStr.equalsIgnoreCase("tue"))
			{
				weekId = 2;
			}
			else if (subStr.equalsIgnoreCase("wed"))
			{
				weekId = 3;
			}
			else if (subStr.equalsIgnoreCase("Thu"))
			{
				weekId = 4;
			}
			else if (subStr.toString().equalsIgnoreCase("fri"))
			{
				weekId = 5;
			}
			else if (subStr.equalsIgnoreCase("sat"))
			{
				weekId = 6;
			}
			// Wraps from December (12) to January of the next year.
			if (month > 11)
			{
				month = 1;
				year++;
			}
			else
			{
				month++;
			}
			Log.d(tag, "Setting Next Month in GridCellAdapter: " + "Month: " + month + " Year: " + year);
			setGridCellAdapterToDate(month, year);
			adapter = new CalenderCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year, day);
			adapter.notifyDataSetChanged();
			try
			{
				hListView.setAdapter(adapter);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * Inner class
	 */
	@SuppressLint("SimpleDateFormat")
	public class CalenderCellAdapter extends PagerAdapter implements OnClickListener
	{
		/**
		 * Shows one page per day of a fixed month. The entries are built once in the constructor
		 * as day-WHITE-MonthName-year-weekIndex strings; instantiateItem turns an entry into a
		 * button cell, and onClick records the chosen day.
		 */
		private static final String tag = "GridCellAdapter";

		private final List<String> list;
		private final Context _context;

		final int month, year,day;
		private int[] daysOfMonth;
		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue","Wed", "Thu", "Fri", "Sat" };
		private final HashMap eventsPerMonthMap;
		/**
		 * Parses cell tags. MMM parsing also accepts full English month names such as March, and
		 * text after the year is ignored.
		 */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		private LayoutInflater inflater = getLayoutInflater();

		// Days in Current Month
		int daysInMonth;
		int prevMonthDays;
		private int currentDayOfMonth;
		private int currentWeekDay;

		private Button gridcell;

		public CalenderCellAdapter(Context context, int textViewResourceId, int month, int year, int day1)
		{
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			this.month = month;
			this.year = year;
			this.day = day1;
			// Picks February's length by whether the year divides by four.
			if (year % 4 == 0)
			{
				daysOfMonth = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
			}
			else
			{
				daysOfMonth = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
			}

			Log.d(tag, "==> Passed in Date FOR Month: " + month + " " + "Year: " + year);
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			printMonth(month, year, day1);

			// Replaces the outer backimages array, so selection marks from the previous month's
			// adapter do not carry over.
			backimages = new Integer[list.size()];
			for (int i = 0; i < list.size(); i++)
			{
				backimages[i] = R.drawable.weigh_me_date_bg;
			}

			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		@Override
		public float getPageWidth(int position)
		{
			// Each page takes a fifth of the pager width, so five day cells are visible at once.
			return 0.2f;
		}

		/**
		 * i is 0-based, so 0 is January.
		 */
		private String getMonthAsString(int i) {

			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Prints Month
		 * 
		 * @param mm
		 * @param yy
		 * @param week
		 */
	
		private void printMonth(int mm, int yy, int week) 
		{
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);
			
			// On the first adapter, weekId comes from the first day of today's month. After an
			// arrow tap, onClick has already set it for the target month.
			if(adapeterId!=1)
			{
				_calendar = Calendar.getInstance(Locale.getDefault());
				int n_month = _calendar.get(Calendar.MONTH);
				int n_year = _calendar.get(Calendar.YEAR);
				GregorianCalendar calIsMarch = new GregorianCalendar(n_year, n_month, 1);
				String strdate=calIsMarch.getTime().toString();
				String subStr=strdate.substring(0, 3);
				 if (subStr.equalsIgnoreCase("sun")) 
			        {
				    	 weekId=0;
			        	}
			 		else if (subStr.equalsIgnoreCase("mon")) 
			 		{
			 			 weekId=1;
			 		}
			 		else if (subStr.equalsIgnoreCase("tue")) 
			 		{
			 			 weekId=2;
			 		}
			 		else if (subStr.equalsIgnoreCase("wed")) 
			 		{
			 			 weekId=3;	
			 		}
			 		else if (subStr.equalsIgnoreCase("Thu")) 
			 		{
			 			 weekId=4;	
			 		}
			 		else if (subStr.toString().equalsIgnoreCase("fri")) 
			 		{
			 			weekId=5;
			 		}
			 		else if (subStr.equalsIgnoreCase("sat")) 
			 		{
			 			 weekId=6;
			 		}	
			}
			
			String currentMonthName = getMonthAsString(mm-1);
			daysInMonth = getNumberOfDaysOfMonth(mm-1);
			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			GregorianCalendar cal = new GregorianCalendar(yy, mm-1, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			int prevMonth;
			int nextMonth;
			int prevYear;
			int nextYear;
			int daysInPrevMonth;
			if (mm-1 == 11) 
			{
				prevMonth = mm-1 - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else if (mm-1 == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = mm-1 + 1;
				Log.d(tag, "**--> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			} else 
			{
				prevMonth = mm-1 - 1;
				nextMonth = mm-1 + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevYear + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextYear);
			}

			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			int trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			if (cal.isLeapYear(cal.get(Calendar.YEAR)))
			{
				if (mm == 1)
				{
					++daysInMonth;
				}
			}

			// Resets the counters that the day loop shares across days; change and last keep their
			// values from earlier calls.
			anoId = 0;
			flag = false;
			flag1 = false;
			idValue  = 0;
			lFlag = true;
			// Gives each day a week day index, stored in its entry. For the first days anoId
			// counts up from weekId until it reaches 6, then idValue restarts at 0 and counts up.
			// When that second path runs on day 7, 14, 21 or 28, weekId becomes the next day's
			// index and the counters reset. Example with day 1 on a Wednesday (3): days 1 to 4 get
			// 3 to 6, days 5 to 7 get 0 to 2, and weekId becomes 3 for day 8.
			for (int i = 1; i <= daysInMonth; i++) 
			{
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(mm-1) + " " + yy);

				// Week day index stored with day i in the list entry
				int myId = -1;

				if (i <= 7)
				{
					for (int k = 1; k <= i; k++) 
					{
						// Counting path. On its first pass flag1 is still false, so anoId is set
						// to weekId and the day gets weekId itself.
						if (weekId >= 0 && anoId <6) 
						{
							anoId++;
							if(flag)
							{
								flag=false;
								flag1=true;
							}
							int myId1 = weekId;
							if(!flag1)
							{
								anoId=weekId;
								flag=true;
							}
							myId = anoId;
							flag=true;
							change=true;
							break;
						}
						// Wrapping path, taken once anoId has reached 6. The first time, while
						// lFlag is set, the index becomes -1 and then 0 for Sunday; later days add
						// one to idValue.
						if(change)
						{
							last = true;
							if (change && lFlag) 
							{
								idValue = -1;
								myId = idValue;
								lFlag = false;
							} else 
							{
								myId = idValue;
							}
						}
						myId++;
						idValue = myId;
						// End of the week: the next week starts on the day after idValue, with 6
						// wrapping to 0, and the counters restart.
						if (i == 7) 
						{
							if (idValue == 6) 
							{
								weekId = 0;
							} else 
							{
								weekId = idValue + 1;
							}
							anoId = 0;
							flag = false;
							flag1 = false;
							idValue = 0;
							lFlag = true;
						}
						if(last)
						{
							break;
						}
					}
				}

				if (i >= 8 && i <= 14)
				{
					for (int k = 8; k <= i; k++) 
					{
						if (weekId >= 1 && anoId <6) 
						{
							anoId++;
							if(flag)
							{
								flag=false;
								flag1=true;
							}
							int myId1 = weekId;
							if(!flag1)
							{
								anoId=weekId;
								flag=true;
							}
							myId = anoId;
							flag=true;
							change=true;
							break;
						}
						if(change)
						{
							last = true;
							if (change && lFlag) 
							{
								idValue = -1;
								myId = idValue;
								lFlag = false;
							} else 
							{
								myId = idValue;
							}
						}
						myId++;
						idValue = myId;
						// From day 8 on, weekId follows idValue, so the next week's first week day
						// is known at day 14.
						weekId = idValue;
						if (i == 14) 
						{
							if (idValue == 6) 
							{
								weekId = 0;
							} 
							else
							{
								weekId = idValue + 1;
							}
							anoId = 0;
							flag = false;
							flag1 = false;
							idValue = 0;
							lFlag = true;
						}
						if(last)
						{
							break;
						}
					}
				}

				if (i >= 15 && i <= 21)
				{
					for (int k = 15; k <= i; k++) 
					{
						if (weekId >= 0 && anoId <6) 
						{
							anoId++;
							if(flag)
							{
								flag=false;
								flag1=true;
							}
							int myId1 = weekId;
							if(!flag1)
							{
								anoId=weekId;
								flag=true;
							}
							myId = anoId;
							flag=true;
							change=true;
							break;
						}
						if(change)
						{
							last = true;
							if (change && lFlag) 
							{
								idValue = -1;
								myId = idValue;
								lFlag = false;
							} else 
							{
								myId = idValue;
							}
						}
						myId++;
						idValue = myId;
						weekId = idValue;
						if (i == 21) 
						{
							if (idValue == 6) 
							{
								weekId = 0;
							} 
							else
							{
								weekId = idValue + 1;
							}
							anoId = 0;
							flag = false;
							flag1 = false;
							idValue = 0;
							lFlag = true;
						}
						if(last)
						{
							break;
						}
					}
				}

				if (i >= 22 && i <= 28)
				{
					for (int k = 22; k <= i; k++) 
					{
						if (weekId >= 0 && anoId <6) 
						{
							anoId++;
							if(flag)
							{
								flag=false;
								flag1=true;
							}
							int myId1 = weekId;
							if(!flag1)
							{
								anoId=weekId;
								flag=true;
							}
							myId = anoId;
							flag=true;
							change=true;
							break;
						}
						if(change)
						{
							last = true;
							if (change && lFlag) 
							{
								idValue = -1;
								myId = idValue;
								lFlag = false;
							} else 
							{
								myId = idValue;
							}
						}
						myId++;
						idValue = myId;
						weekId = idValue;
						if (i == 28) 
						{
							if (idValue == 6) 
							{
								weekId = 0;
							} 
							else
							{
								weekId = idValue + 1;
							}
							anoId = 0;
							flag = false;
							flag1 = false;
							idValue = 0;
							lFlag = true;
						}
						if(last)
						{
							break;
						}
						myId++;
					}
				}

				// Days 29 to 31 have no end-of-week reset and continue from the state left after
				// day 28.
				if (i >= 29 && i <= 31)
				{
					for (int k = 29; k <= i; k++) 
					{
						if (weekId >= 0 && anoId <6) 
						{
							anoId++;
							if(flag)
							{
								flag=false;
								flag1=true;
							}
							int myId1 = weekId;
							if(!flag1)
							{
								anoId=weekId;
								flag=true;
							}
							myId = anoId;
							flag=true;
							change=true;
							break;
						}
						if(change)
						{
							last = true;
							if (change && lFlag) 
							{
								idValue = -1;
								myId = idValue;
								lFlag = false;
							} else 
							{
								myId = idValue;
							}
						}
						myId++;
						idValue = myId;
						weekId = idValue;
						if(last)
						{
							break;
						}
						myId++;
					}
				}

				// Entry example: 8-WHITE-March-year-3. instantiateItem splits it on '-' and reads
				// fields 0, 2, 3 and 4.
				if(! (String.valueOf(i).trim().equalsIgnoreCase("32")))
					list.add(String.valueOf(i) + "-WHITE" + "-"
							+ getMonthAsString(mm-1) + "-" + yy + "-" + (myId));
			}
		}

			/** Find Number of Events per Month **/
		private HashMap findNumberOfEventsPerMonth(int year, int month) {
			// Returns an empty map, so the events check in instantiateItem does nothing.
			HashMap map = new HashMap<String, Integer>();
			return map;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View view, int position) {
					   // Builds one day cell. Its label is the week day name and the day number on
					   // two lines, and its tag is day-month-year-position, for example
					   // 8-March-year-7 for position 7.
					   View row = ((LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.day_gridcell, null);
			     // Outer field overwritten on every page creation, so it holds the last position
			     // built, not the one on screen.
			     dateBgImagePos=position;	
			     gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			     Log.d(tag, "Current Day: " + getCurrentDayOfMonth());
					String[] day_color = list.get(position).split("-");
					 theday = day_color[0];
					String themonth = day_color[2];
					String theyear = day_color[3];
					
					int weekdd = Integer.parseInt(day_color[4]);
					String strweek = getWeekDayAsString(weekdd);
					
					// The selected or plain background comes from backimages by position.
					gridcell.setBackgroundResource(backimages[position]);

					if (!eventsPerMonthMap.isEmpty())
					{
					}
					gridcell.setText(strweek+ System.getProperty("line.separator") +theday);
					gridcell.setTag(theday + "-" + themonth + "-" + theyear + "-"+ position);
					Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"+ theyear);

					gridcell.setOnClickListener(this);
					((ViewPager) view).addView(row, 0);
					
					// When today's cell is created it is clicked programmatically. This selects
					// it, fills parsedDatee and dayValueForPost and shows the today text, so
					// saving without tapping a day posts today. The match is by day number only,
					// so it also happens on whatever month is displayed. Once a day is chosen on
					// this screen, a page made again by swiping keeps that choice.
					if((AldaLorUtils.getCurrentDate()-1)==position && (lastSelectedView == null || dayValueForPost.equals("")))
					{
						
						currentDateSelectedView = row;
						
						gridcell.performClick();
						currentDateSelectedView = row;
					}
				
					
					// One-shot highlight: the flag is cleared as soon as one cell uses it.
					if(lFlagAdapterCall2)
					{
						lFlagAdapterCall2=false;
						gridcell.setBackgroundResource(R.drawable.weigh_me_date_select);
					}
					
					return row;				
					
		}

		
		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			// instantiateItem returns the row itself, so the page object and its view are the same
			// object.
			return view.equals(object);
		}

		/**
		 * Runs on a tap, and also from instantiateItem for today's cell.
		 */
		@Override
		public void onClick(View view)
		{
			current_weight_today_text.setVisibility(View.INVISIBLE);
				 String date_month_year = (String) view.getTag();
			selectedDayMonthYearButton.setText("Selected: " + date_month_year);
			// Stored before parsing, so parsedDatee changes even when the parse fails, while
			// dayValueForPost then keeps its old value.
			parsedDatee=date_month_year;
			try 
			{
			  Date parsedDate = dateFormatter.parse(date_month_year);
			  Log.d(tag, "Parsed Date: " + parsedDate.toString());
			  String str=parsedDate.toString();
			  int lengthVal=str.length();
			  
			// Date.toString has the shape EEE MMM dd HH:mm:ss zzz yyyy, so characters 4 to 6 are
			// the month abbreviation, 8 to 9 the two-digit day and the last four the year. Day 8
			// of March gives 08-Mar- followed by the year.
			subStr1 = str.substring(4, 7);
			 subStr2 = str.substring(8, 10);
			 subStr3 = str.substring(lengthVal-4, lengthVal);
			 String s1=date_month_year.split("-")[3];
			 
			 dayValueForPost=subStr2+"-"+subStr1+"-"+subStr3;
			// Today's day number is padded to two digits, so day 5 becomes 05 and can match
			// subStr2. Only the day is compared, not the month.
			String dayDate=String.valueOf(AldaLorUtils.getCurrentDate());
			if(dayDate.length()==1)
				{
				dayDate="0"+dayDate;
				}
			if(dayDate.equals(subStr2))
				{
			current_weight_today_text.setVisibility(View.VISIBLE);
				}
			
			
			}
			catch (ParseException e) 
			  {
				  String parsedDatee1 = new String();
			  }
			
			// Keeps one cell highlighted: the previous cell goes back to the plain background and
			// the tapped cell becomes lastSelectedView.
			if(view==lastSelectedView)
			{
				lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_select);
			}
			else if(view!=lastSelectedView)
			{
				if(lastSelectedView != null)
				{
					if(lastSelectedView != null)
					{
						lastSelectedView.setBackgroundResource(R.drawable.weigh_me_date_bg);
					}
				}
				view.setBackgroundResource(R.drawable.weigh_me_date_select);
				lastSelectedView = view;
			}
			
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}
	
	/**
	 * Turns a tag such as 8-March-year-7 into 8,March,year and parses it as an English date; with
	 * yy, a four-digit year is read as written. It returns true when the start of that day in the
	 * default time zone is not later than now, so today and past days pass and later days fail. A
	 * parse error leaves the result false.
	 */
	protected boolean checkIsDateValid(String parsedDatee) {
		
		String strDateSpliter[]=parsedDatee.split("-");
		String selectedDate="";
		
		selectedDate=selectedDate+strDateSpliter[0];
		selectedDate=selectedDate+","+strDateSpliter[1];
		selectedDate= selectedDate+","+strDateSpliter[2];
		selectedDate=selectedDate.replaceAll(" ", "");
		boolean isDateValid = false;
		SimpleDateFormat formatter = new SimpleDateFormat("dd,MMMMM,yy", Locale.ENGLISH);
		Date date;
		try {
			date = formatter.parse(selectedDate);
			if(date.getTime()<=System.currentTimeMillis()){
				isDateValid = true;
			}
			
		    System.out.println(""+date);
		} catch (Exception e) {
		    System.out.println(e);
		}
		return isDateValid;
	}

	@Override
	public void onDestroy() {
		Log.d(tag, "Destroying View ...");
		super.onDestroy();
	}

	/*
	 * Shows the weight of the scale item under the marker while scrolling
	 */
	static class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyHorizontalScrollView(Context context, AttributeSet attrs,
				int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		/**
		 * Runs on each scroll step. Every ruler item whose local visible rectangle intersects the
		 * marker's writes its number, minus a density offset, into currentWeight, so the last such
		 * item in child order wins.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {

			Rect currentWeightMarkerRect = new Rect();
			currentWeightMarker.getLocalVisibleRect(currentWeightMarkerRect);

			for (int i = 0; i < horizontalLinearLayout.getChildCount(); i++) {

				View child = horizontalLinearLayout.getChildAt(i);
				Rect currentViewRect = new Rect();
				child.getLocalVisibleRect(currentViewRect);

				RectF rectFirst = new RectF(currentWeightMarkerRect);
				RectF rectSecond = new RectF(currentViewRect);

				boolean firstViewIntersectedWithSecond = RectF.intersects(
						rectSecond, rectFirst);

				if (firstViewIntersectedWithSecond) {

					TextView weight = (TextView) child
							.findViewById(R.id.weight_valuee);
					// The offset is 4 on high and medium density and 5 otherwise, so an item
					// labelled 70 on a high-density screen shows 66.
					int hh =0;
					if(dpiClassification2 == DisplayMetrics.DENSITY_HIGH)
					{
					hh=4;
					}
					else if(dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM)
					{
						hh=4;
					}
					else
					{
					hh=5;	
					}
					// Hidden labels still hold their number, or 750 for the item at -4, so
					// parseInt reads them too.
					currentWeight.setText("" + ((Integer
							.parseInt((String) weight.getText())) - hh));

				}
			}
		}

	}
	
	/**
	 * Shows one message chosen by the outer Flag when the dialog is built, so Flag must be set
	 * first. A Flag value with no case leaves the layout's own text.
	 */
	public class DialogforSaveWeighttBtn extends Dialog implements View.OnClickListener {

		TextView dialog_txt;
		
		Context mcontext1;
		
		Button okButton, cancel, invitation_dialog_ok_btn;

		public DialogforSaveWeighttBtn(Context context, String message1) 
		{
			
			super(context);
			mcontext1 = context;			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);		
			

			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
		
			if(Flag==1)
			dialog_txt.setText("Your Weight Was Successfully Added");
			if(Flag==3)
				dialog_txt.setText("Please select date before today only");
			
			if(Flag==2)
				dialog_txt.setText("Invalid Date");
			if(Flag==5)
				dialog_txt.setText("Weight is not null");
			if(Flag==6)
				dialog_txt.setText("Please select date");
			// OK only dismisses the dialog.
			okButton.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					dismiss();
					
				}
			});
			
			

		}

		@Override
		public void onClick(View v)
		{
			
			
		}
	}
		
	/**
	 * Fills the ruler row with one inflated item per value, from -4 (high, medium, extra high) or
	 * -3 (other densities) up to 757. Labels stay visible on multiples of ten from 0 to 750, whose
	 * sign text is enlarged. The item at -4 shows 750, and the other items show only their mark.
	 */
	public void scalType() 
	{
		int i = 0;
		 if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_HIGH)
		{
			i = -4;
			 new LinearLayout.LayoutParams(/* width */35, /* height */90);
			 ResoValue=60;
		}
		 else if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM)
		{
			i = -4;
			 new LinearLayout.LayoutParams(/* width */42, /* height */55);
		}
		 else if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_XHIGH)
		{
			i = -4;
			 new LinearLayout.LayoutParams(/* width */95, /* height */100);
			 ResoValue=60;	
		}
		 else if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_LOW)
		{
			i = -3;
			 new LinearLayout.LayoutParams(/* width */30, /* height */70);
			 ResoValue=60;	
		}
		else
		{
			i = -3;
			 new LinearLayout.LayoutParams(/* width */96, /* height */100);
		}
		
		
		
		for (; i < 758; i++)
		{

			View horizontalScrollViewItem = getLayoutInflater().inflate(R.layout.horizontal_scroll_view_item, /* root */null, /* attachToRoot */false);
			TextView sign = (TextView) horizontalScrollViewItem.findViewById(R.id.sign);
			TextView weightValue = (TextView) horizontalScrollViewItem.findViewById(R.id.weight_valuee);

			sign.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			weightValue.setText("" + i);

			// Hides labels from 155 to 199, but the chain below sets the multiples of ten in that
			// span, such as 160, visible again.
			if (i >= 155 && i <= 199)
			{
				weightValue.setVisibility(View.GONE);
			}
			if (i >= -6 && i <= -1)
			{
				if (i == -4)
				{
					if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_HIGH)
					{
	 					weightValue.setText("750");
	 					weightValue.setVisibility(View.VISIBLE);
					}
					else if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_MEDIUM)
					{
	 					weightValue.setText("750");
	 					weightValue.setVisibility(View.VISIBLE);
					}
					else if(WeighMe.dpiClassification2 == DisplayMetrics.DENSITY_XHIGH)
					{
	 					weightValue.setText("750");
	 					weightValue.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					weightValue.setVisibility(View.GONE);
				}
			}
			else if (i >= 1 && i <= 9 || i >= 11 && i <= 19|| i >= 21 && i <= 29 || i >= 31 && i <= 39|| i >= 41 && i <= 49 || i >= 51 && i <= 59|| i >= 61 && i <= 69)
			{
				weightValue.setVisibility(View.GONE);
			}
			
			else if (i >= 71 && i <= 79 || i >= 81 && i <= 89|| i >= 91 && i <= 99 || i >= 101 && i <= 109|| i >= 111 && i <= 119 || i >= 121 && i <= 129|| i >= 131 && i <= 139)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 141 && i <= 149 || i >= 151 && i <= 159|| i >= 161 && i <= 169 || i >= 171 && i <= 179|| i >= 181 && i <= 189 || i >= 191 && i <= 199)
			{
				weightValue.setVisibility(View.GONE);
			}
			
			
			
			else if (i >= 201 && i <= 209)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 211 && i <= 219)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 221 && i <= 229)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 231 && i <= 239)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 241 && i <= 249 || i >= 251 && i <= 259|| i >= 261 && i <= 269 || i >= 271 && i <= 279|| i >= 281 && i <= 289 || i >= 291 && i <= 299|| i >= 301 && i <= 309)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 311 && i <= 319 || i >= 321 && i <= 329|| i >= 331 && i <= 339 || i >= 341 && i <= 349|| i >= 351 && i <= 359 || i >= 361 && i <= 369|| i >= 371 && i <= 379|| i >= 381 && i <= 389 || i >= 391 && i <= 399)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 401 && i <= 409 || i >= 411 && i <= 419|| i >= 421 && i <= 429 || i >= 431 && i <= 439|| i >= 441 && i <= 449 || i >= 451 && i <= 459|| i >= 461 && i <= 469|| i >= 471 && i <= 479 || i >= 481 && i <= 489 || i >= 491 && i <= 499)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 501 && i <= 509 || i >= 511 && i <= 519|| i >= 521 && i <= 529 || i >= 531 && i <= 539|| i >= 541 && i <= 549 || i >= 551 && i <= 559|| i >= 561 && i <= 569|| i >= 571 && i <= 579 || i >= 581 && i <= 589 || i >= 591 && i <= 599)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 601 && i <= 609 || i >= 611 && i <= 619|| i >= 621 && i <= 629 || i >= 631 && i <= 639|| i >= 641 && i <= 649 || i >= 651 && i <= 659|| i >= 661 && i <= 669|| i >= 671 && i <= 679 || i >= 681 && i <= 689 || i >= 691 && i <= 699)
			{
				weightValue.setVisibility(View.GONE);
			}
			else if (i >= 701 && i <= 709 || i >= 711 && i <= 719|| i >= 721 && i <= 729 || i >= 731 && i <= 739|| i >= 741 && i <= 749|| i >= 751 && i <= 759)
			{
				weightValue.setVisibility(View.GONE);
			}
			else
			{
				weightValue.setVisibility(View.VISIBLE);
				sign.setTextSize(20);

			}			
				horizontalLinearLayout.addView(horizontalScrollViewItem);
			horizontalScrollViewItem.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{

			}
		});
		}
	}
	
	/**
	 * Stores the resource densityDpi in dpiClassification2 and returns a label: ldpi up to low,
	 * mdpi up to medium, and hdpi above that, extra high included. A context that is not an
	 * Activity gets hdpi, and the field is left unchanged.
	 */
	public static String getDensity(Context context) 
	{
		String m_density = "";
		DisplayMetrics metrics = new DisplayMetrics();
		if (!(context instanceof Activity)) 
		{
			m_density = "hdpi";
		}
		else {
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			dpiClassification2 = dm.densityDpi;
						
			if (metrics.densityDpi <= DisplayMetrics.DENSITY_LOW)
			{
				m_density = "ldpi";
			} 
		
			else if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) 
			{
				m_density = "mdpi";
			} 
			
			else
			{
				m_density = "hdpi";
			}
		}

		return m_density;

	}
	
	 /**
	  * Month names indexed 0 to 11, written by the adapter into day entries and tags.
	  */
	 public final String[] months = { "January", "February", "March", "April", "May", "June", "July", "August","September", "October", "November", "December" };
	
	
	
	/**
	 * Posts the weight off the UI thread and then shows the result dialog. It reads struser_id,
	 * dayValueForPost and strCurrentWeight, which the save handler sets before execute.
	 */
	class YourAsyncTaskWeighMe extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog _ProgressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			_ProgressDialog = ProgressDialog.show(WeighMe.this, "", "Loading", true);
		}
		
		/**
		 * Sends the user id, the selected day and the weight from fields filled on the UI thread
		 * before execute. On any exception the result list is made new and empty.
		 */
		@Override
		protected Void doInBackground(Void... params) 
		{
			try
			{
				PostMethodInterface commonPost=new CommonPostMethodBridanor();
				GetResponceForParse=commonPost.weigh_me(struser_id,dayValueForPost,strCurrentWeight);
				BridaNor_ParseMethodInterface commonMethodPars=new BridaNor_CommonMethodParsing();
				 GetResponceArray=commonMethodPars.getWeighMeModelParse(GetResponceForParse);
				 
				 Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			}
			catch(Exception e)
			{
				// An empty list, never an earlier save's reply, so the failure is what is shown.
				GetResponceArray = new ArrayList<String[]>();
				GetResponceArray.addAll(new ArrayList<String[]>());
			}		
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			
			_ProgressDialog.dismiss();
			try{
			// The first value of the reply's first row decides the result: success gives Flag 1,
			// failed gives Flag 2, and anything else gives Flag 3. An empty or null list throws
			// here and ends in the catch with Flag 2.
			if(GetResponceArray.get(0)[0].equals("success"))
			{
				Flag=1;
				dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
				dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAllreadyExisttBtn.show();
			}
			else if(GetResponceArray.get(0)[0].equals("failed"))
			{
				
				Flag=2;
				dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
				dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAllreadyExisttBtn.show();
			}
			else
			{
				Flag=3;
				dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
				dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAllreadyExisttBtn.show();
			}
			}catch(Exception e){
				Flag=2;
				dialogAllreadyExisttBtn = new DialogforSaveWeighttBtn(WeighMe.this, getString(R.string.appointment_dialog_text1));
				dialogAllreadyExisttBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogAllreadyExisttBtn.show();
				// Leaves a non-null list behind after the failure dialog.
				if (GetResponceArray == null)
				{
					GetResponceArray = new ArrayList<String[]>();
				}
				GetResponceArray.addAll(new ArrayList<String[]>());
			}
			
		}
		
		
	}
	
}
