/*
 * Runs the launcher path by hand: it starts Splash, waits for the intent it fires, builds whatever
 * screen that intent names, and prints the screen's class, title and visible text. It asserts
 * nothing, so it passes whichever screen opens.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does (Splash) and prints the screen that it opens:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestServer.ensureRunning();
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = Screens.nextStarted(splash);
		// The target class is loaded by name from the intent, so no particular screen is assumed.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
		System.out.println(Screens.text(screen.getWindow().getDecorView()));
	}
}
