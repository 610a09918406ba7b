/*
 * Feature tests for screens reached from the home list: the calendar and its event invitations,
 * appointment requests and the map. Each test signs in a fresh user, opens the screen with the
 * intent its home row starts, waits for the server's data, then drives clicks, pickers and
 * dialogs. The helpers check a month's event list, tap the first event, build an invitation from
 * hand-made extras, and accept one. To accept, the content resolver is given a cursor for a single
 * calendar and records the event that gets inserted.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeightHomeRowsTest {

	@Test
	public void calendarShowsTheMonthsEventsMovesByMonthAndOpensAnEvent() throws Exception {
		Screens.signedInUser("calendar@example.com");
		// The intent from the home row is used as it is, so the page gets exactly the extras the
		// home screen sends.
		CalenderPage page = Robolectric.buildActivity(CalenderPage.class, Screens.homeRow("Calendar")).setup().get();
		Calendar month = Calendar.getInstance();
		assertEvents(page, month);

		page.findViewById(R.id.calender_page_prev_btn).performClick();
		// Each button click is mirrored on the local Calendar, so the page is expected to move one
		// month back and then forward again.
		month.add(Calendar.MONTH, -1);
		assertEvents(page, month);
		page.findViewById(R.id.calender_page_next_btn).performClick();
		month.add(Calendar.MONTH, 1);
		assertEvents(page, month);

		Bundle event = tapFirstEvent(page).getExtras();
		assertEquals("Support Group Meeting", event.getString("title"));
		// "when" is the day of month and "time" is a 12-hour clock string. The invitation test
		// below builds its expected start from both.
		assertEquals("10", event.getString("when"));
		assertEquals("06:30 pm", event.getString("time"));
		assertEquals("Lakeside Bariatric Center, Room 2", event.getString("where"));
		// The id is "1" followed by the four-digit year and two-digit month, the same suffix that
		// assertEvents waits for.
		assertEquals(String.format("1%1$tY%1$tm", month), event.getString("event_id"));
		assertTrue(event.getString("discription").startsWith("Monthly meeting"));
		// mMonth is the zero-based month, as Calendar.get returns it.
		assertEquals(month.get(Calendar.MONTH), event.getInt("mMonth"));
		assertEquals(month.get(Calendar.YEAR), event.getInt("mYear"));
	}

	@Test
	public void acceptedInvitationGoesIntoTheDeviceCalendarAndOkReturnsToTheCalendar() throws Exception {
		Screens.signedInUser("invitation@example.com");
		CalenderPage page = Robolectric.buildActivity(CalenderPage.class, Screens.homeRow("Calendar")).setup().get();
		// The list is awaited here because this test does not call assertEvents.
		Screens.waitFor(() -> ((ListView) page.findViewById(R.id.calender_page_listview)).getCount() > 0);
		Intent event = tapFirstEvent(page);
		InvitationPage invitation = Robolectric.buildActivity(InvitationPage.class, event).setup().get();
		assertTrue(Screens.text(invitation.getWindow().getDecorView()).contains(event.getStringExtra("month") + "10 @ 06:30 pm"));

		Calendar start = Calendar.getInstance();
		// From day 10 and "06:30 pm", the expected start is 18:30 that day. set leaves the current
		// seconds and milliseconds in place.
		start.set(event.getIntExtra("mYear", 0), event.getIntExtra("mMonth", 0), 10, 18, 30);
		// Dividing both values by 60000 compares whole minutes, so the seconds carried over from
		// now do not matter.
		assertEquals(start.getTimeInMillis() / 60000, accept(invitation) / 60000);
		Dialog added = ShadowDialog.getLatestDialog();
		assertEquals("Event Has Been Added To Your Calendar", ((TextView) added.findViewById(R.id.dialog_txt)).getText().toString());
		added.findViewById(R.id.dialog_ok_btn).performClick();
		// OK on the message dialog both starts the calendar page and finishes the invitation.
		assertEquals(CalenderPage.class.getName(), Screens.nextStarted(invitation).getComponent().getClassName());
		assertTrue(invitation.isFinishing());

		// A second page built from the same intent checks that decline finishes the page.
		InvitationPage declined = Robolectric.buildActivity(InvitationPage.class, event).setup().get();
		declined.findViewById(R.id.invitation_decline_btn).performClick();
		assertTrue(declined.isFinishing());
	}

	@Test
	public void invitationStartsAtTheEventsHourAndMinutes() throws Exception {
		Screens.signedInUser("starttime@example.com");
		Calendar month = Calendar.getInstance();
		Calendar start = Calendar.getInstance();
		// Day 15 at 9:45 matches the "09:45 am" that the helper page receives.
		start.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 15, 9, 45);
		assertEquals(start.getTimeInMillis() / 60000, accept(invitation(month, "09:45 am")) / 60000);
		// This is the noon case: "12:15 pm" must give hour 12, not 0 or 24.
		start.set(Calendar.HOUR_OF_DAY, 12);
		start.set(Calendar.MINUTE, 15);
		assertEquals(start.getTimeInMillis() / 60000, accept(invitation(month, "12:15 pm")) / 60000);
	}

	@Test
	public void appointmentRequestChecksItsFieldsAndShowsTheServersReply() throws Exception {
		Screens.signedInUser("appointment@example.com");
		AppointmentPage page = Robolectric.buildActivity(AppointmentPage.class, Screens.homeRow("Make An Appointment")).setup().get();
		Spinner surgeons = (Spinner) page.findViewById(R.id.appointment_page_surgeon_spinner);
		// Waits until the two surgeons from the server fill the spinner. Without surgeon extras,
		// the first one is selected.
		Screens.waitFor(() -> surgeons.getCount() == 2);
		assertEquals("Dr. Samuel Ortiz", surgeons.getSelectedItem());

		View submit = page.findViewById(R.id.appointment_page_submit_btn);
		// On the first click every field is empty, so the name check is the one that fails.
		submit.performClick();
		assertEquals("Please enter your name", popup());
		((EditText) page.findViewById(R.id.appointment_page_name_edt)).setText("Ann Lee");
		((EditText) page.findViewById(R.id.appointment_page_email_edt)).setText("ann.example.com");
		// The email has no @, so the format check fails even though a name is now present.
		submit.performClick();
		assertEquals("Please enter valid email id", popup());
		((EditText) page.findViewById(R.id.appointment_page_email_edt)).setText("ann@example.com");
		((EditText) page.findViewById(R.id.appointment_page_phone_edt)).setText("5551234567");
		((EditText) page.findViewById(R.id.appointment_page_condition_edt)).setText("Follow-up after sleeve surgery");

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		page.findViewById(R.id.appointment_page_date_btn).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate followed by the positive button is the same path a user's choice takes
		// through the picker's listener.
		date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView dateText = (TextView) page.findViewById(R.id.appointment_page_date_btn);
		// The date shows as year-month-day with zero padding, built from the same tomorrow
		// Calendar.
		Screens.waitFor(() -> dateText.getText().toString().equals(String.format("%1$tY-%1$tm-%1$td", tomorrow)));
		page.findViewById(R.id.appointment_page_time_btn).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 14:30 set on the picker must appear on the button as "02:30 pm".
		time.updateTime(14, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView timeText = (TextView) page.findViewById(R.id.appointment_page_time_btn);
		Screens.waitFor(() -> timeText.getText().toString().equals("02:30 pm"));

		submit.performClick();
		// Waits until the latest dialog is the app's message dialog, recognised by its dialog_txt
		// view, after the request has been sent to the server.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
		Dialog reply = ShadowDialog.getLatestDialog();
		assertEquals("Your Appointment Request Has Been Sent", ((TextView) reply.findViewById(R.id.dialog_txt)).getText().toString());
		reply.findViewById(R.id.dialog_ok_btn).performClick();
		// OK on the success dialog finishes the page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void appointmentFromASurgeonsProfileChoosesThatSurgeon() throws Exception {
		Screens.signedInUser("surgeonappointment@example.com");
		// the extras SurgeonViewProfile's "Make An Appointment" sends
		Bundle surgeon = new Bundle();
		surgeon.putCharSequence("name", "Dr. Priya Raman");
		surgeon.putCharSequence("email", "priya.raman@lakeside-clinic.example");
		surgeon.putCharSequence("phone", "555-010-0132");
		surgeon.putCharSequence("id", "1");
		// The intent is built directly, with the extras as CharSequences in a Bundle, rather than
		// coming from a profile screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentPage.class).putExtras(surgeon);
		AppointmentPage page = Robolectric.buildActivity(AppointmentPage.class, intent).setup().get();
		Spinner surgeons = (Spinner) page.findViewById(R.id.appointment_page_surgeon_spinner);
		Screens.waitFor(() -> surgeons.getCount() == 2);
		// The surgeon named in the extras is selected instead of the first one in the list.
		assertEquals("Dr. Priya Raman", surgeons.getSelectedItem());
		// The email and phone sit on consecutive lines of the collected text, since Screens.text
		// ends each TextView's text with a newline.
		assertTrue(Screens.text(page.getWindow().getDecorView()).contains("priya.raman@lakeside-clinic.example\n555-010-0132"));
	}

	@Test
	public void mapShowsTheClinicsPlaceAndOpensItInTheMapApp() throws Exception {
		Screens.signedInUser("map@example.com");
		MapViewPage page = Robolectric.buildActivity(MapViewPage.class, Screens.homeRow("Map")).setup().get();
		TextView title = (TextView) page.findViewById(R.id.map_view_title_txt);
		// The title is filled only after the server's location arrives.
		Screens.waitFor(() -> title.getText().length() > 0);
		assertEquals("Lakeside Bariatric Center", title.getText().toString());
		assertEquals("39.7817, -89.6501", ((TextView) page.findViewById(R.id.map_view_coordinates_txt)).getText().toString());
		page.findViewById(R.id.map_view_open_btn).performClick();
		Intent geo = Screens.nextStarted(page);
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The geo URI repeats the coordinates, without the space shown on screen, as both position
		// and query, followed by the place name in parentheses.
		assertTrue(geo.getDataString().startsWith("geo:39.7817,-89.6501?q=39.7817,-89.6501(Lakeside"));
	}

	/** Waits for the month's three events and checks they are that month's. */
	private static void assertEvents(CalenderPage page, Calendar month) throws InterruptedException {
		ListView events = (ListView) page.findViewById(R.id.calender_page_listview);
		// Four-digit year then two-digit month, the form that ends each of that month's event ids.
		String id = String.format("%1$tY%1$tm", month);
		// Both conditions matter: after a month change the old list still has three rows, so the
		// first event's id shows when the new month has loaded.
		Screens.waitFor(() -> events.getCount() == 3 && page.GetResponceArray.get(0).getId().endsWith(id));
		// Read after the wait, the heading is the full month name followed by the year.
		assertEquals(String.format("%1$tB %1$tY", month), ((TextView) page.findViewById(R.id.calender_page_month_txt)).getText().toString());
	}

	private static Intent tapFirstEvent(CalenderPage page) throws InterruptedException {
		ListView events = (ListView) page.findViewById(R.id.calender_page_listview);
		// Builds the first row's view and passes it to performItemClick, which calls the list's
		// item click listener for position 0.
		events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
		return Screens.nextStarted(page);
	}

	/** The extras CalenderPage gives for the class on the 15th of this month, at the given time. */
	private static InvitationPage invitation(Calendar month, String time) {
		// The "2" prefix on event_id keeps this event apart from the "1" event that the calendar
		// test taps.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationPage.class)
				.putExtra("title", "Pre-op Nutrition Class").putExtra("when", "15").putExtra("time", time)
				.putExtra("where", "Lakeside Bariatric Center, Room 1").putExtra("event_id", String.format("2%1$tY%1$tm", month))
				.putExtra("discription", "The diet before surgery.").putExtra("month", "Monday, ")
				.putExtra("mMonth", month.get(Calendar.MONTH)).putExtra("mYear", month.get(Calendar.YEAR));
		return Robolectric.buildActivity(InvitationPage.class, intent).setup().get();
	}

	/**
	 * Accept, then yes, on a device with one calendar; waits for the reply and returns the start of
	 * the event put into the device calendar.
	 */
	private static long accept(InvitationPage invitation) throws InterruptedException {
		ShadowContentResolver resolver = shadowOf(invitation.getContentResolver());
		// The Calendars query returns a cursor that has a first row and answers 1 for every long
		// column, so the page finds one calendar to insert into.
		resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public long getLong(int column) {
				return 1;
			}

			@Override
			public void close() {
			}
		});
		invitation.findViewById(R.id.invitation_accept_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
		// Waiting for the message dialog makes sure the insert has been made before the recorded
		// statements are read.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt) != null);
		List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
		// Only the last insert is read, and it must target the Events table.
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
		return inserts.get(inserts.size() - 1).getContentValues().getAsLong(CalendarContract.Events.DTSTART);
	}

	private static String popup() {
		// Reads the message of the latest AlertDialog, which is where the appointment page's field
		// checks report their errors.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
