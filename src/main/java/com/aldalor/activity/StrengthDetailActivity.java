/*
 * Edits or creates a strength entry. When a serialized AllStrengthBean arrives under B_KEY_OBJ,
 * the fields are filled from it and the description is locked. Otherwise the form starts blank.
 * Saving validates the inputs and writes a strength log. An existing entry then gets new set, rep
 * and weight values and a frequency raised by one, while a new entry is also added to the my
 * strength list. Afterwards this screen and the list screen are closed through static references,
 * and the nutrition home opens on the food diary.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldalor.constants.AldaLorConstants;
import com.aldalor.model.AllStrengthBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class StrengthDetailActivity extends BaseActivity {
	/**
	 * Intent key for the serialized bean. Whether it is present decides between edit mode and
	 * create mode.
	 */
	public static final String B_KEY_OBJ = "B_KEY_OBJ";
	private com.aldalor.database.DatabaseHandler mDataHandler;

	private LinearLayout ll_Base, ll_Work, ll_top;
	private EditText edtViewExDescr;
	private EditText edtViewSets;
	private EditText edtViewReps;
	private EditText edtViewWeight;
	private AllStrengthBean mAllExObj;
	private ImageView imageViewBack;
	private ImageView imageViewNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAllExObj = (AllStrengthBean) getIntent()
				.getSerializableExtra(B_KEY_OBJ);
		if (mAllExObj != null) {
			Log.d("", mAllExObj.toString());
		}

		mDataHandler = com.aldalor.database.DatabaseHandler
				.getDataBaseHandler(this);
		ll_Base = (LinearLayout) findViewById(R.id.baseLinearLayout);
		ll_top = (LinearLayout) findViewById(R.id.base_LY_top);
		ll_Work = (LinearLayout) getLayoutInflater().inflate(
				R.layout.strength_detail_layout, null);
		ll_Base.addView(ll_Work);

		// The shared top bar from the base layout is hidden on this screen.
		ll_top.setVisibility(View.GONE);

		edtViewExDescr = (EditText) ll_Base
				.findViewById(R.id.exercise_txt_descr);
		edtViewSets = (EditText) ll_Base
				.findViewById(R.id.exercise_edtText_num_of_sets);
		edtViewReps = (EditText) ll_Base.findViewById(R.id.exercise_edtText_reps);
		edtViewWeight = (EditText) ll_Base
				.findViewById(R.id.exercise_edtText_weight);
		imageViewBack = (ImageView) ll_Base.findViewById(R.id.imageView_back);
		imageViewNext = (ImageView) ll_Base.findViewById(R.id.imageView_next);

		imageViewBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		imageViewNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fields are checked in order: description, then sets, then reps. The first empty
				// one shows a popup and stops the save. Weight may be left empty.
				String strNoOfSets = edtViewSets.getText().toString();
				String strReps = edtViewReps.getText().toString();
				String strWeight = edtViewWeight.getText().toString();
				String messageStr;
				if (edtViewExDescr.getText().toString().equalsIgnoreCase("")) {
					messageStr = "Please enter description.";
					AldaLorUtils.showDoalogPopUp(StrengthDetailActivity.this,
							messageStr);
				} else 	if (strNoOfSets.equalsIgnoreCase("")) {
					messageStr = "Please enter no of sets.";
					AldaLorUtils.showDoalogPopUp(StrengthDetailActivity.this,
							messageStr);
				} else if (strReps.equalsIgnoreCase("")) {
					messageStr = "Please enter Reps/Set.";
					AldaLorUtils.showDoalogPopUp(StrengthDetailActivity.this,
							messageStr);
				} else {
					if (mAllExObj != null) {
						// add a strength log and update the existing
						// strength entry.
						String[] colunmValues = new String[]{
								getCodeID(),
								mAllExObj.getKEY_DESCRIPTION(),
								strNoOfSets,
								strReps,
								strWeight,
								AldaLorUtils.convertTimetoDate(0,
										System.currentTimeMillis())};
						mDataHandler.addStrengthLog(colunmValues);


						// Update layout: 0 sets, 1 reps, 2 weight, 3 new frequency.
						String[] strRecords = new String[4];
						strRecords[0] = strNoOfSets;
						strRecords[1] = strReps;
						strRecords[2] = strWeight;
						String currentFreq = "1";
						// The frequency counts saves of an entry. For example "4" becomes "5", and
						// an empty value becomes "1". A null or non-numeric value throws, and the
						// caught exception leaves "1".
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
						strRecords[3] = currentFreq;
						mDataHandler.updateAllStrengthTableList(strRecords, mAllExObj.getKEY_ID());

					} else {
						// add a strength log and a new entry to my
						// strength list.
						String[] colunmValues = new String[]{
								getCodeID(),
								edtViewExDescr.getText().toString(),
								strNoOfSets,
								strReps,
								strWeight,
								AldaLorUtils.convertTimetoDate(0,
										System.currentTimeMillis()), "My_Str"};
						// The same seven-value array, ending with the "My_Str" tag, feeds both the
						// log insert and the my strength insert. The edit path above builds only
						// six values.
						mDataHandler.addStrengthLog(colunmValues);
						mDataHandler.insertMyStrengthList(colunmValues);


					}

					// These static fields are set at the end of both screens' onCreate. Both
					// screens are closed so that back navigation from the nutrition home does not
					// return to them.
					AldaLorConstants.msStrengthDetailActivity.finish();
					AldaLorConstants.msStrengthActivity.finish();
					Intent i = new Intent(StrengthDetailActivity.this,
							NutritionTrackerHome.class);
					Bundle dataBundle = new Bundle();
					dataBundle.putString(NutritionTrackerHome.B_Key_Value,
							NutritionTrackerHome.FOOD_DIARY_MODULE);
					i.putExtras(dataBundle);
					startActivity(i);
				}

			}
		});
		AldaLorConstants.msStrengthDetailActivity = this;

		if (mAllExObj != null) {
			edtViewExDescr.setText(mAllExObj.getKEY_DESCRIPTION());
			edtViewSets.setText(mAllExObj.getKEY_NO_OF_SETS());
			edtViewReps.setText(mAllExObj.getKEY_REPETITION());
			edtViewWeight.setText(mAllExObj
					.getKEY_WEIGHT_PER_REPETITION());
			// Editing is blocked because the update path logs the stored description, not the
			// field text.
			edtViewExDescr.setFocusable(false);
			edtViewExDescr.setEnabled(false);

		}
	}

	/**
	 * The ID is the current time in milliseconds as a decimal string, so two saves in the same
	 * millisecond share an ID.
	 */
	private String getCodeID() {
		return "" + System.currentTimeMillis();
	}

	/**
	 * Hides the soft keyboard for the given activity. When nothing has focus, a new View is used
	 * so there is still a view to take a window token from.
	 */
	public static void hide_keyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focusView = activity.getCurrentFocus();
		if (focusView == null) {
			focusView = new View(activity);
		}
		inputMethodManager.hideSoftInputFromWindow(
				focusView.getWindowToken(), 0);
	}
}
