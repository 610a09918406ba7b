/*
 * Robolectric tests that drive the weigh-in screen (WeighMe) and the weight graph (GraphPage)
 * through their real views and check what the server records through a CommonPostMethodBridanor
 * client. Every test signs a user in first, because the activities and userId read the signed-in
 * user's preferences. weighMe waits until the scale has children before returning, savedMessage
 * waits for the save dialog, and openGraph builds GraphPage from the intent WeighMe started. State
 * lives outside the activities and carries between visits: WeighMe.dayValueForPost is static, the
 * graph reply is cached through CacheUtils, and the server address is the static
 * CommonPostMethodBridanor.SERVER_URL.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.capricorn.ArcMenu;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WeightWeighInTest {

	@Test
	public void weighInFromThePlusMenuIsStoredAndTheGraphButtonOpensTheGraph() throws Exception {
		// Opens the screen the way a user does, through the home "+" menu, so the default day and
		// weight are the ones that route sets up.
		WeighMe weigh = openWeighMe("weighin@example.com");
		// The posted day is formatted dd-MMM-yyyy with English month names, e.g. "05-Jan-2026",
		// whatever the device locale.
		String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
		assertEquals(today, WeighMe.dayValueForPost);
		weigh.findViewById(R.id.my_horizontal_scroll_view).scrollTo(2000, 0);
		// parseInt fails the test if the scale left the text empty or not a whole number.
		String weight = ((TextView) weigh.findViewById(R.id.current_weight)).getText().toString();
		assertTrue(Integer.parseInt(weight) > 0);

		weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Your Weight Was Successfully Added", savedMessage());
		// Saving posts dd-MMM-yyyy, but graph_show answers with yyyy-MM-dd dates and the weight as
		// a quoted string, so both forms are built separately; the whole reply is the failure
		// message.
		String graph = new CommonPostMethodBridanor().graph_show("3", userId(weigh));
		assertTrue(graph, graph.contains("\"weight\":\"" + weight + "\"")
				&& graph.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

		weigh.findViewById(R.id.weigh_me_graphBtn).performClick();
		// Only the intent's target class is checked; GraphPage is not built here.
		assertEquals(GraphPage.class.getName(), Screens.nextStarted(weigh).getComponent().getClassName());
	}

	@Test
	public void graphShowsOneChartPerMonthWithTheFreshPointsOverTheCachedOnes() throws Exception {
		Screens.signedInUser("graph@example.com");
		WeighMe weigh = weighMe(new Intent(RuntimeEnvironment.getApplication(), WeighMe.class));
		CommonPostMethodBridanor client = new CommonPostMethodBridanor();
		// Weigh-ins in two months are posted straight through the client, bypassing the screen.
		client.weigh_me(userId(weigh), "05-Jan-2026", "240");
		client.weigh_me(userId(weigh), "20-Feb-2026", "232");
		GraphPage first = openGraph(weigh);
		// Waiting until the cached reply holds the February point ensures the cache is filled
		// before the later January weigh-in changes what the server holds.
		Screens.waitFor(() -> CacheUtils.getGraphData(first).contains("2026-02-20"));

		// a later weigh-in in January: the next visit draws the cached reply, then the fresh one
		client.weigh_me(userId(weigh), "12-Jan-2026", "236");
		GraphPage graph = openGraph(weigh);
		Screens.waitFor(() -> CacheUtils.getGraphData(graph).contains("2026-01-12"));
		// One gallery page per month: January and February give two.
		assertEquals(2, graph.graph_page_gallery.getAdapter().getCount());
		// Each month's x values are the day of the month as Doubles, in date order: 05 and 12 give
		// 5.0 and 12.0.
		assertArrayEquals(new Double[] { 5.0, 12.0 }, graph.DateParsResponce.get(0));
		assertArrayEquals(new Double[] { 240.0, 236.0 }, graph.WeightParsResponce.get(0));
		assertArrayEquals(new Double[] { 232.0 }, graph.WeightParsResponce.get(1));
		assertEquals(180.0, graph.max_weight, 0);
		// The title names the month of the first gallery page.
		assertEquals("Weight Graph January-2026", graph.graph_txt_title.getText().toString());
	}

	@Test
	public void saveRefusesNoWeightAndADayAfterToday() throws Exception {
		Screens.signedInUser("futureday@example.com");
		WeighMe weigh = weighMe(new Intent(RuntimeEnvironment.getApplication(), WeighMe.class));
		TextView weight = (TextView) weigh.findViewById(R.id.current_weight);
		// An empty weight must be refused before the day is checked.
		weight.setText("");
		weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Weight is not null", savedMessage());

		weight.setText("200");
		// Moving to next month and clicking the first cell of the first page picks a day after
		// today, which save must refuse.
		weigh.findViewById(R.id.nextMonth).performClick();
		ViewGroup days = (ViewGroup) weigh.findViewById(R.id.calendar);
		Screens.waitFor(() -> days.getChildCount() > 0);
		((ViewGroup) days.getChildAt(0)).getChildAt(0).performClick();
		weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
		assertEquals("Please select date before today only", savedMessage());
	}

	@Test
	public void aDayPickedOnAJapaneseDeviceIsSaved() throws Exception {
		Screens.signedInUser("weighin-ja@example.com");
		Locale locale = Locale.getDefault();
		// The default locale is global to the JVM, so it is restored in finally even when an
		// assertion fails.
		Locale.setDefault(Locale.JAPAN);
		try {
			WeighMe weigh = weighMe(new Intent(RuntimeEnvironment.getApplication(), WeighMe.class));
			weigh.findViewById(R.id.prevMonth).performClick();
			// Day 1 of the previous month, found by its tag.
			dayCell((ViewPager) weigh.findViewById(R.id.calendar), 1).performClick();
			((TextView) weigh.findViewById(R.id.current_weight)).setText("210");
			weigh.findViewById(R.id.weigh_me_saveBtn).performClick();
			assertEquals("Your Weight Was Successfully Added", savedMessage());
			// The expected date is the first of last month: e.g. on 15 March, add MONTH -1 gives
			// 15 February, then DAY_OF_MONTH 1 gives 1 February.
			Calendar first = Calendar.getInstance();
			first.add(Calendar.MONTH, -1);
			first.set(Calendar.DAY_OF_MONTH, 1);
			String graph = new CommonPostMethodBridanor().graph_show("3", userId(weigh));
			assertTrue(graph, graph.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(first.getTime())));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aPickedDayStaysPickedWhenTodaysPageIsMadeAgain() throws Exception {
		Screens.signedInUser("weighin-swipe@example.com");
		WeighMe weigh = weighMe(new Intent(RuntimeEnvironment.getApplication(), WeighMe.class));
		ViewPager days = (ViewPager) weigh.findViewById(R.id.calendar);
		// Page 0 shows the first day of the month, whose cell is then picked.
		days.setCurrentItem(0, false);
		dayCell(days, 1).performClick();
		// away to the month's end and back to today's page
		days.setCurrentItem(days.getAdapter().getCount() - 1, false);
		// The pager index for today is getCurrentDate() minus one, so the pager is rebuilt around
		// today's page after going to the last page.
		days.setCurrentItem(AldaLorUtils.getCurrentDate() - 1, false);
		// The digits 01 are not pattern letters, so they pass through literally: the pattern gives
		// e.g. "01-Jan-2026", the day picked earlier.
		assertEquals(new SimpleDateFormat("01-MMM-yyyy", Locale.ENGLISH).format(new Date()), WeighMe.dayValueForPost);
	}

	@Test
	public void aFailedGraphRefreshKeepsTheCachedGraph() throws Exception {
		Screens.signedInUser("graph-offline@example.com");
		WeighMe weigh = weighMe(new Intent(RuntimeEnvironment.getApplication(), WeighMe.class));
		new CommonPostMethodBridanor().weigh_me(userId(weigh), "05-Jan-2026", "240");
		GraphPage first = openGraph(weigh);
		Screens.waitFor(() -> CacheUtils.getGraphData(first).contains("2026-01-05"));
		// the server stops answering while the device stays online; the refresh ends at once
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:1/";
		// Background work of AsyncTasks now runs inline on the calling thread, so the failed
		// refresh has finished before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		GraphPage graph = openGraph(weigh);
		// Delivers the task's result to the main thread before the cache is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CacheUtils.getGraphData(graph).contains("2026-01-05"));
		// Building page 0 is what sets the title from the cached January data.
		graph.graph_page_gallery.getAdapter().getView(0, null, graph.graph_page_gallery);
		assertEquals("Weight Graph January-2026", graph.graph_txt_title.getText().toString());
	}

	/** The shown cell of the given day of the month. */
	private static View dayCell(ViewPager days, int day) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < days.getChildCount(); i++) {
			View cell = days.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
			if (cell.getTag().toString().startsWith(day + "-")) {
				return cell;
			}
		}
		throw new AssertionError("no cell for day " + day);
	}

	private static String savedMessage() throws InterruptedException {
		// Other dialogs may be showing, so the wait is for the save dialog's own class before its
		// text is read.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeighMe.DialogforSaveWeighttBtn);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString();
	}

	private static String userId(WeighMe weigh) {
		// Returns "" when no user_id is stored.
		return PreferenceManager.getDefaultSharedPreferences(weigh).getString("user_id", "");
	}

	private static GraphPage openGraph(WeighMe weigh) throws Exception {
		weigh.findViewById(R.id.weigh_me_graphBtn).performClick();
		// The graph button's intent is what GraphPage is built from, so it gets the extras WeighMe
		// put in.
		return Robolectric.buildActivity(GraphPage.class, Screens.nextStarted(weigh)).setup().get();
	}

	/** The home screen's "+" menu, then its Weights item. */
	private static WeighMe openWeighMe(String email) throws Exception {
		Screens.signedInUser(email);
		DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		home.findViewById(R.id.home_btn_pluse).performClick();
		ArcMenu menu = (ArcMenu) ShadowDialog.getLatestDialog().findViewById(R.id.arc_menu_2);
		// the centre comes first, then summary, water, food, exercise and weights
		menu.getChildAt(5).performClick();
		return weighMe(Screens.nextStarted(home));
	}

	/** WeighMe once its scale is built. */
	private static WeighMe weighMe(Intent intent) throws Exception {
		// setup only starts building the scale; its children appear later on the looper, which is
		// why the wait follows.
		WeighMe weigh = Robolectric.buildActivity(WeighMe.class, intent).setup().get();
		ViewGroup scale = (ViewGroup) weigh.findViewById(R.id.my_horizontal_linear_layout);
		Screens.waitFor(() -> scale.getChildCount() > 0);
		return weigh;
	}
}
