package com.aldalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void contactTheDoctor() throws Exception {
		Screens.signedInUser("contacts-doctor@example.com");
		mailAppInstalled();
		Activity doctor = open(homeRow("Contact Jordan"), ContactDoctorActivity.class);
		View screen = doctor.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Avery has led"));
		String shown = Screens.text(screen);
		assertTrue(shown.contains("Jordan Avery\nMedical Director, Bariatric Surgery\nLakeside Bariatric Center"));
		doctor.findViewById(R.id.contact_doctor_layout_addressBtn).performClick();
		assertTrue(Screens.text(screen).contains("120 Lake Street, Suite 4"));

		doctor.findViewById(R.id.contact_doctor_layout_callBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0100"), confirm(doctor).getData());
		doctor.findViewById(R.id.contact_doctor_layout_mailBtn).performClick();
		assertMailTo("jordan.avery@lakeside-clinic.example", confirm(doctor));
		doctor.findViewById(R.id.contact_doctor_layout_LY_btnAskMe).performClick();
		assertMailTo("jordan.avery@lakeside-clinic.example", Screens.nextStarted(doctor));

		doctor.findViewById(R.id.contact_doctor_layout_LY_btnAddToContact).performClick();
		assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Contact has been added"));
		ContentValues organization = organization(doctor);
		assertEquals("Lakeside Bariatric Center", organization.getAsString(Organization.COMPANY));
		assertEquals("Medical Director, Bariatric Surgery", organization.getAsString(Organization.TITLE));
	}

	@Test
	public void surgeonsAndTheirProfiles() throws Exception {
		Screens.signedInUser("contacts-surgeons@example.com");
		mailAppInstalled();
		ContactSurgenActivity surgeons = open(homeRow("Our Surgeons"), ContactSurgenActivity.class);
		View screen = surgeons.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Samuel Ortiz\nBariatric Surgeon\nLakeside Bariatric Center"));
		surgeons.findViewById(R.id.our_surgeon_right_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Priya Raman"));
		assertEquals(View.GONE, surgeons.findViewById(R.id.our_surgeon_right_btn).getVisibility());

		surgeons.findViewById(R.id.our_surgons_viewprofile_btn).performClick();
		SurgeonViewProfile profile = open(Screens.nextStarted(surgeons), SurgeonViewProfile.class);
		View page = profile.getWindow().getDecorView();
		String shown = Screens.text(page);
		assertTrue(shown, shown.contains("Dr. Priya Raman\nBariatric Surgeon\nLakeside Bariatric Center") && shown.contains("<p>Dr. Raman performs") && !shown.contains("Suite 5"));
		profile.findViewById(R.id.our_surgeon_layout_addressBtn).performClick();
		shown = Screens.text(page);
		assertTrue(shown, shown.contains("120 Lake Street, Suite 5") && !shown.contains("Dr. Raman performs"));
		profile.findViewById(R.id.our_surgeon_layout_callBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0132"), confirm(profile).getData());
		profile.findViewById(R.id.our_surgeon_layout_mailBtn).performClick();
		assertMailTo("priya.raman@lakeside-clinic.example", confirm(profile));

		profile.findViewById(R.id.our_surgeon_layout_LY_btnMakeAnAppointment).performClick();
		AppointmentPage appointment = open(Screens.nextStarted(profile), AppointmentPage.class);
		assertEquals("1", appointment.getIntent().getStringExtra("id"));
		shown = Screens.text(appointment.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Dr. Priya Raman") && shown.contains("priya.raman@lakeside-clinic.example\n555-010-0132"));
	}

	@Test
	public void askTheDietitian() throws Exception {
		Screens.signedInUser("contacts-dietitian@example.com");
		mailAppInstalled();
		AskForDietitian dietitian = open(homeRow("Ask Our Dietitian"), AskForDietitian.class);
		View screen = dietitian.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("Maya Brooks\nRegistered Dietitian\nLakeside Bariatric Center"));
		assertTrue(Screens.text(screen).contains("<p>Maya plans the diet stages"));
		dietitian.findViewById(R.id.diticien_layout_addressBtn).performClick();
		assertTrue(Screens.text(screen).contains("120 Lake Street, Suite 6"));

		dietitian.findViewById(R.id.diticien_layout_callIBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0120"), confirm(dietitian).getData());
		dietitian.findViewById(R.id.diticien_layout_mailBtn).performClick();
		assertMailTo("maya.brooks@lakeside-clinic.example", confirm(dietitian));
		dietitian.findViewById(R.id.diticien_layout_LY_btnAskMe).performClick();
		assertMailTo("maya.brooks@lakeside-clinic.example", Screens.nextStarted(dietitian));

		dietitian.findViewById(R.id.diticien_layoutLY_btnAddToContact).performClick();
		assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Contact has been added"));
		ContentValues organization = organization(dietitian);
		assertEquals("Lakeside Bariatric Center", organization.getAsString(Organization.COMPANY));
		assertEquals("Registered Dietitian", organization.getAsString(Organization.TITLE));
	}

	/** Opens the home screen and clicks its row with the given label; returns the intent it started. */
	private static Intent homeRow(String label) throws Exception {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = home.findViewById(R.id.dashboard_LY_Bottom_listView);
		Screens.waitFor(() -> list.getAdapter() != null && PreferenceManager.getDefaultSharedPreferences(home).contains("bariatric_name"));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.text(row).trim().equals(label)) {
				row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
				return Screens.nextStarted(home);
			}
		}
		throw new AssertionError("no home row " + label);
	}

	private static <T extends Activity> T open(Intent intent, Class<T> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Answers yes in the latest confirmation dialog; returns the intent that started. */
	private static Intent confirm(Activity activity) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		return Screens.nextStarted(activity);
	}

	private static void assertMailTo(String address, Intent mail) {
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { address }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/** A mail app on the phone, which the screens look for by its activity's name. */
	private static void mailAppInstalled() {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.ComposeMail";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
	}

	/** The organization row of the contact written into the phone book. */
	private static ContentValues organization(Activity activity) {
		List<ContentProviderOperation> ops = shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
		ContentProviderResult[] rawContact = { new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1")) };
		for (ContentProviderOperation op : ops) {
			ContentValues values = op.resolveValueBackReferences(rawContact, 1);
			if (Organization.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
				return values;
			}
		}
		throw new AssertionError("no organization row");
	}
}
