/*
 * Drives the clinic contact screens and the step-tracking screens end to end under Robolectric,
 * against the server at CommonPostMethodBridanor.SERVER_URL. Each test signs a user in through
 * Screens, opens screens from home rows or builds them directly, and waits for background loads.
 * It then checks the text shown, the intents started after a confirmation dialog and the rows
 * written to the contacts provider. Failure paths change shared state: the network is dropped
 * through the shadow ConnectivityManager, and SERVER_URL is pointed at a local port where requests
 * fail, so each screen must keep its cached copy or raise the connection alert. The private
 * helpers at the end seed server data, answer dialogs and read results back.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridanor.android.service.CommonPostMethodBridanor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void contactTheDoctor() throws Exception {
		Screens.signedInUser("contacts-doctor@example.com");
		mailAppInstalled();
		Activity doctor = Screens.open(Screens.homeRow("Contact Jordan"), ContactDoctorActivity.class);
		View screen = doctor.getWindow().getDecorView();
		// The bio text arriving marks the background load as finished, so the checks below see the
		// full page.
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Avery has led"));
		String shown = Screens.text(screen);
		assertTrue(shown.contains("Jordan Avery\nMedical Director, Bariatric Surgery\nLakeside Bariatric Center"));
		// The address is hidden until this button is pressed.
		doctor.findViewById(R.id.contact_doctor_layout_addressBtn).performClick();
		assertTrue(Screens.text(screen).contains("120 Lake Street, Suite 4"));

		// Call and mail each ask first; confirm presses yes and returns the intent the activity
		// then started.
		doctor.findViewById(R.id.contact_doctor_layout_callBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0100"), confirm(doctor).getData());
		doctor.findViewById(R.id.contact_doctor_layout_mailBtn).performClick();
		assertMailTo("jordan.avery@lakeside-clinic.example", confirm(doctor));
		// Ask Me starts the mail directly, with no dialog, so its intent is read without confirm.
		doctor.findViewById(R.id.contact_doctor_layout_LY_btnAskMe).performClick();
		assertMailTo("jordan.avery@lakeside-clinic.example", Screens.nextStarted(doctor));

		// Adding to contacts both shows a dialog and queues provider operations; row picks the
		// written row out by MIME type.
		doctor.findViewById(R.id.contact_doctor_layout_LY_btnAddToContact).performClick();
		assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Contact has been added"));
		ContentValues organization = row(doctor, Organization.CONTENT_ITEM_TYPE);
		assertEquals("Lakeside Bariatric Center", organization.getAsString(Organization.COMPANY));
		assertEquals("Medical Director, Bariatric Surgery", organization.getAsString(Organization.TITLE));
		ContentValues postal = row(doctor, StructuredPostal.CONTENT_ITEM_TYPE);
		// The street and city are compared with the exact spacing the screen writes, a separator
		// with spaces on both sides and a leading space on the city, so any change in how address
		// parts are joined fails here.
		assertEquals("120 Lake Street ,  Suite 4", postal.getAsString(StructuredPostal.STREET));
		assertEquals(" Springfield", postal.getAsString(StructuredPostal.CITY));
	}

	@Test
	@Config(qualifiers = "w2000dp-h1200dp") // wide enough that the gallery builds the surgeons beside the selected one too
	public void surgeonsAndTheirProfiles() throws Exception {
		Screens.signedInUser("contacts-surgeons@example.com");
		mailAppInstalled();
		ContactSurgenActivity surgeons = Screens.open(Screens.homeRow("Our Surgeons"), ContactSurgenActivity.class);
		View screen = surgeons.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Samuel Ortiz\nBariatric Surgeon\nLakeside Bariatric Center"));
		// the frame after a refresh, whose layout builds the next surgeon too, leaves the header and arrows with the selected one
		Gallery gallery = surgeons.findViewById(R.id.pager);
		((BaseAdapter) gallery.getAdapter()).notifyDataSetChanged();
		// Measuring with EXACTLY specs at the current size and laying out at the same bounds runs
		// a full layout pass without resizing the gallery.
		gallery.measure(MeasureSpec.makeMeasureSpec(gallery.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(gallery.getHeight(), MeasureSpec.EXACTLY));
		gallery.layout(gallery.getLeft(), gallery.getTop(), gallery.getRight(), gallery.getBottom());
		// Two children means the selected surgeon plus the neighbour that the wide qualifier
		// leaves room for.
		assertEquals(2, gallery.getChildCount());
		assertTrue(Screens.text(screen).contains("Dr. Samuel Ortiz"));
		// Right, left and right again exercise both arrows and end on the second surgeon, which is
		// the last one, so the right arrow is gone.
		surgeons.findViewById(R.id.our_surgeon_right_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Priya Raman"));
		surgeons.findViewById(R.id.our_surgeon_left_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Samuel Ortiz"));
		surgeons.findViewById(R.id.our_surgeon_right_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Dr. Priya Raman"));
		assertEquals(View.GONE, surgeons.findViewById(R.id.our_surgeon_right_btn).getVisibility());

		// The profile opened is the one selected in the gallery, the second surgeon.
		surgeons.findViewById(R.id.our_surgons_viewprofile_btn).performClick();
		SurgeonViewProfile profile = Screens.follow(surgeons, SurgeonViewProfile.class);
		View page = profile.getWindow().getDecorView();
		String shown = Screens.text(page);
		// The bio appears with its HTML tags as plain text, and the address stays hidden until the
		// address button swaps it in for the bio, as the next check shows.
		assertTrue(shown, shown.contains("Dr. Priya Raman\nBariatric Surgeon\nLakeside Bariatric Center") && shown.contains("<p>Dr. Raman performs") && !shown.contains("Suite 5"));
		profile.findViewById(R.id.our_surgeon_layout_addressBtn).performClick();
		shown = Screens.text(page);
		assertTrue(shown, shown.contains("120 Lake Street, Suite 5") && !shown.contains("Dr. Raman performs"));
		profile.findViewById(R.id.our_surgeon_layout_callBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0132"), confirm(profile).getData());
		profile.findViewById(R.id.our_surgeon_layout_mailBtn).performClick();
		assertMailTo("priya.raman@lakeside-clinic.example", confirm(profile));

		profile.findViewById(R.id.our_surgeon_layout_LY_btnMakeAnAppointment).performClick();
		AppointmentPage appointment = Screens.follow(profile, AppointmentPage.class);
		// The appointment page gets the id extra "1" for the second surgeon and shows that
		// surgeon's mail and phone.
		assertEquals("1", appointment.getIntent().getStringExtra("id"));
		shown = Screens.text(appointment.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Dr. Priya Raman") && shown.contains("priya.raman@lakeside-clinic.example\n555-010-0132"));
	}

	@Test
	public void askTheDietitian() throws Exception {
		Screens.signedInUser("contacts-dietitian@example.com");
		mailAppInstalled();
		AskForDietitian dietitian = Screens.open(Screens.homeRow("Ask Our Dietitian"), AskForDietitian.class);
		View screen = dietitian.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("Maya Brooks\nRegistered Dietitian\nLakeside Bariatric Center"));
		assertTrue(Screens.text(screen).contains("<p>Maya plans the diet stages"));
		dietitian.findViewById(R.id.diticien_layout_addressBtn).performClick();
		assertTrue(Screens.text(screen).contains("120 Lake Street, Suite 6"));

		// As on the doctor's screen, call and mail need a confirmation, while Ask Me does not.
		dietitian.findViewById(R.id.diticien_layout_callIBtn).performClick();
		assertEquals(Uri.parse("tel:555-010-0120"), confirm(dietitian).getData());
		dietitian.findViewById(R.id.diticien_layout_mailBtn).performClick();
		assertMailTo("maya.brooks@lakeside-clinic.example", confirm(dietitian));
		dietitian.findViewById(R.id.diticien_layout_LY_btnAskMe).performClick();
		assertMailTo("maya.brooks@lakeside-clinic.example", Screens.nextStarted(dietitian));

		dietitian.findViewById(R.id.diticien_layoutLY_btnAddToContact).performClick();
		assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Contact has been added"));
		// For the dietitian only the organization row is checked, not the postal one.
		ContentValues organization = row(dietitian, Organization.CONTENT_ITEM_TYPE);
		assertEquals("Lakeside Bariatric Center", organization.getAsString(Organization.COMPANY));
		assertEquals("Registered Dietitian", organization.getAsString(Organization.TITLE));
	}

	@Test
	public void fitBitOnboarding() throws Exception {
		String user = Screens.signedInUser("contacts-fitbit@example.com");
		FitBitMainActivity start = Screens.open(Screens.homeRow("Steps"), FitBitMainActivity.class);
		// The no branch walks the intro pages to the offer screen, whose get button opens a page
		// whose text holds a URL-encoded link.
		start.findViewById(R.id.fitbit_no_btn).performClick();
		FitBitScreenThree three = Screens.follow(start, FitBitScreenThree.class);
		three.findViewById(R.id.fitbit_three_next_btn).performClick();
		FitBitChallangeYourselfPage challenge = Screens.follow(three, FitBitChallangeYourselfPage.class);
		challenge.findViewById(R.id.fitbit_challange_next_btn).performClick();
		FitBitGetScreen offer = Screens.follow(challenge, FitBitGetScreen.class);
		offer.findViewById(R.id.fitbit_getfitbit_btn).performClick();
		FitBitGetUrl shop = Screens.follow(offer, FitBitGetUrl.class);
		assertTrue(Screens.text(shop.getWindow().getDecorView()).contains("fitbit%2Ecom%2Fstore"));
		// Declining leads to DashboardActivity and finishes the offer screen; the start screen
		// stays open for the yes branch below.
		offer.findViewById(R.id.fitbit_nothanks_btn).performClick();
		Screens.follow(offer, DashboardActivity.class);
		assertTrue(offer.isFinishing());

		start.findViewById(R.id.fitbit_yes_btn).performClick();
		FitBitLogin login = Screens.follow(start, FitBitLogin.class);
		WebView page = login.findViewById(R.id.fitbit_login_webview);
		String url = shadowOf(page).getLastLoadedUrl();
		// The login page is the server's page for clinic_id 3 and the signed-in user's id, the
		// same URL fitBitLinked fetches.
		assertEquals(CommonPostMethodBridanor.SERVER_URL + "apps/fitbits?clinic_id=3&user_id=" + user, url);
		// a page off the clinic's server, as FitBit's plain http one, loads without the bridge
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://api.fitbit.com/oauth/authorize?oauth_token=t");
		assertNull(shadowOf(page).getJavascriptInterface("INTERFACE"));
		// Loading the clinic server's own URL installs the INTERFACE bridge, and calling
		// processContent with that page's body text does what the page's script would.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		((FitBitLogin.MyJavaScriptInterface) shadowOf(page).getJavascriptInterface("INTERFACE"))
				.processContent(Jsoup.connect(url).get().body().text());
		// A successful body moves the login on to FitBitUserBoard, stores "success" under the
		// "success" key and finishes the login.
		Screens.follow(login, FitBitUserBoard.class);
		assertEquals("success", PreferenceManager.getDefaultSharedPreferences(login).getString("success", ""));
		assertTrue(login.isFinishing());
	}

	@Test
	public void stepBoard() throws Exception {
		String user = Screens.signedInUser("contacts-steps@example.com");
		fitBitLinked(user);
		// Both syncs fall inside the weekly period, but only today's falls inside Today.
		sync(user, "7500", "1800", LocalDate.now());
		sync(user, "5000", "1000", LocalDate.now().minusDays(3));
		FitBitUserBoard board = Screens.open(Screens.homeRow("Steps"), FitBitUserBoard.class);
		View screen = board.getWindow().getDecorView();
		Screens.waitFor(() -> Screens.text(screen).contains("7500\nOF GOAL 10000\n1800\nOF GOAL 2200\n250\nOF GOAL 180"));
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		// Weekly sums both syncs: 7500 + 5000 = 12500 steps and 1800 + 1000 = 2800 calories,
		// against goals of 7 × 10000 = 70000 and 7 × 2200 = 15400.
		Screens.waitFor(() -> Screens.text(screen).contains("Weekly\nNext\n12500\nOF GOAL 70000\n2800\nOF GOAL 15400"));
		board.findViewById(R.id.fitbit_next_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Today\nNext\n7500\nOF GOAL 10000"));
		// a period the server does not send, or sends without figures, leaves the board, its period and its cached copy as they were, and says so
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		// Waiting for the failed request to finish makes sure the alert exists before it is read.
		Screens.backgroundDone();
		assertEquals("The application requires working internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Screens.waitFor(() -> Screens.text(screen).contains("Today\nNext\n7500\nOF GOAL 10000"));
		// From here requests reach the server again, as the Weekly figures after the next tap
		// show.
		TestServer.ensureRunning();
		// An unknown user id makes the server answer without figures, the second failure kind
		// named above.
		board.user_id = "nobody";
		// Clearing the last alert makes the next assertion prove that a new alert appeared rather
		// than reading the first one.
		ShadowAlertDialog.reset();
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		Screens.backgroundDone();
		assertEquals("The application requires working internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Screens.waitFor(() -> Screens.text(screen).contains("Today\nNext\n7500\nOF GOAL 10000"));
		// only Today, the period the board opens on, is cached
		board.user_id = user;
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Weekly\nNext\n12500"));
		shadowOf((ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// offline, an arrow leaves the board on the period it shows
		board.findViewById(R.id.fitbit_pre_btn).performClick();
		Screens.waitFor(() -> Screens.text(screen).contains("Weekly\nNext\n12500"));
		// A fresh board built offline shows Today from the cache, not the Weekly period the other
		// board last showed.
		FitBitUserBoard offline = Robolectric.buildActivity(FitBitUserBoard.class).setup().get();
		assertTrue(Screens.text(offline.getWindow().getDecorView()).contains("Today\nNext\n7500\nOF GOAL 10000"));
	}

	@Test
	public void offlineScreensShowTheirCachedCopyOrSaySo() throws Exception {
		Screens.signedInUser("contacts-offline@example.com");
		// Loading once while online gives the doctor's screen a cached copy.
		ContactDoctorActivity online = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
		Screens.waitFor(() -> Screens.text(online.getWindow().getDecorView()).contains("Jordan Avery"));
		ConnectivityManager network = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		ShadowAlertDialog.reset();
		ContactDoctorActivity offline = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
		assertTrue(Screens.text(offline.getWindow().getDecorView()).contains("Jordan Avery\nMedical Director, Bariatric Surgery"));
		// With a copy to show, going offline raises no alert.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// AskForDietitian was not loaded in this test, so offline it has nothing to show and
		// raises the alert.
		Robolectric.buildActivity(AskForDietitian.class).setup();
		assertEquals("The application requires working internet connection.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void fitBitPageErrorLinksNothing() throws Exception {
		TestServer.ensureRunning();
		Screens.agreeToLicence();
		// Only the licence is accepted and no user is signed in, so the server page's body is not
		// a success; processContent then links nothing, and the login finishes without starting a
		// screen or storing "success".
		FitBitLogin login = Robolectric.buildActivity(FitBitLogin.class).setup().get();
		WebView page = login.findViewById(R.id.fitbit_login_webview);
		((FitBitLogin.MyJavaScriptInterface) shadowOf(page).getJavascriptInterface("INTERFACE"))
				.processContent(Jsoup.connect(shadowOf(page).getLastLoadedUrl()).get().body().text());
		Screens.waitFor(login::isFinishing);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(login).getString("success", ""));
	}

	@Test
	public void screensKeepTheirCopyWhenTheServerFails() throws Exception {
		Screens.signedInUser("contacts-server-down@example.com");
		// offline at the start, so nothing is loaded; then the network is back
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// Built offline, the doctor's screen loads nothing, so its mail button has no address and
		// must not open the e-mail confirmation dialog even once the network is back.
		ContactDoctorActivity unloaded = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
		shadowOf(network).setActiveNetworkInfo(online);
		unloaded.findViewById(R.id.contact_doctor_layout_mailBtn).performClick();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ContactDoctorActivity.DialogForEMailOkBtn);

		// One online load of each screen fills its cached copy before the server is made to fail.
		Robolectric.buildActivity(ContactDoctorActivity.class).setup();
		Robolectric.buildActivity(AskForDietitian.class).setup();
		Robolectric.buildActivity(ContactSurgenActivity.class).setup();
		Screens.backgroundDone();
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		// Pass 0 runs online against a failing server and pass 1 runs offline; both must show the
		// copies kept.
		for (int pass = 0; pass < 2; pass++) {
			Activity doctor = Robolectric.buildActivity(ContactDoctorActivity.class).setup().get();
			Activity dietitian = Robolectric.buildActivity(AskForDietitian.class).setup().get();
			Activity surgeons = Robolectric.buildActivity(ContactSurgenActivity.class).setup().get();
			Screens.backgroundDone();
			assertTrue(Screens.text(doctor.getWindow().getDecorView()).contains("Jordan Avery\nMedical Director"));
			assertTrue(Screens.text(dietitian.getWindow().getDecorView()).contains("Maya Brooks\nRegistered Dietitian"));
			assertTrue(Screens.text(surgeons.getWindow().getDecorView()).contains("Dr. Samuel Ortiz\nBariatric Surgeon"));
			// then offline: each screen shows what it kept
			shadowOf(network).setActiveNetworkInfo(null);
		}
	}

	@Test
	public void leaderboardTakesItsRefreshOnTheScreensThread() throws Exception {
		fitBitLinked(Screens.signedInUser("contacts-leader-one@example.com"));
		Robolectric.buildActivity(FitBitLeaderboardListView.class).setup();
		Screens.backgroundDone();
		fitBitLinked(Screens.signedInUser("contacts-leader-two@example.com"));
		List<Runnable> refresh = new ArrayList<>();
		// Capturing the task's runnables instead of running them lets the test lay out the list
		// between the background work and the delivery of its result.
		ShadowPausedAsyncTask.overrideExecutor(refresh::add);
		FitBitLeaderboardListView board = Robolectric.buildActivity(FitBitLeaderboardListView.class).setup().get();
		ShadowPausedAsyncTask.overrideExecutor(null);
		ListView list = board.findViewById(R.id.fitbit_listview_leader_board);
		// The count comes from the cached copy left by the first user's load, before this board's
		// refresh runs.
		int cached = list.getCount();
		refresh.forEach(Runnable::run);
		// the list is laid out anew (as when the header above it changes) before the refresh hands back its result
		list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
		// Idling the main looper delivers the result, and the second linked user adds one row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cached + 1, list.getCount());

		// a refresh that does not reach the server keeps the list and its cached copy
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		// Both the refresh against a failing server and the offline build keep the count of the
		// last good load.
		ListView failed = Robolectric.buildActivity(FitBitLeaderboardListView.class).setup().get().findViewById(R.id.fitbit_listview_leader_board);
		Screens.backgroundDone();
		assertEquals(cached + 1, failed.getCount());
		shadowOf((ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ListView offline = Robolectric.buildActivity(FitBitLeaderboardListView.class).setup().get().findViewById(R.id.fitbit_listview_leader_board);
		assertEquals(cached + 1, offline.getCount());
	}

	@Test
	public void stepBoardBarsShowTheShareOfEachGoal() throws Exception {
		String user = Screens.signedInUser("contacts-bars@example.com");
		fitBitLinked(user);
		sync(user, "7500", "1100", LocalDate.now());
		// Stores a weight of 215 for today; the weight bar's share also depends on the start and
		// target weights kept in preferences.
		new CommonPostMethodBridanor().weigh_me(user, LocalDate.now().toString(), "215");
		FitBitUserBoard board = Screens.open(Screens.homeRow("Steps"), FitBitUserBoard.class);
		Screens.waitFor(() -> Screens.text(board.getWindow().getDecorView()).contains("7500\nOF GOAL 10000\n1100\nOF GOAL 2200\n215"));
		// 7500 of 10000 steps gives 75, and 1100 of 2200 calories gives 50.
		assertBars(board, 75, 50, 50);
		// offline, the cached board fills the bars at once
		shadowOf((ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertBars(Robolectric.buildActivity(FitBitUserBoard.class).setup().get(), 75, 50, 50);
		// a start and target weight never stored leave only the weight bar empty
		PreferenceManager.getDefaultSharedPreferences(board).edit().remove("startW").remove("endW").commit();
		assertBars(Robolectric.buildActivity(FitBitUserBoard.class).setup().get(), 75, 50, 0);
	}

	/** The user's FitBit linked at the server as its FitBit page does, and the link stored as FitBitLogin stores it. */
	private static void fitBitLinked(String user) throws Exception {
		// The test fails at once unless the server page answers exactly "success".
		assertEquals("success", Jsoup.connect(CommonPostMethodBridanor.SERVER_URL + "apps/fitbits?clinic_id=3&user_id=" + user).get().body().text());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("success", "success").commit();
	}

	/** Each bar's share of its goal in percent: steps, calories, weight. */
	private static void assertBars(Activity board, int steps, int calories, int weight) {
		int[] ids = { R.id.step_adprogress_progressBar, R.id.calories_adprogress_progressBar, R.id.weight_adprogress_progressBar };
		int[] shares = new int[3];
		for (int i = 0; i < 3; i++) {
			ProgressBar bar = board.findViewById(ids[i]);
			// Each share is progress × 100 / max, rounded, so 1100 of 2200 gives 50; a max of 0
			// counts as 0 rather than being divided by.
			shares[i] = bar.getMax() == 0 ? 0 : Math.round(bar.getProgress() * 100f / bar.getMax());
		}
		assertArrayEquals(new int[] { steps, calories, weight }, shares);
	}

	/** A day's steps as FitBit's feed hands them to the server. */
	private static void sync(String user, String steps, String calories, LocalDate day) throws Exception {
		// ignoreContentType lets the post accept a reply that is not HTML, and the fields go as
		// form data.
		Jsoup.connect(CommonPostMethodBridanor.SERVER_URL + "apps/fitbit_sync").ignoreContentType(true)
				.data("user_id", user, "steps", steps, "calories", calories, "date", day.toString()).post();
	}

	/** Answers yes in the latest confirmation dialog; returns the intent that started. */
	private static Intent confirm(Activity activity) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		// nextStarted reads the intent that the yes button started.
		return Screens.nextStarted(activity);
	}

	private static void assertMailTo(String address, Intent mail) {
		// A mail intent must be ACTION_SEND with exactly this one recipient.
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { address }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/** A mail app on the phone, which the screens look for by its activity's name. */
	private static void mailAppInstalled() {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.ComposeMail";
		// The entry is registered for the ACTION_SEND text/plain intent, so a package-manager
		// query for that intent returns this one activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
	}

	/** The row of the given kind of the contact written into the phone book. */
	private static ContentValues row(Activity activity, String mimeType) {
		List<ContentProviderOperation> ops = shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
		// Result 0 carries raw_contacts/1, so the data rows' back references to the first insert
		// resolve to raw contact id 1; passing index 1 lets each operation refer back only to that
		// first result.
		ContentProviderResult[] rawContact = { new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/1")) };
		for (ContentProviderOperation op : ops) {
			ContentValues values = op.resolveValueBackReferences(rawContact, 1);
			if (mimeType.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
				return values;
			}
		}
		// The test fails when no queued operation wrote a row of the given kind.
		throw new AssertionError("no " + mimeType + " row");
	}
}
