/*
 * Checks push registration and its on/off switch, navigation from the settings page and the shared
 * top bar, cleanup of the terms page's loading dialog, and the offline screen driven by
 * connectivity broadcasts. Each test first sets up a user with Screens.signedInUser or
 * Screens.agreeToLicence. Push state lives in two places that must agree: the "tgpref" preference
 * and the stored registration id.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Push registration, the settings pages, the top bar and the offline screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Taps the button and returns the screen it started, built by Screens.follow from the tapped
	 * screen.
	 */
	private static <T extends Activity> T open(Activity from, int button, Class<T> cls) throws InterruptedException {
		from.findViewById(button).performClick();
		return Screens.follow(from, cls);
	}

	/**
	 * Resource id the view's background drawable was created from, which tells the toggle's on and
	 * off images apart.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void pushRegistersReportsItsTokenAndSettingsTurnItOffAndOn() throws Exception {
		Screens.signedInUser("ivy.cole@example.com");
		Robolectric.buildActivity(DashboardActivity.class).setup();
		// The first dashboard start leaves a registration id stored.
		String token = GCMRegistrar.getRegistrationId(app);
		assertFalse(token.isEmpty());
		// the next start sends the stored registration id, which the server records for the user
		Robolectric.buildActivity(DashboardActivity.class).setup();
		// Polled, because the reply arrives later and is seen only through the log under that tag.
		Screens.waitFor(() -> ShadowLog.getLogsForTag("YourAsyncAutoLoginForPN Response").stream()
				.anyMatch(log -> log.msg.contains("Device registered")));

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		PushNotificationPage push = open(settings, R.id.setting_page_notification, PushNotificationPage.class);
		View toggle = push.findViewById(R.id.push_notification_btn);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// the page shows push on, so the first tap turns it off
		toggle.performClick();
		// "1" stands for off and "0" for on. Turning push off also clears the stored registration
		// id.
		assertEquals("1", prefs.getString("tgpref", ""));
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertEquals(R.drawable.off, background(toggle));
		// A new page reads the stored preference, so it opens in the off state.
		toggle = Robolectric.buildActivity(PushNotificationPage.class).setup().get().findViewById(R.id.push_notification_btn);
		assertEquals(R.drawable.off, background(toggle));
		toggle.performClick();
		assertEquals("0", prefs.getString("tgpref", ""));
		// Turning push back on registers again and stores a new, non-empty id.
		assertNotEquals(token, GCMRegistrar.getRegistrationId(app));
		assertFalse(GCMRegistrar.getRegistrationId(app).isEmpty());
	}

	@Test
	public void gearOpensSettingsAndTheTopBarGoesHomeToNutritionAndBack() throws Exception {
		// TermAndConditionPage serves here as a screen carrying the shared top bar with its gear,
		// nutrition, home and back buttons.
		Screens.agreeToLicence();
		TermAndConditionPage page = Robolectric.buildActivity(TermAndConditionPage.class).setup().get();
		SettingActivity settings = open(page, R.id.base_layout_my_setting_imageview, SettingActivity.class);
		settings.findViewById(R.id.setting_page_ParsonalInfobtn).performClick();
		assertEquals(MeAndMysergery.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
		TermAndConditionPage terms = open(settings, R.id.setting_page_termsAndcondition, TermAndConditionPage.class);
		assertTrue(Screens.text(terms.getWindow().getDecorView()).contains("Licence and terms of use"));

		terms.findViewById(R.id.base_layout_nutrition_imageview).performClick();
		assertEquals(NutritionTrackerHome.class.getName(), Screens.nextStarted(terms).getComponent().getClassName());
		terms.findViewById(R.id.base_layout_my_Home_imageview).performClick();
		Intent home = Screens.nextStarted(terms);
		assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
		// Home is started with CLEAR_TOP, and the page that asked for it finishes.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(terms.isFinishing());
		// Back just finishes the page.
		page.findViewById(R.id.base_layout_back_imageview).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void leavingTheTermsPageClosesItsLoadingDialog() throws Exception {
		Screens.agreeToLicence();
		ActivityController<TermAndConditionPage> terms = Robolectric.buildActivity(TermAndConditionPage.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Taking the page through pause, stop and destroy must dismiss the dialog it showed while
		// loading.
		terms.pause().stop().destroy();
		assertFalse(loading.isShowing());
	}

	@Test
	public void losingTheConnectionOpensTheOfflineScreenUntilItIsBack() throws Exception {
		Screens.agreeToLicence();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored at the end.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// The broadcast carries the no-connectivity extra, which leads to the offline screen being
		// started.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		Screens.waitFor(() -> true);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(NoConnectivityNetwork.class.getName(), next.getComponent().getClassName());
		NoConnectivityNetwork offline = Robolectric.buildActivity(NoConnectivityNetwork.class, next).setup().get();
		assertTrue(Screens.text(offline.getWindow().getDecorView()).contains("This application require a working internet connection."));

		// A dashboard opened while offline shows an alert with this message.
		Robolectric.buildActivity(DashboardActivity.class).setup();
		assertEquals("The application requires working internet connection.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		shadowOf(network).setActiveNetworkInfo(online);
		// After the network is restored, a connectivity broadcast without the extra makes the
		// offline screen finish.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Screens.waitFor(offline::isFinishing);
	}
}
