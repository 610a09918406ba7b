/*
 * Shows one exercise for logging, or creates a custom one. When the intent carries an
 * AllExerciseBean, the fields are prefilled and the description is locked. Saving then writes a
 * log row and updates that exercise's calories, minutes and an incremented frequency. Without a
 * bean, saving writes a log row and a new exercise keyed by the current time. Pressing Next on the
 * minutes field recalculates calories. After a save, this screen and the registered exercise list
 * are finished and the food diary opens.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.constants.AldaLorConstants;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.AllExerciseBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class ExcerciseDetailActivity extends BaseActivity {
	/**
	 * Intent extra key under which ExerciseActivity passes the tapped AllExerciseBean; it is
	 * absent when a new exercise is being created.
	 */
	public static final String B_KEY_OBJ = "B_KEY_OBJ";

	private ImageView imageViewBack, imageViewNext;
	private EditText edtViewMinutes, edtViewDescr, edtViewCaloriesBurned;
	private LinearLayout ll_Base, ll_top, ll_Work;
	private DatabaseHandler mDataHandler;
	private AllExerciseBean mAllExObj;

	/**
	 * Calories and minutes copied from the bean in onCreate; calculateCalories uses their ratio
	 * when the bean has no METs value. They stay empty when there is no bean.
	 */
	private String mPreCalories = "", mPreMinutes = "";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAllExObj = (AllExerciseBean) getIntent().getSerializableExtra(B_KEY_OBJ);
		if (mAllExObj != null) {
			Log.d("", mAllExObj.toString());
		}

		mDataHandler = DatabaseHandler.getDataBaseHandler(this);

		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_top = (LinearLayout) findViewById(R.id.base_LY_top);
		// The detail layout goes into the base container found above, and the base top bar is
		// hidden for this screen.
		ll_Work = (LinearLayout) getLayoutInflater().inflate(R.layout.exercise_detail_layout, null);
		ll_Base.addView(ll_Work);
		ll_top.setVisibility(View.GONE);

		edtViewDescr = (EditText) ll_Base.findViewById(R.id.exercise_txt_descr);
		edtViewMinutes = (EditText) ll_Base.findViewById(R.id.exercise_edtText_min);
		edtViewCaloriesBurned = (EditText) ll_Base.findViewById(R.id.exercise_edtText_calories);
		imageViewBack = (ImageView) ll_Base.findViewById(R.id.imageView_back);
		imageViewNext = (ImageView) ll_Base.findViewById(R.id.imageView_next);
		
		imageViewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Calories are recalculated only on the keyboard's Next action, not on each keystroke;
		// returning false leaves the event unconsumed, so the default Next handling still runs.
		edtViewMinutes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					calculateCalories(edtViewMinutes.getText().toString());
				}
				return false;
			}
		});

		edtViewCaloriesBurned.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hide_keyboard(ExcerciseDetailActivity.this);
				}
				return false;
			}
		});

		imageViewNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hide_keyboard(ExcerciseDetailActivity.this);
				String messageStr = "";
				String strDescr = edtViewDescr.getText().toString();
				String strCaloriesBurned = edtViewCaloriesBurned.getText().toString();
				String strMinutes = edtViewMinutes.getText().toString();

				// Fields are checked in the order description, calories, minutes, and only the
				// first empty one is reported; text made only of spaces passes.
				if (strDescr.equalsIgnoreCase("")) {
					messageStr = "Please enter description.";
					AldaLorUtils.showDoalogPopUp(ExcerciseDetailActivity.this, messageStr);
					
				} else if (strCaloriesBurned.equalsIgnoreCase("")) {
					messageStr = "Please enter calories.";
					AldaLorUtils.showDoalogPopUp(ExcerciseDetailActivity.this, messageStr);
					
				} else if (strMinutes.equalsIgnoreCase("")) {
					messageStr = "Please enter minutes.";
					AldaLorUtils.showDoalogPopUp(ExcerciseDetailActivity.this, messageStr);
				} else {
					FlurryAgent.logEvent("exercise log Information");
					if (mAllExObj != null) {
						// For a listed exercise, the log row takes the code and description from
						// the bean and the calories and minutes as typed, plus a date string built
						// from the current time.
						String[] colunmValues = { mAllExObj.getKEY_CODES(), edtViewCaloriesBurned.getText().toString(),
								edtViewMinutes.getText().toString(),
								AldaLorUtils.convertTimetoDate(0, System.currentTimeMillis()),
								mAllExObj.getKEY_DESCRIPTION() };
						mDataHandler.addExerciseLog(colunmValues);

						// The exercise's own row, keyed by its code, then gets the typed calories
						// and minutes and the new frequency.
						String[] strRecords = new String[3];
						strRecords[0] = strCaloriesBurned;
						strRecords[1] = strMinutes;
						String currentFreq = "1";
						// Frequency is the stored count plus one, e.g. "4" becomes "5"; an empty
						// count gives "1". A null or non-numeric count throws, and the empty catch
						// leaves currentFreq at "1".
						try {
							if (mAllExObj.getKEY_FREQUENCY().equalsIgnoreCase("")) {
								currentFreq = "1";
							} else {
								int tempVal1 = Integer.parseInt(mAllExObj.getKEY_FREQUENCY());
								tempVal1 = tempVal1 + 1;
								currentFreq = "" + tempVal1;
							}
						} catch (Exception e) {
							
						}

						strRecords[2] = currentFreq;
						String codesID = mAllExObj.getKEY_CODES();

						mDataHandler.updateAllExerciseTableList(strRecords, codesID);
					} else {
						// For a new exercise the same array feeds both the log and the my-exercise
						// table, with a time-based code from getCodeID and "My_Ex" as its sixth
						// value.
						String[] colunmValues = { getCodeID(), strCaloriesBurned, strMinutes,
								AldaLorUtils.convertTimetoDate(0, System.currentTimeMillis()), strDescr, "My_Ex" };
						mDataHandler.addExerciseLog(colunmValues);
						mDataHandler.insertMyExerciseTableList(colunmValues);
					}

					// Both static references must be set by now: this activity sets its own in
					// onCreate, and ExerciseActivity sets the other in its onCreate.
					AldaLorConstants.msExerciseDetailActivity.finish();
					AldaLorConstants.msExerciseActivity.finish();
					Intent i = new Intent(ExcerciseDetailActivity.this, NutritionTrackerHome.class);
					Bundle dataBundle = new Bundle();
					dataBundle.putString(NutritionTrackerHome.B_Key_Value, NutritionTrackerHome.FOOD_DIARY_MODULE);
					i.putExtras(dataBundle);
					startActivity(i);
				}

				
			}
		});

		AldaLorConstants.msExerciseDetailActivity = this;
		if (mAllExObj != null) {
			edtViewDescr.setText(mAllExObj.getKEY_DESCRIPTION());
			edtViewCaloriesBurned.setText(mAllExObj.getKEY_CALORIES_BURNED());
			edtViewMinutes.setText(mAllExObj.getKEY_MINUTES());
			mPreCalories = mAllExObj.getKEY_CALORIES_BURNED();
			mPreMinutes = mAllExObj.getKEY_MINUTES();

			// A listed exercise's description cannot be edited; only calories and minutes change.
			edtViewDescr.setFocusable(false);
			edtViewDescr.setEnabled(false);
		}

	}

	/**
	 * The current time in milliseconds as a decimal string.
	 */
	private String getCodeID() {
		return "" + System.currentTimeMillis();
	}

	/**
	 * With METs, the start weight is divided by 2.2 (pounds to kilograms): 154 lb, 6 METs, 30
	 * minutes gives 70 * 6 / 60 * 30 = 210. Without METs the previous rate is scaled: 300 calories
	 * over 60 minutes, entered 20, gives 5 * 20 = 100. Any parse failure, or a missing bean, is
	 * caught and the field keeps its value.
	 */
	private void calculateCalories(String minutesStr) {
		try {
			int minutes = Integer.parseInt(minutesStr);
			float caloriesBurned;
			if (mAllExObj.getKEY_METS() != null) {
				
				float currentWeight = Float.parseFloat(PreferenceUtils.getUserStartWeight(this));
				float mets = Float.parseFloat(mAllExObj.getKEY_METS());
				caloriesBurned = (float) ((currentWeight / 2.2) * mets / 60 * minutes);
				
			} else {
				float temp_Calo = Float.parseFloat(mPreCalories);
				float temp_Min = Float.parseFloat(mPreMinutes);
				caloriesBurned = (temp_Calo / temp_Min) * minutes;
			}
			// Math.round yields an int that is stored back into the float, so the field shows a
			// trailing ".0", e.g. "210.0".
			caloriesBurned = Math.round(caloriesBurned);
			updatedCalories("" + caloriesBurned);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updatedCalories(String value) {
		edtViewCaloriesBurned.setText(value);
	}

	public static void hide_keyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With nothing focused, a new unattached View stands in so there is still a View to
			// take a window token from.
			view = new View(activity);
		}
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
