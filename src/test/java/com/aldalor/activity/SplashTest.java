/*
 * Checks that a first start goes from the splash screen to the licence page, and that the page
 * built from that same intent shows the licence heading.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void freshInstallOpensTheLicencePage() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = Screens.nextStarted(splash);
		// Only the class name is compared, because the intent is just recorded; nothing runs until
		// buildActivity starts it.
		assertEquals(LicenseAgreementPage.class.getName(), next.getComponent().getClassName());
		LicenseAgreementPage licence = Robolectric.buildActivity(LicenseAgreementPage.class, next).setup().get();
		assertTrue(Screens.text(licence.getWindow().getDecorView()).contains("Licence and terms"));
	}
}
