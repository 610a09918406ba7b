/*
 * Covers exercise and strength logging when it runs inside the tracker screen as fragments rather
 * than as separate activities. The diary's sections carry add buttons found by tag. Each tap swaps
 * a list or detail fragment into the tracker's fragment container. Every step is awaited with
 * Screens.waitFor because the swaps and list loads land later. The second test walks back from a
 * detail, through its list, to the food diary for both kinds.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvorio.solution.activity.modules.ExerciseFragment;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.StrengthFrament;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Exercise and strength logged inside the tracker, from the food diary's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTrackerTest {

	@Test
	public void theDiaryButtonsLogExerciseAndStrengthThroughTheFragments() throws Exception {
		Screens.signedInUser("exercise-tracker@example.com");
		NutritionTrackerHome tracker = Robolectric.buildActivity(NutritionTrackerHome.class).setup().get();

		diaryButton(tracker, R.id.nut_food_diary_ll6, "exercise").performClick();
		Screens.waitFor(() -> tracker.findViewById(R.id.exercise_listView) != null);
		((EditText) tracker.findViewById(R.id.exercise_editText_search)).setText("Yoga");
		((EditText) tracker.findViewById(R.id.exercise_editText_search)).setText("Yoga on water");
		shadowOf((ListView) tracker.findViewById(R.id.exercise_listView)).performItemClick(0);
		Screens.waitFor(() -> tracker.findViewById(R.id.exercise_edtText_min) != null);
		EditText minutes = (EditText) tracker.findViewById(R.id.exercise_edtText_min);
		minutes.setText("44");
		// In numbers, 250 / 2.2 ≈ 113.64, × 2.5 ≈ 284.09, / 60 × 44 ≈ 208.33, which the field
		// shows rounded as 208.0.
		minutes.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// start weight 250 lb / 2.2 * METs 2.5 / 60 * 44 min
		assertEquals("208.0", ((EditText) tracker.findViewById(R.id.exercise_edtText_calories)).getText().toString());
		tracker.findViewById(R.id.imageView_next).performClick();
		Screens.waitFor(() -> Screens.text(tracker.findViewById(R.id.nut_food_diary_ll6)).contains("Yoga, Hatha\n208"));

		diaryButton(tracker, R.id.nut_food_diary_ll7, "strength").performClick();
		Screens.waitFor(() -> tracker.findViewById(R.id.exercise_listView) != null);
		ListView rows = (ListView) tracker.findViewById(R.id.exercise_listView);
		// Without a search, the strength list starts with Bench press at three sets. The no-match
		// search after it leaves that row first.
		Screens.waitFor(() -> Screens.text(rows).startsWith("Bench press\n3 sets\n"));
		((EditText) tracker.findViewById(R.id.exercise_editText_search)).setText("Bench press on water");
		shadowOf(rows).performItemClick(0);
		Screens.waitFor(() -> tracker.findViewById(R.id.exercise_edtText_num_of_sets) != null);
		// The sets are logged as offered, with no field edited.
		tracker.findViewById(R.id.imageView_next).performClick();
		Screens.waitFor(() -> Screens.text(tracker.findViewById(R.id.nut_food_diary_ll7)).contains("Bench press"));
	}

	@Test
	public void backFromAnExerciseOrStrengthDetailShowsItsListThenTheDiary() throws Exception {
		Screens.signedInUser("exercise-back@example.com");
		NutritionTrackerHome tracker = Robolectric.buildActivity(NutritionTrackerHome.class).setup().get();
		// Each row holds the diary section, the tag of its add button, and the list fragment that
		// the first back must return to.
		Object[][] kinds = { { R.id.nut_food_diary_ll6, "exercise", ExerciseFragment.class },
				{ R.id.nut_food_diary_ll7, "strength", StrengthFrament.class } };
		for (Object[] kind : kinds) {
			diaryButton(tracker, (Integer) kind[0], (String) kind[1]).performClick();
			Screens.waitFor(() -> tracker.findViewById(R.id.exercise_listView) != null);
			shadowOf((ListView) tracker.findViewById(R.id.exercise_listView)).performItemClick(0);
			// The list view vanishing shows that the detail fragment has replaced the list.
			Screens.waitFor(() -> tracker.findViewById(R.id.exercise_listView) == null);
			tracker.onBackPressed();
			// The first back must show the same kind's list fragment again, with its list view
			// present, before the second back returns to the diary.
			Screens.waitFor(() -> ((Class<?>) kind[2]).isInstance(shown(tracker)) && tracker.findViewById(R.id.exercise_listView) != null);
			tracker.onBackPressed();
			Screens.waitFor(() -> shown(tracker) instanceof FoodDiaryModule);
		}
	}

	/**
	 * Whichever fragment currently sits in the tracker's fragmentController container.
	 */
	private static Fragment shown(NutritionTrackerHome tracker) {
		return tracker.getSupportFragmentManager().findFragmentById(R.id.fragmentController);
	}

	/** The diary's add button of a section, once the diary has loaded. */
	private static View diaryButton(NutritionTrackerHome tracker, int section, String tag) throws Exception {
		// Waits for both the section and its tagged button, since the diary is built after the
		// tracker starts.
		Screens.waitFor(() -> tracker.findViewById(section) != null && tracker.findViewById(section).findViewWithTag(tag) != null);
		return tracker.findViewById(section).findViewWithTag(tag);
	}
}
