/*
 * Checks the reminder alarms the home screen sets from the clinic's calendar. There is one alarm
 * per event whose stage list includes the user's stage, taken from the seek bar value. Each alarm
 * falls one day before the event's date and start time, and is set only if that moment is still
 * ahead. The first test derives the expected alarms from the server's own reply and fires each one
 * to check the posted text. The second feeds a fixed reply straight to the parser and checks which
 * events get an alarm.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.aldalor.model.LocalEventBean;
import com.aldalor.utils.PreferenceUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

/** Reminders: the day-before alarms for the clinic's events of the user's stage, and what they post. */
@RunWith(RobolectricTestRunner.class)
public class HomeReminderTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Trigger times of every alarm the alarm manager holds, sorted ascending so lists compare
	 * regardless of scheduling order.
	 */
	private List<Long> alarmTimes() {
		List<Long> times = new ArrayList<>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			times.add(alarm.triggerAtTime);
		}
		times.sort(null);
		return times;
	}

	@Test
	public void homeSetsDayBeforeAlarmsForTheUsersStageAndTheyPostTheReminder() throws Exception {
		Screens.signedInUser("lia.ford@example.com");
		// The user's stage, matched below against each event's comma-separated stage list.
		PreferenceUtils.setSeekBarValue(app, "100");
		Calendar now = Calendar.getInstance();
		JSONArray events = new JSONObject(new CommonPostMethodBridanor().localNotification("3",
				(now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR))).getJSONObject("response").getJSONObject("info").getJSONArray("calendar");
		List<Long> expected = new ArrayList<>();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < events.length(); i++) {
			JSONObject event = events.getJSONObject(i);
			Calendar dayBefore = Calendar.getInstance();
			// The US locale with a 12-hour clock and am/pm marker, so "12:30 am" parses as half
			// past midnight.
			dayBefore.setTime(new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US).parse(event.getString("event_date") + " " + event.getString("start_time")));
			dayBefore.add(Calendar.DATE, -1);
			// An event counts when any part of its stage list equals "100". An alarm time already
			// in the past is skipped.
			if (Arrays.asList(event.getString("stage").split(",")).contains("100") && dayBefore.after(now)) {
				expected.add(dayBefore.getTimeInMillis());
				titles.add("Reminder " + event.getString("title"));
			}
		}

		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		Screens.waitFor(() -> ((ListView) home.findViewById(R.id.dashboard_LY_Bottom_listView)).getAdapter() != null);
		assertEquals(expected, alarmTimes());
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Each fired alarm must post a notification whose text is "Reminder " followed by one
			// of the matching events' titles.
			alarm.operation.send();
			Screens.waitFor(() -> true);
			Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
			assertTrue(titles.contains(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
		}
	}

	private static String event(String date, String time, String stage) {
		return "{\"id\":\"1\",\"title\":\"Class\",\"description\":\"\",\"type\":\"class\",\"where\":\"Room 1\",\"date\":\"01\","
				+ "\"day\":\"Monday\",\"time\":\"" + time + "\",\"event_date\":\"" + date + "\",\"start_time\":\"" + time
				+ "\",\"stage\":\"" + stage + "\"}";
	}

	@Test
	public void reminderFallsOnTheDayBeforeAtTheEventsTime() throws Exception {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		PreferenceUtils.setSeekBarValue(app, "50");
		// Of the five events, only the first and last match stage 50 with a day-before still
		// ahead. The second falls on this year's first day, so its day before has always passed;
		// the third lists other stages and the fourth none.
		String reply = "{\"response\":{\"message\":\"success\",\"info\":{\"calendar\":[" + event((year + 1) + "-03-01", "12:30 pm", "25,50")
				+ "," + event(year + "-01-01", "09:00 am", "50") + "," + event((year + 1) + "-06-10", "08:00 am", "75,100")
				+ "," + event((year + 1) + "-07-20", "12:00 am", "") + "," + event((year + 1) + "-04-02", "12:30 am", "50") + "]}}}";
		// Parsing returns all five events and schedules the alarms checked below.
		List<LocalEventBean> parsed = new BridaNor_CommonMethodParsing().getLocalNotificationParse(app, reply);
		assertEquals(5, parsed.size());
		Calendar expected = Calendar.getInstance(), midnight = Calendar.getInstance();
		expected.clear();
		expected.set(year + 1, Calendar.MARCH, 1, 12, 30, 0);
		// Subtracting a day with add lands on the right date whether February has 28 or 29 days
		// that year.
		expected.add(Calendar.DATE, -1);
		midnight.clear();
		// The last event is at 12:30 am, which is 00:30, so its reminder falls at 00:30 one day
		// earlier.
		midnight.set(year + 1, Calendar.APRIL, 1, 0, 30, 0);
		assertEquals(Arrays.asList(expected.getTimeInMillis(), midnight.getTimeInMillis()), alarmTimes());
		// the reminder wakes the screen and lets it sleep again
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0).operation.send();
		Screens.waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null);
		// The wake lock exists once the alarm has fired, but it is no longer held.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
