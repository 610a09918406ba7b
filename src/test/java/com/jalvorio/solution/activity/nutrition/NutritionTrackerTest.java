/*
 * Robolectric tests that open NutritionTrackerHome as the home "+" menu does and check its module
 * fragments, the database behind them and what they upload and share. setUp gives each test a new
 * signed-in user and a fresh DatabaseHandler; the food, water and exerciseAndStrength helpers
 * write entries straight into it, with known per-serving nutrients, so the expected totals can be
 * worked out by hand. Screens are read through the fragment shown in fragmentController.
 * Background tasks show a ProgressDialog, and click always waits for it to close, so each
 * assertion sees the loaded module. Uploads are checked through logged replies under the "Response
 * Str" tag, shares through the CSV file written to the app's files directory.
 */
package com.jalvorio.solution.activity.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.activity.DashboardActivity;
import com.aldalor.activity.R;
import com.aldalor.activity.Screens;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_SearchBean;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.utils.AldaLorUtils;
import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.jalvorio.solution.activity.modules.AddFoodDetailModule;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.FoodEditModule;
import com.jalvorio.solution.activity.modules.FoodSearchModule;
import com.jalvorio.solution.activity.modules.GraphModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule2;
import com.jalvorio.solution.activity.modules.NutritionGoalModule;
import com.jalvorio.solution.activity.modules.ShareModule;
import com.jalvorio.solution.activity.modules.SummaryModule;
import com.jalvorio.solution.activity.modules.TrendsModule;
import com.jalvorio.solution.activity.modules.WaterModule;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The nutrition tracker as the home screen's "+" menu opens it, with the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionTrackerTest {

	/**
	 * The application every database call and shared file uses.
	 */
	private Application app;
	/**
	 * The handler the tests seed and read; it is the same instance the tracker gets through
	 * getDataBaseHandler.
	 */
	private DatabaseHandler db;

	@Before
	public void setUp() throws Exception {
		// nanoTime makes the address unique, so no user data carries over between tests.
		Screens.signedInUser("nutrition" + System.nanoTime() + "@example.com");
		// the handler is shared through a static field: a fresh copy of the prebuilt database per test
		Field shared = DatabaseHandler.class.getDeclaredField("mDatabaseHandler");
		shared.setAccessible(true);
		// The static must be cleared before getDataBaseHandler is called, or it would hand back
		// the previous test's handler.
		shared.set(null, null);
		app = RuntimeEnvironment.getApplication();
		db = DatabaseHandler.getDataBaseHandler(app);
	}

	// ---- jobs

	@Test
	public void homeMenuOpensItsModuleAndTheSlidingMenuSwitchesAndBackReturns() throws Exception {
		// Menu items 0 and 1 must open Summary and Water directly.
		assertTrue(shown(fromHomeMenu(0)) instanceof SummaryModule);
		assertTrue(shown(fromHomeMenu(1)) instanceof WaterModule);
		// the top bar's nutrition button gives no extra
		assertTrue(shown(Robolectric.buildActivity(NutritionTrackerHome.class).setup().get()) instanceof FoodDiaryModule);
		NutritionTrackerHome home = fromHomeMenu(2);
		assertTrue(shown(home) instanceof FoodDiaryModule);
		// Each pair is the shown module's menu button, then a left-menu item; each step starts
		// where the previous one ended, so the first button belongs to the food diary and the rest
		// to the module before it in modules.
		int[][] steps = { { R.id.nut_food_diary_menuBtn, R.id.nut_left_menu_summaryBtn },
				{ R.id.nut_trak_menuBtn, R.id.nut_left_menu_goalBtn }, { R.id.nut_trakGoal_menuBtn, R.id.nut_left_menu_waterBtn },
				{ R.id.nut_water_menuBtn, R.id.nut_left_menu_shareBtn }, { R.id.nut_share_menuBtn, R.id.nut_left_menu_trendsBtn },
				{ R.id.nut_trends_menuBtn, R.id.nut_left_menu_diaryBtn } };
		Class<?>[] modules = { SummaryModule.class, NutritionGoalModule.class, WaterModule.class, ShareModule.class,
				TrendsModule.class, FoodDiaryModule.class };
		for (int i = 0; i < steps.length; i++) {
			click(home, steps[i][0]);
			// The menu button must open the sliding menu, and picking an item must close it.
			assertTrue(home.getSlidingMenu().isMenuShowing());
			click(home, steps[i][1]);
			assertFalse(home.getSlidingMenu().isMenuShowing());
			assertTrue(modules[i].isInstance(shown(home)));
		}
		// Back retraces the switches: from the food diary it shows trends, and so on down to
		// summary at index 0.
		for (int i = modules.length - 2; i >= 0; i--) {
			click(home, R.id.base_layout_back_imageview);
			assertTrue(modules[i].isInstance(shown(home)));
		}
		// One more back returns to the first food diary, and the next finishes the activity.
		click(home, R.id.base_layout_back_imageview);
		click(home, R.id.base_layout_back_imageview);
		assertTrue(home.isFinishing());
	}

	@Test
	public void diaryShowsTheDaysEntriesAndTotalsAndMovesBetweenDays() throws Exception {
		food("Oatmeal", "150", "1", "Breakfast", day(0));
		food("Salad", "120", "2", "Lunch", day(0));
		// Three glasses give 24 Oz in the diary, 8 oz each.
		water(day(0), "1", "1", "1");
		exerciseAndStrength(day(0));
		food("Soup", "200", "1", "Dinner", day(-1));
		NutritionTrackerHome home = fromHomeMenu(2);
		String diary = text(home);
		assertTrue(diary, diary.contains("Today\n"));
		assertTrue(diary, diary.contains("Breakfast\n150 Cal\nOatmeal\n1 cup , 150 Cal\n150\n"));
		// Salad is 120 Cal per serving, two servings give 240, while the row still shows the
		// per-serving calories.
		assertTrue(diary, diary.contains("Lunch\n240 Cal\nSalad\n1 cup , 120 Cal\n240\n"));
		assertTrue(diary, diary.contains("24 Oz\n") && diary.contains("Walking, 3 mph\n119\n") && diary.contains("Bench press\n"));
		// Yesterday's soup must stay off today's page, and a day with entries must not show the
		// empty message.
		assertFalse(diary, diary.contains("Soup") || diary.contains("No food logged"));
		// carbs 20 + 2 x 20, fiber 3 + 2 x 3, and the rest
		assertEquals("60 9 51", text(home, R.id.nut_food_diary_goalTxt12) + " " + text(home, R.id.nut_food_diary_goalTxt22)
				+ " " + text(home, R.id.nut_food_diary_goalTxt32));
		// The left arrow moves back one day; a second press reaches a day with nothing logged.
		click(home, R.id.nut_food_diary_leftBtn1);
		diary = text(home);
		assertTrue(diary, diary.contains("Yesterday\n") && diary.contains("Dinner\n200 Cal\nSoup\n"));
		assertFalse(diary, diary.contains("Oatmeal") || diary.contains("No food logged"));
		click(home, R.id.nut_food_diary_leftBtn1);
		assertTrue(text(home).contains("No food logged for this day."));
	}

	@Test
	public void searchedFoodIsAddedToTheMealWithItsServings() throws Exception {
		NutritionTrackerHome home = fromHomeMenu(2);
		addTo(home, "breakfast");
		assertEquals("Breakfast", text(home, R.id.nut_add_food_search_txtViewTitle));
		EditText search = (EditText) home.findViewById(R.id.nut_food_searchWindow);
		search.setText("apple");
		// Enter starts the search; settle waits for its result.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
		assertEquals("[Generic Apple, raw\n1 medium , 95 Cal\n]", listed(home).toString());
		pick(home, 0);
		assertTrue(shown(home) instanceof AddFoodDetailModule);
		// A picked result starts at one serving.
		assertEquals("Apple, raw 95 1.0", text(home, R.id.nut_foodDetail_txtH2) + " " + text(home, R.id.nut_trak_H5Txt3)
				+ " " + text(home, R.id.nut_foodDetail_txtH32));
		click(home, R.id.nut_foodDetail_txtH32);
		Dialog servings = ShadowDialog.getLatestDialog();
		((EditText) servings.findViewById(R.id.nut_dialog1_servingsEdt)).setText("2");
		servings.findViewById(R.id.nut_dialog1_saveBtn).performClick();
		// Two servings double the calories: 95 x 2 gives 190.
		assertEquals("190 50 g", text(home, R.id.nut_trak_H5Txt3) + " " + text(home, R.id.nut_foodDetail_txtH142));
		click(home, R.id.nut_foodDetail_txtH42);
		ListView sizes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.nut_dialog2_listView);
		assertEquals("1 medium", sizes.getAdapter().getItem(0));
		// Picking the second serving size fetches the facts for that size, so the screen must
		// settle again.
		shadowOf(sizes).performItemClick(1);
		settle();
		// the server's facts for 100 g (52.2 Cal), times 2
		assertEquals("104 100 g", text(home, R.id.nut_trak_H5Txt3) + " " + text(home, R.id.nut_foodDetail_txtH42));
		click(home, R.id.nut_add_foodDetail_tickBtn);
		settle();
		assertTrue(shown(home) instanceof FoodDiaryModule);
		assertTrue(text(home).contains("Breakfast\n104 Cal\nApple, raw\n100 g , 52.2 Cal\n104\n"));
		NT_FoodBean saved = db.getMealObjList(day(0), "Breakfast").get(0);
		// The stored entry keeps 2.0 servings, and the food's id heads the recent list.
		assertEquals("2.0 1001", saved.getNf_totalItem() + " " + db.getRecent().get(0));
		// The add also uploads; the test waits for the logged reply.
		Screens.waitFor(() -> replies().contains("Food uploaded"));
	}

	@Test
	public void scannedCodeOpensItsFoodAndAnUnknownCodeSaysSo() throws Exception {
		// The camera feature is turned on so the scan button starts the scanner.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		NutritionTrackerHome home = fromHomeMenu(2);
		addTo(home, "snacks");
		scan(home, "012345678912");
		assertEquals("[Generic Banana\n1 medium , 105 Cal\n]", listed(home).toString());
		pick(home, 0);
		assertEquals("Banana 105", text(home, R.id.nut_foodDetail_txtH2) + " " + text(home, R.id.nut_trak_H5Txt3));
		// Back returns to the search before the next scan.
		home.onBackPressed();
		idle();
		scan(home, "999");
		// An unknown code ends in a message dialog, not in an empty list.
		assertEquals("We couldn't find that food in the database.",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString());
	}

	@Test
	public void ownFoodIsSavedListedUnderMyFoodsAndAdded() throws Exception {
		NutritionTrackerHome home = fromHomeMenu(2);
		addTo(home, "dinner");
		click(home, R.id.nut_food_addFood);
		// The first pass goes to page two and back, checking that back shows page one; the second
		// pass types again and stays on page two.
		for (int pass = 0; pass < 2; pass++) {
			type(home, R.id.nut_my_food_nameEdt, "Lentil soup");
			type(home, R.id.nut_my_food_brandEdt, "Home");
			type(home, R.id.nut_my_food_servingQtyEdt, "1");
			type(home, R.id.nut_my_food_servingUnitEdt, "bowl");
			click(home, R.id.nut_my_food_nextBtn);
			assertTrue(shown(home) instanceof MyCreateFoodModule2);
			if (pass == 0) {
				// back from the second page shows the first one again
				home.onBackPressed();
				settle();
				assertTrue(shown(home) instanceof MyCreateFoodModule);
			}
		}
		type(home, R.id.nut_my_food2_calEdt, "230");
		type(home, R.id.nut_my_food2_carbEdt, "40");
		click(home, R.id.nut_my_food2_saveBtn);
		assertEquals("Food has been saved to My Foods.", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(home) instanceof FoodSearchModule);
		click(home, R.id.nut_food_search_myfood);
		// Rows show the brand before the name, and the serving typed on page one.
		assertEquals("[Home Lentil soup\n1 bowl , 230 Cal\n]", listed(home).toString());
		pick(home, 0);
		assertEquals("Lentil soup 40 g", text(home, R.id.nut_foodDetail_txtH2) + " " + text(home, R.id.nut_foodDetail_txtH142));
		click(home, R.id.nut_add_foodDetail_tickBtn);
		settle();
		assertTrue(text(home).contains("Dinner\n230 Cal\nLentil soup\n1 bowl , 230 Cal\n"));
	}

	@Test
	public void waterGlassesAreStoredSentAndShownInDiaryAndSummary() throws Exception {
		NutritionTrackerHome home = fromHomeMenu(1);
		// Taps toggle: glass1 tapped twice ends empty, leaving two glasses, 2 x 8 = 16 oz.
		int[] taps = { R.id.nut_water_glass0, R.id.nut_water_glass1, R.id.nut_water_glass2, R.id.nut_water_glass1 };
		for (int glass : taps)
			click(home, glass);
		assertEquals("16 oz of 64 oz", text(home, R.id.nut_water_totalTxt));
		NT_WaterBean stored = db.getWaterObj(day(0));
		assertEquals("1 0 1 0", stored.getKEY_w0() + " " + stored.getKEY_w1() + " " + stored.getKEY_w2() + " " + stored.getKEY_w3());
		// Every tap uploads, including the one that empties a glass, so four replies are expected.
		Screens.waitFor(() -> count(replies(), "Water uploaded") == 4);
		click(home, R.id.nut_water_menuBtn);
		click(home, R.id.nut_left_menu_diaryBtn);
		assertTrue(text(home).contains("Water\n16 Oz\n"));
		click(home, R.id.nut_food_diary_menuBtn);
		click(home, R.id.nut_left_menu_summaryBtn);
		// Summary shows the same 16 oz as a plain number.
		assertEquals("16", text(home, R.id.nut_trak_h8Consumed));
	}

	@Test
	public void editModeShowsServingUnitsAndDeletesEachKindOfEntry() throws Exception {
		food("Oatmeal", "150", "1", "Breakfast", day(0));
		water(day(0), "1");
		exerciseAndStrength(day(0));
		NutritionTrackerHome home = fromHomeMenu(2);
		click(home, R.id.nut_food_diary_editBtn);
		assertTrue(shown(home) instanceof FoodEditModule);
		assertTrue(text(home), text(home).contains("Oatmeal\n1 cup , 150 Cal\n150\n"));
		// The remaining goal is the goal minus the day's food: 2300 - 150 = 2150.
		assertEquals("2300 150 2150", text(home, R.id.nut_food_diary_goalTxt12) + " "
				+ text(home, R.id.nut_food_diary_goalTxt22) + " " + text(home, R.id.nut_food_diary_goalTxt32));
		// Each click deletes the first remaining entry: the food, the water, the exercise, then
		// the strength entry.
		for (int i = 0; i < 4; i++)
			click(home, R.id.nut_food_diary_ll);
		// With every entry gone, no row with that id is left in the layout.
		assertEquals(null, home.findViewById(R.id.nut_food_diary_ll));
		assertTrue(db.getMealObjList(day(0), "Breakfast").isEmpty() && db.getWaterObj(day(0)) == null
				&& db.getAllExerciseLog(day(0)).isEmpty() && db.getAllStrengthLog(day(0)).isEmpty());
		assertTrue(text(home).contains("No food logged for this day."));
	}

	@Test
	public void summaryShowsTheDayAgainstTheGoalsAndChartsAValue() throws Exception {
		food("Oatmeal", "150", "2", "Breakfast", day(0));
		water(day(0), "1", "1");
		exerciseAndStrength(day(0));
		NutritionTrackerHome home = fromHomeMenu(0);
		int[][] rows = { { R.id.nut_trak_h4Consumed, R.id.nut_trak_h4total }, { R.id.nut_trak_h5Consumed, R.id.nut_trak_h5total },
				{ R.id.nut_trak_h6Consumed, R.id.nut_trak_h6total }, { R.id.nut_trak_h61Consumed, R.id.nut_trak_h61total },
				{ R.id.nut_trak_h71Consumed, R.id.nut_trak_h71total }, { R.id.nut_trak_h7Consumed, R.id.nut_trak_h7total },
				{ R.id.nut_trak_h8Consumed, R.id.nut_trak_h8total } };
		StringBuilder summary = new StringBuilder();
		for (int[] row : rows)
			summary.append(text(home, row[0])).append('/').append(text(home, row[1])).append(' ');
		// Each row is two servings of Oatmeal against its default goal: 150 x 2 calories, 10 x 2
		// protein, 20 x 2 carbs, 5 x 2 sugar, 3 x 2 fiber, 2 x 2 fat, then two glasses of water as
		// 16 oz.
		assertEquals("300/2300 20/60 40/130 10/25 6/25 4/65 16/64 119 1", summary + text(home, R.id.nut_trak_h9total)
				+ " " + text(home, R.id.nut_trak_h10total));
		// The calories row opens the chart for calories.
		click(home, R.id.nut_trak_menu_rlH4);
		assertTrue(shown(home) instanceof GraphModule);
		assertEquals("Calories 300 of 2300 Cal", text(home, R.id.nut_graph_headerTxt) + " " + text(home, R.id.nut_graph_valueTxt));
		assertTrue(((ViewGroup) home.findViewById(R.id.nut_graph_chart)).getChildAt(0) instanceof GraphicalView);
	}

	@Test
	public void goalsAreSavedAndUsedBySummaryAndDiary() throws Exception {
		NutritionTrackerHome home = fromHomeMenu(2);
		click(home, R.id.nut_food_diary_menuBtn);
		click(home, R.id.nut_left_menu_goalBtn);
		// keys, goals, fields and totals share one index, in the summary's row order.
		String[] keys = { "Calories", "Protein", "Carbs", "Sugar", "Fiber", "Fat", "Water" };
		String[] goals = { "1800", "70", "100", "20", "30", "50", "80" };
		int[][] fields = { { R.id.caloriesId, R.id.caloriesSaveBtn }, { R.id.proteinId, R.id.proteinSaveBtn },
				{ R.id.carbohydratId, R.id.carbohydratSaveBtn }, { R.id.sugarId, R.id.sugarSaveBtn },
				{ R.id.FiberId, R.id.fiberSaveBtn }, { R.id.fatId, R.id.fatSaveBtn }, { R.id.waterId, R.id.waterSaveBtn } };
		for (int i = 0; i < keys.length; i++) {
			type(home, fields[i][0], goals[i]);
			click(home, fields[i][1]);
			// Each save confirms in an alert and stores the value under its key at once.
			assertEquals("Goal has been updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals(goals[i], db.getValues(keys[i]));
		}
		click(home, R.id.nut_trakGoal_menuBtn);
		click(home, R.id.nut_left_menu_summaryBtn);
		int[] totals = { R.id.nut_trak_h4total, R.id.nut_trak_h5total, R.id.nut_trak_h6total, R.id.nut_trak_h61total,
				R.id.nut_trak_h71total, R.id.nut_trak_h7total, R.id.nut_trak_h8total };
		for (int i = 0; i < totals.length; i++)
			assertEquals(goals[i], text(home, totals[i]));
		// The summary's edit button leads to the diary, whose edit button opens edit mode with the
		// new calorie goal.
		click(home, R.id.nut_trak_editBtn);
		click(home, R.id.nut_food_diary_editBtn);
		assertEquals("1800", text(home, R.id.nut_food_diary_goalTxt12));
	}

	@Test
	public void trendsShowLifetimeAndThisMonthsDailyAverages() throws Exception {
		food("Oatmeal", "100", "2", "Breakfast", day(0));
		food("Soup", "50", "1", "Dinner", day(0));
		food("Stew", "150", "1", "Dinner", sameDayLastYear());
		NutritionTrackerHome home = fromHomeMenu(0);
		click(home, R.id.nut_summary_trendsBtn);
		assertTrue(shown(home) instanceof TrendsModule);
		// all days: (250 + 150) / 2; this month: only today, not this month of last year
		assertEquals("200 250", text(home, R.id.nut_trends_H4Txt3) + " " + text(home, R.id.nut_trends_H4Txt5));
	}

	@Test
	public void averagesAreSharedAsCsvFromTrendsAndShare() throws Exception {
		food("Oatmeal", "100", "2", "Breakfast", day(0));
		food("Stew", "150", "1", "Dinner", sameDayLastYear());
		NutritionTrackerHome home = fromHomeMenu(0);
		click(home, R.id.nut_summary_trendsBtn);
		click(home, R.id.nut_trends_shareBtn);
		ShadowDialog.getLatestDialog().findViewById(R.id.change_nutSaveBtn).performClick();
		String csv = sharedCsv();
		// The trends CSV has an empty first column; daily (200 + 150) / 2 gives 175, while this
		// month holds only today's 200.
		assertTrue(csv, csv.contains("\"\",\"Avg_Daily_Calories\",\"175\"\n\"\",\"Avg_Month_Calories\",\"200\"\n\"\",\"Calories_Goal\",\"2300\"\n"));
		click(home, R.id.nut_trends_menuBtn);
		click(home, R.id.nut_left_menu_shareBtn);
		assertTrue(text(home).contains("Calories: 175 / 200 / 2300\n"));
		click(home, R.id.nut_share_shareBtn);
		csv = sharedCsv();
		// The share screen's CSV adds the user's name and leaves out the empty first column.
		assertTrue(csv, csv.contains("\"User_Name\",\"Ann\"\n") && csv.contains("\"Avg_Daily_Calories\",\"175\"\n\"Avg_Month_Calories\",\"200\"\n"));
	}

	@Test
	public void aRecreatedTrackerShowsOneModule() throws Exception {
		ActivityController<NutritionTrackerHome> tracker = Robolectric.buildActivity(NutritionTrackerHome.class).setup();
		settle();
		tracker.recreate();
		settle();
		// After recreation fragmentController must hold exactly one child, not the restored
		// fragment plus a new one.
		assertEquals(1, ((ViewGroup) tracker.get().findViewById(R.id.fragmentController)).getChildCount());
		assertTrue(shown(tracker.get()) instanceof FoodDiaryModule);
	}

	// ---- rules

	@Test
	public void summaryShowsWhatWasEatenWhenAGoalIsNotSet() throws Exception {
		food("Oatmeal", "150", "2", "Breakfast", day(0));
		// An empty goal must not hide the consumed amounts.
		for (String key : new String[] { "Calories", "Protein", "Carbs", "Fiber", "Fat" })
			db.setValues(key, "");
		NutritionTrackerHome home = fromHomeMenu(0);
		assertEquals("300 20 40 6 4", text(home, R.id.nut_trak_h4Consumed) + " " + text(home, R.id.nut_trak_h5Consumed) + " "
				+ text(home, R.id.nut_trak_h6Consumed) + " " + text(home, R.id.nut_trak_h71Consumed) + " " + text(home, R.id.nut_trak_h7Consumed));
	}

	@Test
	public void aDaysTotalsCountEachFoodTimesItsServings() {
		food("Oatmeal", "100", "1.5", "Breakfast", day(0));
		food("Nuts", "40", "2", "Snacks", day(0));
		food("Soup", "500", "1", "Dinner", day(-1));
		// 100 x 1.5 + 40 x 2 gives 230 calories, and 20 x 1.5 + 20 x 2 gives 70 g carbs;
		// yesterday's soup is left out.
		assertEquals(230, db.getSummaryMealObj(day(0), "nf_calories"));
		assertEquals(70, db.getSummaryMealObj(day(0), "nf_total_carbohydrate"));
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so one is added to get the month number the query takes.
		assertEquals(230, db.getGraphMealObj(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), "nf_calories"));
		List<NT_FoodBean> days = db.getTrendsMealObjList();
		// One summed entry per day, oldest first.
		assertEquals(day(-1) + " 500 " + day(0) + " 230", days.get(0).getNf_date() + " " + days.get(0).getNf_calories()
				+ " " + days.get(1).getNf_date() + " " + days.get(1).getNf_calories());
	}

	@Test
	public void recentListsNewestFirstAndFrequentMostAddedFirst() throws Exception {
		for (String name : new String[] { "Apple", "Bread", "Apple", "Cheese" }) {
			food(name, "100", "1", "Lunch", day(0));
			// Each add is also recorded as a searched food, which is what recent and frequent
			// read; Apple is added twice.
			db.addSearchedFood(new NT_SearchBean("id-" + name, name, day(0), "1"));
		}
		NutritionTrackerHome home = fromHomeMenu(2);
		addTo(home, "lunch");
		// Recent is newest first with each food once: Cheese, Apple, Bread.
		assertEquals("[Generic Cheese, Generic Apple, Generic Bread]", names(listed(home)));
		click(home, R.id.nut_food_search_frequentBtn);
		// Frequent puts Apple, added twice, first.
		assertEquals("[Generic Apple, Generic Cheese, Generic Bread]", names(listed(home)));
	}

	@Test
	public void averagesCountEachDayOnceAndOnlyDaysUpToToday() throws Exception {
		// With nothing logged all four averages are 0.
		assertEquals("0,0,0,0", db.getAverageInfoFields(day(0)));
		food("Oatmeal", "100", "2", "Breakfast", day(0));
		food("Soup", "50", "1", "Dinner", day(0));
		food("Stew", "150", "1", "Dinner", sameDayLastYear());
		food("Cake", "900", "1", "Snacks", day(1));
		// calories, carbs, fat, protein: (250 + 150) / 2 days, 20 x 3 + 20 over 2 days, ...
		assertEquals("200,40,4,20", db.getAverageInfoFields(day(0)));
		// Tomorrow's cake counts in the month average only when tomorrow is in the same yyyy-MM:
		// (250 + 900) / 2 gives 575 calories; on a month's last day only today counts, 250.
		assertEquals(day(1).startsWith(day(0).substring(0, 7)) ? "575,40,4,20" : "250,60,6,30",
				db.getAverageMonthInfoFields(day(0)));
	}

	// ---- helpers

	/** Opens the tracker as the home screen's "+" menu does: 0 Summary, 1 Water, 2 Food diary. */
	private NutritionTrackerHome fromHomeMenu(int item) throws Exception {
		// The home screen is built fresh each time, so each call opens its own "+" dialog.
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		dashboard.findViewById(R.id.home_btn_pluse).performClick();
		final ViewGroup arc = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.arc_menu_2);
		// Clicks are only sent once the menu's first item is visible.
		Screens.waitFor(() -> arc.getChildAt(1).getVisibility() == View.VISIBLE);
		// Child 0 is the menu's centre, so item n is child n + 1.
		arc.getChildAt(item + 1).performClick();
		NutritionTrackerHome home = Robolectric.buildActivity(NutritionTrackerHome.class, Screens.nextStarted(dashboard)).setup().get();
		settle();
		return home;
	}

	private static Fragment shown(NutritionTrackerHome home) {
		// The module currently shown in fragmentController.
		return home.getSupportFragmentManager().findFragmentById(R.id.fragmentController);
	}

	private static String text(NutritionTrackerHome home) {
		// All text of the shown module's view, as one string.
		return Screens.text(shown(home).getView());
	}

	private static String text(NutritionTrackerHome home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private static void type(NutritionTrackerHome home, int id, String value) {
		((EditText) home.findViewById(id)).setText(value);
	}

	private static void click(NutritionTrackerHome home, int id) throws InterruptedException {
		// Every click settles, so callers see the screen after background work has finished.
		home.findViewById(id).performClick();
		settle();
	}

	/** The diary's add button of a meal ("breakfast", "lunch", ...) opens the food search. */
	private static void addTo(NutritionTrackerHome home, String meal) throws InterruptedException {
		// Meal add buttons are found by tag, e.g. "breakfast".
		shown(home).getView().findViewWithTag(meal).performClick();
		settle();
		assertTrue(shown(home) instanceof FoodSearchModule);
	}

	private static List<String> listed(NutritionTrackerHome home) {
		// Each adapter row is built and its text read, including rows the list has not laid out.
		ListView list = (ListView) home.findViewById(R.id.nut_food_listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(Screens.text(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	private static String names(List<String> rows) {
		List<String> names = new ArrayList<String>();
		for (String row : rows)
			names.add(row.substring(0, row.indexOf('\n')));
		return names.toString();
	}

	private static void pick(NutritionTrackerHome home, int position) throws InterruptedException {
		shadowOf((ListView) home.findViewById(R.id.nut_food_listView)).performItemClick(position);
		settle();
	}

	/** The scan button, the code typed in the scanner stand-in and its result back in the tracker. */
	private static void scan(NutritionTrackerHome home, String code) throws InterruptedException {
		click(home, R.id.nut_food_searchBarCode);
		// The scan button must have started the scanner.
		Intent scanning = shadowOf(home).getNextStartedActivity();
		assertEquals(ZBarScannerActivity.class.getName(), scanning.getComponent().getClassName());
		ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, scanning).setup().get();
		// The scanner's layout holds the code field first, then a group whose first child
		// confirms.
		ViewGroup layout = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) layout.getChildAt(0)).setText(code);
		((ViewGroup) layout.getChildAt(1)).getChildAt(0).performClick();
		// The scanner's result code and intent are passed back to the tracker as if it had
		// finished.
		shadowOf(home).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		settle();
	}

	/** Runs the main looper until no progress dialog is left showing (the tracker's background tasks). */
	private static void settle() throws InterruptedException {
		// True when the latest dialog is not a progress dialog, including when there is none, or
		// when it has closed.
		Screens.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
	}

	private static void idle() throws InterruptedException {
		// The condition holds at once; only the work waitFor does before checking is wanted.
		Screens.waitFor(() -> true);
	}

	private static String replies() {
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Response Str"))
			out.append(item.msg).append('\n');
		return out.toString();
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty parts, so a match at the very end is still counted:
		// "aXbX" split on X gives three parts, two matches.
		return text.split(part, -1).length - 1;
	}

	private String sharedCsv() throws Exception {
		// The toast is reset after being read, so a later share waits for its own toast.
		Screens.waitFor(() -> "File Shared successfully.".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		File[] files = app.getFilesDir().listFiles((dir, name) -> name.startsWith("Ann_Lee_") && name.endsWith(".csv"));
		// Exactly one CSV must exist; it is deleted after reading, so a second share in the same
		// test finds exactly one again.
		assertEquals(1, files.length);
		String csv = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
		files[0].delete();
		return csv;
	}

	private static String day(int offset) {
		// The second form of the date getCurrentDate gives, offset by days from today.
		return AldaLorUtils.getCurrentDate(offset)[1];
	}

	private static String sameDayLastYear() {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.YEAR, -1);
		// Same date form as day(), in yyyy-MM-dd with US digits.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
	}

	/** A food as the detail screen's tick stores it: per serving 2 g fat, 20 g carbs, 5 g sugar, 10 g protein, 3 g fiber. */
	private void food(String name, String calories, String servings, String meal, String date) {
		// Arguments in order are the name, the calories, the nutrients, 1 cup as the serving, the
		// date, the meal, the servings and fiber 3.
		db.addFood2(new NT_FoodBean("", "id-" + name, name, "0", "Generic", calories, "2", "0", "0", "0", "0", "0", "0", "20", "5",
				"10", "1", "cup", "100", "", "", date, meal, "", "", servings, "3"), app);
	}

	private void water(String date, String... glasses) {
		// Glasses not given stay "0"; more than twelve would overflow the array.
		String[] w = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };
		System.arraycopy(glasses, 0, w, 0, glasses.length);
		db.addWater(new NT_WaterBean("", w[0], w[1], w[2], w[3], w[4], w[5], w[6], w[7], w[8], w[9], w[10], w[11], date));
	}

	private void exerciseAndStrength(String date) {
		db.addExerciseLog(new String[] { "17190", "119", "30", date + " 08:00:00", "Walking, 3 mph" });
		// One exercise and one strength entry on the date, at 08:00 and 09:00.
		db.addStrengthLog(new String[] { null, "Bench press", "3", "10", "65", date + " 09:00:00" });
	}
}
