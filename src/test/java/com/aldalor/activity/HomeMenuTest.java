/*
 * Checks the home screen. The bottom list is built from the clinic's menu reply, and each row
 * opens its screen; My Journey and Timeline open theirs. The list keeps its cached rows after a
 * failed refresh or with no network. The "+" arc menu leads to the tracker modules, weights and
 * the exercise popup. ROW_SCREENS and ROW_LABELS run in row order, and the parser test pins the
 * frame around the clinic's ids that the list shows.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: the clinic's menu rows, My Journey, Timeline and the "+" arc menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	/**
	 * Index i here and in ROW_LABELS describe the same row. The list has one more row than these
	 * arrays, hidden at its end.
	 */
	private static final Class<?>[] ROW_SCREENS = { FitBitMainActivity.class, ContactDoctorActivity.class,
			ContactSurgenActivity.class, CalenderPage.class, AppointmentPage.class, OnLineSeminar.class,
			SupportGroupFbFalseRes.class, AskForDietitian.class, VitaminsSupplements.class, RecipesPage.class,
			WeightLossSurgeryActivity.class, MapViewPage.class, FaqActivity.class, AboutUsActivity.class };
	private static final String[] ROW_LABELS = { "Steps", "Contact Jordan", "Our Surgeons", "Calendar", "Make An Appointment",
			"Online Seminar", "Support Group", "Ask Our Dietitian", "Vitamins & Supplements", "Recipes",
			"Weight Loss Surgery", "Map", "FAQs", "About Us" };

	/**
	 * Class name of the activity the home screen most recently asked to start; each click here
	 * starts exactly one.
	 */
	private static String started(DashboardActivity home) throws InterruptedException {
		return Screens.nextStarted(home).getComponent().getClassName();
	}

	private static DashboardActivity home() throws InterruptedException {
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		ListView list = home.findViewById(R.id.dashboard_LY_Bottom_listView);
		// The list is ready only once its adapter is set and the clinic details are stored in
		// default preferences, so both are awaited before any row is read.
		Screens.waitFor(() -> list.getAdapter() != null && !prefs.getString("bariatric_name", "").isEmpty());
		return home;
	}

	@Test
	public void menuRowsShowTheClinicsEntriesAndOpenTheirScreens() throws Exception {
		Screens.signedInUser("nora.hill@example.com");
		DashboardActivity home = home();
		assertEquals("Lakeside Bariatric Center", PreferenceManager.getDefaultSharedPreferences(home).getString("clinic_name1", ""));
		ListView list = home.findViewById(R.id.dashboard_LY_Bottom_listView);
		ListAdapter rows = list.getAdapter();
		// The fourteen labelled rows plus the trailing row whose top part is GONE, 15 in all.
		assertEquals(ROW_SCREENS.length + 1, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			View top = row.findViewById(R.id.dashboard_listitem_LY_top);
			if (i == ROW_SCREENS.length) {
				assertEquals(View.GONE, top.getVisibility());
				continue;
			}
			assertEquals(ROW_LABELS[i], ((TextView) row.findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString());
			// The label doubles as the assertion message, so a failure names the row that opened
			// the wrong screen.
			top.performClick();
			assertEquals(ROW_LABELS[i], ROW_SCREENS[i].getName(), started(home));
		}
		// A null convertView makes getView build a fresh row, so the first row can be inspected
		// again after the loop.
		View steps = rows.getView(0, null, list);
		assertEquals(R.drawable.fitbit_logo, shadowOf(((ImageView) steps.findViewById(R.id.dashboard_listitem_LY_top_imageView))
				.getDrawable()).getCreatedFromResId());

		home.findViewById(R.id.home_my_journey_btn).performClick();
		assertEquals(MyJourneyScreenFirst.class.getName(), started(home));
		home.findViewById(R.id.home_timeline_btn).performClick();
		assertEquals(TimeLineGallery.class.getName(), started(home));

		ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the menu cannot be fetched, so a matching row count shows the
		// rows came from what the first load stored.
		shadowOf(network).setActiveNetworkInfo(null);
		DashboardActivity cached = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		assertEquals(rows.getCount(), ((ListView) cached.findViewById(R.id.dashboard_LY_Bottom_listView)).getAdapter().getCount());
	}

	@Test
	public void aFailedMenuRefreshKeepsTheCachedRows() throws Exception {
		Screens.signedInUser("rosa.kent@example.com");
		int rows = ((ListView) home().findViewById(R.id.dashboard_LY_Bottom_listView)).getAdapter().getCount();
		// Points requests at a local port with no server, so the refresh started by the next
		// dashboard fails.
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		try {
			ListView list = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.dashboard_LY_Bottom_listView);
			// the refresh runs after the tasks started before it
			CountDownLatch refreshed = new CountDownLatch(1);
			// The serial executor runs tasks one at a time in order, so this countdown runs only
			// after the refresh queued before it has finished.
			AsyncTask.SERIAL_EXECUTOR.execute(refreshed::countDown);
			refreshed.await();
			Screens.waitFor(() -> true);
			assertEquals(rows, list.getAdapter().getCount());
		} finally {
			// In finally so it runs even when the assertion fails, since SERVER_URL was changed
			// above.
			TestServer.ensureRunning();
		}
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		DashboardActivity offline = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		assertEquals(rows, ((ListView) offline.findViewById(R.id.dashboard_LY_Bottom_listView)).getAdapter().getCount());
	}

	private static Intent arcItem(DashboardActivity home, int item) throws InterruptedException {
		home.findViewById(R.id.home_btn_pluse).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		((ViewGroup) menu.findViewById(R.id.arc_menu_2)).getChildAt(item + 1).performClick();
		assertTrue(!menu.isShowing());
		// Item 3 opens the exercise popup instead of starting a screen, so no intent is read for
		// it.
		return item == 3 ? null : Screens.nextStarted(home);
	}

	@Test
	public void arcMenuOffersTheTrackerModulesExerciseAndWeights() throws Exception {
		Screens.signedInUser("omar.reed@example.com");
		DashboardActivity home = home();
		String[] modules = { "Summary_Module", "Water_Module", "Food_Diary_Module" };
		for (int i = 0; i < modules.length; i++) {
			// Items 0 to 2 all start NutritionTrackerHome and differ only in the module name
			// passed under B_Key_Value.
			Intent tracker = arcItem(home, i);
			assertEquals(NutritionTrackerHome.class.getName(), tracker.getComponent().getClassName());
			assertEquals(modules[i], tracker.getStringExtra(NutritionTrackerHome.B_Key_Value));
		}
		assertEquals(WeighMe.class.getName(), arcItem(home, 4).getComponent().getClassName());
		arcItem(home, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.textView_aerobic).performClick();
		assertEquals(ExerciseActivity.class.getName(), started(home));
		arcItem(home, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.textView_strength).performClick();
		assertEquals(StrengthActivity.class.getName(), started(home));
	}

	@Test
	public void menuParserFramesTheClinicsIdsWithStepsAndTheHiddenLastRow() throws Exception {
		BridaNor_CommonMethodParsing parser = new BridaNor_CommonMethodParsing();
		// The clinic's ids keep their reply order between a leading "0" and a trailing "50".
		assertArrayEquals(new String[] { "0", "12", "3", "50" }, parser.getMainmenuModelParse(
				"{\"response\":{\"message\":\"success\",\"main_menu\":[{\"id\":\"12\"},{\"id\":\"3\"}]}}").get(0));
		// An empty main_menu still yields the frame on its own.
		assertArrayEquals(new String[] { "0", "50" }, parser.getMainmenuModelParse("{\"response\":{\"main_menu\":[]}}").get(0));
		// A failed reply or a null one gives no rows at all, not an empty frame.
		assertEquals(0, parser.getMainmenuModelParse("{\"response\":{\"message\":\"failed\",\"msg\":\"Unknown clinic\"}}").size());
		assertEquals(0, parser.getMainmenuModelParse(null).size());
	}
}
