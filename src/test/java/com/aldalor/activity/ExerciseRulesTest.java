/*
 * Checks two rules behind the exercise logs. A user-made exercise is stored with its own calories
 * and minutes, and is scaled from that rate when picked again. The database's per-day queries
 * return only rows timed within that day. The first test goes through the create, list and detail
 * screens; the second writes through DatabaseHandler directly and reads back by day.
 */
package com.aldalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.Exercise_LogBean;
import com.aldalor.model.Strength_LogBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the exercise and strength logs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRulesTest {

	@Test
	public void anOwnExerciseIsListedUnderMyAndScalesItsStoredRate() throws Exception {
		Screens.signedInUser("exercise-own@example.com");
		ExerciseActivity list = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		// The create button opens the detail screen empty, so description, calories and minutes
		// are typed in and saved with next.
		list.findViewById(R.id.exercise_create_new_btn).performClick();
		ExcerciseDetailActivity create = Robolectric.buildActivity(ExcerciseDetailActivity.class, Screens.nextStarted(list))
				.setup().get();
		((EditText) create.findViewById(R.id.exercise_txt_descr)).setText("Rowing in the park");
		((EditText) create.findViewById(R.id.exercise_edtText_calories)).setText("200");
		((EditText) create.findViewById(R.id.exercise_edtText_min)).setText("40");
		create.findViewById(R.id.imageView_next).performClick();

		ExerciseActivity mine = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
		mine.findViewById(R.id.exercise_btn_my_exercises).performClick();
		ListView rows = (ListView) mine.findViewById(R.id.exercise_listView);
		// Own exercises are listed with the minutes they were saved with.
		Screens.waitFor(() -> Screens.text(rows).equals("Rowing in the park\n40 minutes\n"));
		shadowOf(rows).performItemClick(0);
		ExcerciseDetailActivity detail = Robolectric.buildActivity(ExcerciseDetailActivity.class, Screens.nextStarted(mine))
				.setup().get();
		EditText minutes = (EditText) detail.findViewById(R.id.exercise_edtText_min);
		minutes.setText("30");
		// The stored rate works out to 200 / 40 = 5 calories a minute, so 30 minutes gives 150,
		// shown as 150.0.
		minutes.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// no METs: 200 calories / 40 minutes * 30 minutes
		assertEquals("150.0", ((EditText) detail.findViewById(R.id.exercise_edtText_calories)).getText().toString());
	}

	@Test
	public void theLogsHoldTheWholeDayAndNothingElse() {
		DatabaseHandler db = DatabaseHandler.getDataBaseHandler(RuntimeEnvironment.getApplication());
		// The four times are the last second of the day before, the first second and the last half
		// minute of the queried day, and the first second of the next day. Only indexes 1 and 2
		// fall inside the day.
		String[] times = { "2020-02-28 23:59:59", "2020-02-29 00:00:00", "2020-02-29 23:59:30", "2020-03-01 00:00:00" };
		for (int i = 0; i < times.length; i++) {
			db.addExerciseLog(new String[] { "17190", "" + i, "30", times[i], "Walk " + i });
			db.addStrengthLog(new String[] { "" + (900 + i), "Lift " + i, "3", "10", "20", times[i] });
		}
		// Both logs come back in the order the rows were added, index 1 before index 2.
		ArrayList<Exercise_LogBean> walks = db.getAllExerciseLog("2020-02-29");
		ArrayList<Strength_LogBean> lifts = db.getAllStrengthLog("2020-02-29");
		assertEquals(2, walks.size());
		assertEquals("Walk 1", walks.get(0).getKEY_DESCRIPTION());
		assertEquals("Walk 2", walks.get(1).getKEY_DESCRIPTION());
		assertEquals(2, lifts.size());
		assertEquals("Lift 1", lifts.get(0).getKEY_DESCRIPTION());
		assertEquals("Lift 2", lifts.get(1).getKEY_DESCRIPTION());
	}
}
