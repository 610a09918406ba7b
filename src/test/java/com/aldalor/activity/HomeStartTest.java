/*
 * Drives the first-run screens through Robolectric: the licence page, the doctor introduction and
 * the registration form. Each step is checked by the activity it starts next and by what it writes
 * to the default shared preferences. Screens are either built directly or followed from Splash,
 * and started reads the class name of the next started intent. The "logedValue" preference decides
 * whether a continue button leads to registration or to DashboardActivity, so tests set it after
 * building a screen but before the click. Tests that reach the server call
 * TestServer.ensureRunning and agree to the licence first.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.aldalor.utils.PreferenceUtils;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Licence, doctor intro and registration, as the app joins them from Splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

	/**
	 * JUnit creates a new instance for each test, so every test gets this handle afresh; it is the
	 * same default store the screens under test write to.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Returns the target class name of the intent the activity started next, so assertions compare
	 * it with Class.getName(); InterruptedException from Screens.nextStarted is passed on.
	 */
	private static String started(Activity from) throws InterruptedException {
		return Screens.nextStarted(from).getComponent().getClassName();
	}

	@Test
	public void agreeingToTheLicenceStoresItAndTheNextLaunchSkipsIt() throws Exception {
		// On a fresh install Splash leads to the licence page, whose visible text must include the
		// licence heading.
		LicenseAgreementPage licence = Screens.follow(Robolectric.buildActivity(Splash.class).setup().get(), LicenseAgreementPage.class);
		assertTrue(Screens.text(licence.getWindow().getDecorView()).contains("Licence and terms of use"));
		// Agreeing stores "1" under "i_agree" and moves on to Doctor_intro_activity.
		licence.findViewById(R.id.agreement_btn_ll).performClick();
		assertEquals("1", prefs.getString("i_agree", ""));
		assertEquals(Doctor_intro_activity.class.getName(), started(licence));
		// With the agreement stored, a second Splash launch skips the licence and goes straight to
		// RequiredActivity.
		assertEquals(RequiredActivity.class.getName(), started(Robolectric.buildActivity(Splash.class).setup().get()));
		LicenseAgreementPage again = Robolectric.buildActivity(LicenseAgreementPage.class).setup().get();
		// The value is set after the page is built, so it is read when the button is tapped; at
		// "1" the agree button opens DashboardActivity.
		prefs.edit().putString("logedValue", "1").commit();
		again.findViewById(R.id.license_agree_btn).performClick();
		assertEquals(DashboardActivity.class.getName(), started(again));
	}

	@Test
	public void doctorIntroGreetsWithTheClinicsDoctorAndContinuesToRegistrationOrHome() throws Exception {
		// The greeting comes from the server, so the server must be up and the test polls until
		// the doctor's name appears in the view text.
		TestServer.ensureRunning();
		Screens.agreeToLicence();
		Doctor_intro_activity intro = Robolectric.buildActivity(Doctor_intro_activity.class).setup().get();
		Screens.waitFor(() -> Screens.text(intro.getWindow().getDecorView()).contains("Hi, I'm Jordan Avery, the "));
		intro.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals(RequiredActivity.class.getName(), started(intro));
		Doctor_intro_activity loggedIn = Robolectric.buildActivity(Doctor_intro_activity.class).setup().get();
		// The same button with logedValue "1" set before the click goes to DashboardActivity
		// instead of RequiredActivity.
		prefs.edit().putString("logedValue", "1").commit();
		loggedIn.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals(DashboardActivity.class.getName(), started(loggedIn));
	}

	/**
	 * Overwrites every required field on each call, with fixed names and a target weight of 170.
	 * Each submit therefore differs only in the email and starting weight the caller passes.
	 */
	private static void fill(Activity form, String email, String start) {
		((EditText) form.findViewById(R.id.required_info_nameEditText)).setText("Rita");
		((EditText) form.findViewById(R.id.required_info_LastNmEditTexttt)).setText("Moss");
		((EditText) form.findViewById(R.id.required_info_emailEditText)).setText(email);
		((EditText) form.findViewById(R.id.required_info_startEditText)).setText(start);
		((EditText) form.findViewById(R.id.required_info_targettEditText)).setText("170");
	}

	/**
	 * Reads the dialog_txt view of the most recently shown dialog, where the form's validation
	 * messages appear.
	 */
	private static String popup() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString();
	}

	@Test
	public void registrationValidatesStoresTheUserAndOpensHome() throws Exception {
		TestServer.ensureRunning();
		Screens.agreeToLicence();
		RequiredActivity form = Robolectric.buildActivity(RequiredActivity.class).setup().get();
		// The bad email is reported first, even while the starting weight is still empty.
		fill(form, "rita.moss@example", "");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Please enter valid email id", popup());
		// Once the email is valid, the empty starting weight is the next error.
		fill(form, "rita.moss@example.com", "");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Please enter starting weight", popup());
		// A start of 150 against the fixed target of 170 fails because the target is above the
		// start.
		fill(form, "rita.moss@example.com", "150");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Target weight cannot be greater", popup());

		// Picks a journey stage before the valid submit; this pointer is later read back as seek
		// bar value "75".
		form.findViewById(R.id.my_journey_pointer3).performClick();
		// A start of 260 with a target of 170 passes every check, so this submit posts the
		// registration.
		fill(form, "rita.moss@example.com", "260");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		// The reply is asynchronous; logedValue turning "1" marks that the user has been stored.
		Screens.waitFor(() -> "1".equals(prefs.getString("logedValue", "")));
		assertEquals("Rita", prefs.getString("name", ""));
		assertFalse(prefs.getString("user_id", "").isEmpty());
		assertEquals("75", PreferenceUtils.getSeekBarValue(form));
		// By the time registration succeeds, the form's device_tocken must equal GCMRegistrar's
		// registration id and must not be empty.
		assertEquals(GCMRegistrar.getRegistrationId(form), form.device_tocken);
		assertFalse(form.device_tocken.isEmpty());
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("Registration Successful", ((TextView) done.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		// startW and endW are checked only after OK is tapped on the success dialog; the same tap
		// moves on to DashboardActivity.
		done.findViewById(R.id.invitation_dialog_ok_btn).performClick();
		assertEquals("260", prefs.getString("startW", ""));
		assertEquals("170", prefs.getString("endW", ""));
		assertEquals(DashboardActivity.class.getName(), started(form));
	}

	@Test
	public void entriesThatAreNoNumbersOrAClearedPhoneAskAgain() throws Exception {
		// No server is started here, because none of the submits below gets past validation.
		Screens.agreeToLicence();
		RequiredActivity form = Robolectric.buildActivity(RequiredActivity.class).setup().get();
		// A lone "." is not a number and counts as a missing starting weight.
		fill(form, "rita.moss@example.com", ".");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Please enter starting weight", popup());
		// The start of "0" is present, yet the malformed email is still the error reported, since
		// email is checked before the start.
		fill(form, "rita.moss@example", "0");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Please enter valid email id", popup());
		// All fields are made valid, then only the target is set to "." below, so the
		// target-weight message is the one shown.
		fill(form, "rita.moss@example.com", "260");
		((EditText) form.findViewById(R.id.required_info_targettEditText)).setText(".");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		assertEquals("Please enter Target weight", popup());

		EditText phone = form.findViewById(R.id.required_info_phoneEditText);
		// Digits are appended one at a time, so any per-keystroke formatting on the phone field
		// runs as it would during typing.
		for (char digit : "5551234".toCharArray()) {
			phone.append(String.valueOf(digit));
		}
		phone.selectAll();
		// Deleting the whole selection must leave the field empty, with no formatting characters
		// left behind.
		phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", phone.getText().toString());
		for (char digit : "5551234567".toCharArray()) {
			phone.append(String.valueOf(digit));
		}
		// Ten digits typed into the emptied field come out grouped 3-3-4 with hyphens.
		assertEquals("555-123-4567", phone.getText().toString());
	}

	@Test
	public void theSameEmailAgainLogsInThroughTheExistingAccount() throws Exception {
		// Creates an account on the server and keeps its id for the comparison at the end.
		String userId = Screens.signedInUser("sam.lane@example.com");
		// Clearing preferences makes the app treat the device as signed out while the account
		// still exists on the server.
		prefs.edit().clear().commit();
		RequiredActivity form = Robolectric.buildActivity(RequiredActivity.class).setup().get();
		form.findViewById(R.id.my_journey_pointer2).performClick();
		fill(form, "sam.lane@example.com", "240");
		form.findViewById(R.id.Doctor_intro_btn_Continue).performClick();
		// The duplicate-email answer comes from the server, so the test polls until the latest
		// dialog is a RequiredActivity.DialogAllreadyExisttBtn.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RequiredActivity.DialogAllreadyExisttBtn);
		Dialog exists = ShadowDialog.getLatestDialog();
		assertEquals("Account already exists. Do you want to continue?",
				((TextView) exists.findViewById(R.id.invitation_dialog_txt)).getText().toString());
		// Confirming signs in to the existing account, so the stored user_id is the original one.
		exists.findViewById(R.id.invitation_dialog_yes_btn).performClick();
		assertEquals(DashboardActivity.class.getName(), started(form));
		assertEquals("1", prefs.getString("logedValue", ""));
		assertEquals(userId, prefs.getString("user_id", ""));
		// The stored name is the account's name, not the first name typed into the form.
		assertEquals("Ann", prefs.getString("name", ""));
	}
}
