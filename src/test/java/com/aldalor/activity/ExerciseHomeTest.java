/*
 * Drives the exercise and strength logs end to end, starting from the home screen. Each test signs
 * in through fromPopup, which taps "+", the arc menu's exercise item and one choice in the popup
 * that follows, then returns the intent the home screen started. That intent opens the list
 * screen, and a row tap leads to the detail screen. The detail's next button finishes both screens
 * and starts the tracker, whose diary section must show the new entry. A fresh list screen's
 * frequent button must then show the entry with the amount just logged.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.capricorn.ArcMenu;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exercise and strength logged from the home screen's "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHomeTest {

	@Test
	public void exerciseFromThePlusMenuIsLoggedCountedAndShownInTheDiary() throws Exception {
		ExerciseActivity list = Robolectric.buildActivity(ExerciseActivity.class, fromPopup("exercise-home@example.com", R.id.textView_aerobic))
				.setup().get();
		((EditText) list.findViewById(R.id.exercise_editText_search)).setText("Running");
		ListView rows = (ListView) list.findViewById(R.id.exercise_listView);
		// Searching "Running" narrows the list to a single row.
		assertEquals(1, rows.getAdapter().getCount());
		// a search that matches nothing keeps the shown list
		((EditText) list.findViewById(R.id.exercise_editText_search)).setText("Running on water");
		assertEquals(1, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(0);

		ExcerciseDetailActivity detail = Robolectric.buildActivity(ExcerciseDetailActivity.class, Screens.nextStarted(list))
				.setup().get();
		EditText minutes = (EditText) detail.findViewById(R.id.exercise_edtText_min);
		minutes.setText("60");
		// The calories field is read only after the editor's next action fires. In numbers, 250 /
		// 2.2 ≈ 113.64, × 9.8 ≈ 1113.6, and / 60 × 60 leaves that, so the field shows it rounded
		// as 1114.0.
		minutes.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// start weight 250 lb / 2.2 * METs 9.8 / 60 * 60 min
		assertEquals("1114.0", ((EditText) detail.findViewById(R.id.exercise_edtText_calories)).getText().toString());
		detail.findViewById(R.id.imageView_next).performClick();
		// After next, the list must be finishing as well as the detail, not only the screen that
		// was tapped.
		assertTrue(detail.isFinishing() && list.isFinishing());

		NutritionTrackerHome tracker = Robolectric.buildActivity(NutritionTrackerHome.class, Screens.nextStarted(detail)).setup().get();
		// Polled, because the diary fills in after the tracker starts. The section text joins the
		// exercise name and its calories with a line break.
		Screens.waitFor(() -> Screens.text(tracker.findViewById(R.id.nut_food_diary_ll6)).contains("Running, 6 mph\n1114"));

		// Built with no intent, as when the screen is opened again later. The frequent list
		// reflects what was logged, so it carries the 60 minutes just entered.
		ExerciseActivity again = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		again.findViewById(R.id.exercise_btn_frequent).performClick();
		Screens.waitFor(() -> Screens.text(again.findViewById(R.id.exercise_listView)).contains("Running, 6 mph\n60 minutes"));
	}

	@Test
	public void strengthFromThePlusMenuIsLoggedAndShownInTheDiary() throws Exception {
		StrengthActivity list = Robolectric.buildActivity(StrengthActivity.class, fromPopup("strength-home@example.com", R.id.textView_strength))
				.setup().get();
		((EditText) list.findViewById(R.id.exercise_editText_search)).setText("Squat");
		ListView rows = (ListView) list.findViewById(R.id.exercise_listView);
		// Waits because the strength list fills in later. The whole list text must be exactly the
		// one Squat row at its default of three sets.
		Screens.waitFor(() -> Screens.text(rows).equals("Squat\n3 sets\n"));
		shadowOf(rows).performItemClick(0);

		StrengthDetailActivity detail = Robolectric.buildActivity(StrengthDetailActivity.class, Screens.nextStarted(list))
				.setup().get();
		// A picked strength row opens with ten reps already filled in; only the set count is
		// changed before logging.
		assertEquals("10", ((EditText) detail.findViewById(R.id.exercise_edtText_reps)).getText().toString());
		((EditText) detail.findViewById(R.id.exercise_edtText_num_of_sets)).setText("4");
		detail.findViewById(R.id.imageView_next).performClick();
		assertTrue(detail.isFinishing() && list.isFinishing());

		NutritionTrackerHome tracker = Robolectric.buildActivity(NutritionTrackerHome.class, Screens.nextStarted(detail)).setup().get();
		Screens.waitFor(() -> Screens.text(tracker.findViewById(R.id.nut_food_diary_ll7)).contains("Squat"));

		StrengthActivity again = Robolectric.buildActivity(StrengthActivity.class).setup().get();
		again.findViewById(R.id.exercise_btn_frequent).performClick();
		// The frequent list takes its sets from the log, so it shows the 4 just entered rather
		// than the row's default 3.
		Screens.waitFor(() -> Screens.text(again.findViewById(R.id.exercise_listView)).contains("Squat\n4 sets"));
	}

	/** Signs in, opens the home screen, taps "+", the arc's exercise item and the popup's choice. */
	private static Intent fromPopup(String email, int choice) throws Exception {
		Screens.signedInUser(email);
		Activity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		home.findViewById(R.id.home_btn_pluse).performClick();
		ArcMenu arc = (ArcMenu) ShadowDialog.getLatestDialog().findViewById(R.id.arc_menu_2);
		arc.getChildAt(4).performClick(); // the centre, then summary, water, food, exercise
		// The popup opened by the exercise item is now the latest dialog, so the chosen entry is
		// looked up there.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		return Screens.nextStarted(home);
	}
}
