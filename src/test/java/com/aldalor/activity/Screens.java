/*
 * Test helpers that drive the app's screens under Robolectric and read back what they show.
 * Background work is awaited by polling. waitFor runs the main looper and retests a condition, and
 * nextStarted builds on it to catch the intent an activity fires. backgroundDone watches the
 * AsyncTask pool until it stays idle. open and follow turn such an intent into a running activity,
 * while homeRow and signedInUser set up the signed-in home screen that feature tests start from.
 * text flattens a view tree into newline-separated strings that tests search.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.aldalor.utils.PreferenceUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test helpers: waiting for the app's background work and reading what a screen shows.
 */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the condition holds (background tasks finish on their own threads). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds with a 50 ms sleep each, so a condition that never holds fails after
		// roughly ten seconds plus the looper work.
		for (int i = 0; i < 200; i++) {
			// Idling first delivers the results that background tasks posted to the main thread,
			// so the condition sees them.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the background tasks started so far are done and have handed back their results. */
	public static void backgroundDone() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// The pool counts as done only after three polls in a row, 20 ms apart, find no active and
		// no queued task, because one idle reading could fall between one task ending and the next
		// being queued. After 200 polls, about four seconds, the assertion fails.
		for (int i = 0, quiet = 0; quiet < 3; i++) {
			assertTrue("background tasks still running", i < 200);
			Thread.sleep(20);
			quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next activity that the given one starts. */
	public static Intent nextStarted(final Activity activity) throws InterruptedException {
		// A one-element array lets the lambda store the intent it found, since a lambda can only
		// capture effectively final locals.
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda keeps the first
		// non-null result instead of asking again.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Checks that the intent starts the given screen, and starts it. */
	public static <T extends Activity> T open(Intent intent, Class<T> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given one started next, checking which it is. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
		return open(nextStarted(from), screen);
	}

	/** Opens the home screen with the server's menu and taps the row with the given label. */
	public static Intent homeRow(String label) throws Exception {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		ListView list = home.findViewById(R.id.dashboard_LY_Bottom_listView);
		// The adapter alone is not enough: rows are read only once the server's reply has also
		// been stored under bariatric_name.
		waitFor(() -> list.getAdapter() != null && PreferenceManager.getDefaultSharedPreferences(home).contains("bariatric_name"));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a fresh view for each position instead of reading the list's children, so a
			// row is found even if the list has not laid it out.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).trim().equals(label)) {
				// The click goes to the row's inner layout, not to the list item, so the intent
				// returned is whatever that layout's listener starts.
				row.findViewById(R.id.dashboard_listitem_LY_top).performClick();
				return nextStarted(home);
			}
		}
		throw new AssertionError("no home row " + label);
	}

	/** The visible text of a view tree: each shown TextView's text, and what each WebView was given. */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// Views that are invisible or gone are skipped, along with everything below them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, so the output has no blank lines. Buttons and other
		// TextView subclasses count too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) view);
			// Data loaded with a base URL wins over plain loadData, which wins over a loaded URL.
			// Only the last call of each kind is reported.
			if (web.getLastLoadDataWithBaseURL() != null) {
				out.append(web.getLastLoadDataWithBaseURL().data).append('\n');
			} else if (web.getLastLoadData() != null) {
				out.append(web.getLastLoadData().data).append('\n');
			} else if (web.getLastLoadedUrl() != null) {
				out.append(web.getLastLoadedUrl()).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Agrees to the licence on its page, as the user does before any other screen. */
	public static void agreeToLicence() throws InterruptedException {
		LicenseAgreementPage licence = Robolectric.buildActivity(LicenseAgreementPage.class).setup().get();
		licence.findViewById(R.id.license_agree_btn).performClick();
		nextStarted(licence);
	}

	/**
	 * Agrees to the licence on its page, registers a user with the server stand-in (start weight 250,
	 * target 180) and stores the preferences that RequiredActivity stores after a registration;
	 * returns the user id.
	 */
	public static String signedInUser(String email) throws Exception {
		TestServer.ensureRunning();
		agreeToLicence();
		String reply = new CommonPostMethodBridanor().registerUser("3", "Ann", "Lee", email, "5551234567",
				"250", "180", "6", "android", "", "0");
		// The first parsed row holds the registration result. Index 2 is used as the user id and
		// index 3 as the name.
		String[] user = new BridaNor_CommonMethodParsing().getRegistrationModelParse(reply).get(0);
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// The start and target weights stored here match the 250 and 180 sent at registration, so
		// screens that compare them see consistent values.
		prefs.putString("logedValue", "1").putString("name", user[3]).putString("user_id", user[2])
				.putString("email", email).putString("pataint", "Ann").putString("startW", "250").putString("endW", "180")
				.putString("user_name", "Ann").commit();
		// The profile fields are written through PreferenceUtils as well as into the default
		// preferences above.
		PreferenceUtils.setUserName(RuntimeEnvironment.getApplication(), "Ann");
		PreferenceUtils.setUserLastName(RuntimeEnvironment.getApplication(), "Lee");
		PreferenceUtils.setUserEmail(RuntimeEnvironment.getApplication(), email);
		PreferenceUtils.setUserPhone(RuntimeEnvironment.getApplication(), "5551234567");
		PreferenceUtils.setUserStartWeight(RuntimeEnvironment.getApplication(), "250");
		return user[2];
	}
}
