/*
 * Splash screen that waits three seconds on a worker thread, then routes by default-preference
 * values. Until "i_agree" is "1" it opens LicenseAgreementPage. Otherwise, a "logedValue" ending
 * in "1" opens DashboardActivity and any other value opens RequiredActivity. Each branch is
 * followed by finish(), and onStart begins the analytics session.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class Splash extends Activity {

	private String checkValue = null;
	private String checkValue1 = null;
	private String license_Agree = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		final SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Thread mythread = new Thread() {
			public void run() {
				try {
					sleep(3000);
					// get checkbox button Value....!
					checkValue = myPrefs.getString("check_status", "nothing");
					// get log in data...!
					checkValue1 = myPrefs.getString("logedValue", "nothing");
					// get License agreement value
					license_Agree = myPrefs.getString("i_agree", "nothing");

					// Checked first, so license acceptance overrides login state. For example, a
					// logged-in user with "logedValue" "1" who never agreed still gets the
					// agreement page.
					if (!license_Agree.equals("1")) {
						Intent i = new Intent(Splash.this,LicenseAgreementPage.class);
						startActivity(i);
					} else if (checkValue1.endsWith("nothing")) {

						Intent mIntent = new Intent(Splash.this,
								RequiredActivity.class);
						startActivity(mIntent);
						finish();
					}

					else if (checkValue1.endsWith("1")) {

						Intent mIntent = new Intent(Splash.this,
								DashboardActivity.class);
						startActivity(mIntent);
						finish();
					}else {
						Intent mIntent = new Intent(Splash.this,
								RequiredActivity.class);
						startActivity(mIntent);
						finish();
					}

					// Also reached after the license branch, which has no finish of its own, so
					// the splash leaves the back stack on that path too.
					finish();
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		};
		mythread.start();
	}
	@Override
	 protected void onStart() {
	  super.onStart();
	 
	  	Log.d("", "On StartUp Section");

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
}
}
