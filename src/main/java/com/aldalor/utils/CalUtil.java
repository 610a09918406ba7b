/*
 * Looks up calendars through the calendar content provider, takes the id from the first row and
 * inserts one event row there. The constructor returns early, adding nothing, if the query gives
 * no cursor or no rows.
 */
package com.aldalor.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds one event, an hour long, to the first calendar on the device. Constructing it does the
 * work; nothing is added when the device has no calendar.
 */
public class CalUtil {

	/**
	 * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000, added to startMillis for the end time.
	 */
	private static final long EVENT_LENGTH = 60 * 60 * 1000;

	public CalUtil(Context context, String title, String description, String location, long startMillis) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID }, null, null, null);
		if (cursor == null) {
			return;
		}
		long calendarId = -1;
		if (cursor.moveToFirst()) {
			calendarId = cursor.getLong(0);
		}
		// Closed before the insert, once the id has been copied out.
		cursor.close();
		if (calendarId == -1) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
		values.put(CalendarContract.Events.TITLE, title);
		values.put(CalendarContract.Events.DESCRIPTION, description);
		values.put(CalendarContract.Events.EVENT_LOCATION, location);
		values.put(CalendarContract.Events.DTSTART, startMillis);
		values.put(CalendarContract.Events.DTEND, startMillis + EVENT_LENGTH);
		// The provider rejects event rows without a time zone, so the device's default is set.
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		cr.insert(CalendarContract.Events.CONTENT_URI, values);
	}
}
