/*
 * Shows one day's diary of meals, water, exercise and strength entries, where tapping any listed
 * entry deletes it from the database and reloads the day. The fragment binds its views in
 * onCreateView, then onActivityCreated picks the starting day offset, wires the buttons and starts
 * a FillDataAsyncTask. That task reads all lists for mCurrentDate off the UI thread, then rebuilds
 * every section and the calorie summary in onPostExecute. mCurrentDate, currentDateCounter and the
 * mFood, mExercise and mRemaining totals are shared between the click handlers, the task and
 * initializeInfoheader.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.Exercise_LogBean;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.model.Strength_LogBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;

public class FoodEditModule extends Fragment {
	private ImageView btnViewAdd;
	private ImageView btnViewEdit;
	private LinearLayout llView_Breakfast;
	private LinearLayout llView_Lunch;
	private LinearLayout llView_Dinner;
	private LinearLayout llView_Snacks;
	private Button btnViewLefyMenuSlide;
	private LinearLayout llView_Water;
	private LinearLayout llView_Exercise;
	private LinearLayout llView_Strength;
	private Button btnViewLeft;
	private TextView txtViewHeader;
	private Button btnViewRight;
	private TextView txtVeiwGoal;
	private TextView txtVeiwFood;
	private TextView txtVeiwRemaining;

	private RelativeLayout rlView_Breakfast;
	private RelativeLayout rlView_Lunch;
	private RelativeLayout rlView_Dinner;
	private RelativeLayout rlView_Snacks;
	private RelativeLayout rlView_Water;
	private RelativeLayout rlView_Exercise;
	private RelativeLayout rlView_Strength;

	private TextView txtViewBreakFastCal;
	private TextView txtViewLunchCal;
	private TextView txtViewDinnerCal;
	private TextView txtViewSnacksCal;
	private TextView txtViewExercise;
	private TextView txtViewStrength;

	/**
	 * Used by the task, the row delete handlers, getWaterOz and initializeInfoheader; obtained
	 * from the activity in initializeGUI.
	 */
	private DatabaseHandler mDataHandler;
	private TextView txtViewNoFood;

	/**
	 * Second element of AldaLorUtils.getCurrentDate for the chosen offset; every database query
	 * and delete reload uses this as its date key.
	 */
	private String mCurrentDate = "";
	/**
	 * Day offset passed to getCurrentDate; the arrow handlers keep it between -7 and 1 inclusive.
	 */
	private int currentDateCounter = 0;
	/**
	 * The hosting activity cast to SlideMenuDelegate; set at the end of onActivityCreated, after
	 * the listeners that use it are attached but before any click can run them.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;
	private Button btnViewLefyMenuSlide1;

	/**
	 * Food calories for the shown day; reset in doInBackground and rebuilt from each meal's total
	 * in onPostExecute.
	 */
	private float mFood;
	private float mExercise;
	/**
	 * Goal minus mFood as computed by initializeInfoheader; may go negative when the goal is
	 * exceeded.
	 */
	private float mRemaining;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.nut_food_diary, container,
				false);
		// Views must be bound here, before onActivityCreated attaches listeners and starts the
		// first load.
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		// One handler instance serves every query and delete in this fragment.
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());

		btnViewLeft = (Button) rootView
				.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight = (Button) rootView
				.findViewById(R.id.nut_food_diary_rightBtn1);

		btnViewEdit = (ImageView) rootView
				.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd = (ImageView) rootView
				.findViewById(R.id.nut_food_diary_plusBtn);
		btnViewLefyMenuSlide = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLefyMenuSlide1 = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn1);

		txtViewHeader = (TextView) rootView
				.findViewById(R.id.nut_food_diary_headerTxt);

		txtVeiwGoal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt22);
		txtVeiwRemaining = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt32);

		// Containers ll1 to ll7 hold the rows for breakfast, lunch, dinner, snacks, water,
		// exercise and strength, in that order.
		llView_Breakfast = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll1);
		llView_Lunch = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll2);
		llView_Dinner = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll3);
		llView_Snacks = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll4);
		llView_Water = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll5);
		llView_Exercise = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll6);
		llView_Strength = (LinearLayout) rootView
				.findViewById(R.id.nut_food_diary_ll7);

		// Section headers rl1 to rl7 follow the same order; each is hidden together with its
		// container when that section has no data.
		rlView_Breakfast = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl1);
		rlView_Lunch = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl2);
		rlView_Dinner = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl3);
		rlView_Snacks = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl4);
		rlView_Water = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl5);
		rlView_Exercise = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl6);
		rlView_Strength = (RelativeLayout) rootView
				.findViewById(R.id.nut_food_diary_rl7);

		// Text fields

		txtViewBreakFastCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_BreakfastCalInfo);
		txtViewLunchCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_LunchCalInfo);
		txtViewDinnerCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_DinnerCalInfo);
		txtViewSnacksCal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_SnackCalInfo);
		txtViewExercise = (TextView) rootView
				.findViewById(R.id.nut_food_diary_ExerciseInfo);
		txtViewStrength = (TextView) rootView
				.findViewById(R.id.nut_food_diary_StrengthInfo);

		txtViewNoFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_txtNoFood);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// header / date
		try {
			// The starting offset comes from a value other screens can set, so the diary reopens
			// on the day last chosen.
			currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
			// Element 0 is shown as the header text and element 1 is used as the query date.
			String[] dataArr = AldaLorUtils.getCurrentDate(currentDateCounter);
			updateHeader(dataArr[0]);
			
			
			mCurrentDate = dataArr[1];
			
			
			// If getCurrentDate or the header update throws, the catch below skips this first
			// load, but the listeners are still attached.
			new FillDataAsyncTask().execute();
		} catch (Exception e) {
		}

		// left btn click
		btnViewLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step back one day, then undo the step if it leaves the range -7..1. Example: at
				// -7, the counter becomes -8, fails the check and returns to -7, so nothing
				// reloads.
				currentDateCounter--;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[] dataArr = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(dataArr[0]);
					mCurrentDate = dataArr[1];
					new FillDataAsyncTask().execute();
				} else {
					currentDateCounter++;
				}
			}
		});
		// right button click
		btnViewRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same bound as the left arrow: at 1, the counter becomes 2, fails the check and
				// is restored to 1.
				currentDateCounter++;
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String[] dataArr = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(dataArr[0]);
					mCurrentDate = dataArr[1];
					new FillDataAsyncTask().execute();
				} else {
					currentDateCounter--;
				}
			}
		});
		// edit btn
		btnViewEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Acts as a toggle. While the current fragment is FOOD_EDIT_MODULE it switches to
				// FOOD_DIARY_MODULE, otherwise to FOOD_EDIT_MODULE.
				if (NutritionTrackerHome.nutritionTrackerHome
						.getCurrentFragment().equalsIgnoreCase(
								NutritionTrackerHome.FOOD_EDIT_MODULE)) {
					mSlideMenuDelegate.moveToFragment(
							NutritionTrackerHome.FOOD_DIARY_MODULE,
							false);
				} else
					mSlideMenuDelegate.moveToFragment(
							NutritionTrackerHome.FOOD_EDIT_MODULE,
							false);

			}
		});
		// plus button
		btnViewAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Publish the chosen day before switching, so the next screen can start from the
				// same offset.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate
						.moveToFragment(
								NutritionTrackerHome.FOOD_DIARY_MODULE,
								false);
			}
		});
		// menu btn
		btnViewLefyMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both menu buttons only toggle the activity's slide menu.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		// menu btn
		btnViewLefyMenuSlide1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		// Throws ClassCastException if the hosting activity does not implement SlideMenuDelegate.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void updateHeader(String date) {
		txtViewHeader.setText(date);
	}

	/**
	 * Appends one row and a 1 dp grey separator to currentLayout for each food. The caller must
	 * clear the container first, or rows would pile up on each reload.
	 */
	void initList(final ArrayList<NT_FoodBean> foodtList,LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < foodtList.size(); i++) {
			final NT_FoodBean ntFoodObj = foodtList.get(i);
			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);

			TextView txtView1 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1));
			TextView txtView2 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2));
			TextView txtView3 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3));

			ImageButton imgBtnDel = ((ImageButton) rowView
					.findViewById(R.id.nut_food_diary_deleteBtn));
			// In this list the delete icon and label are shown, and tapping anywhere on the row
			// deletes the entry.
			imgBtnDel.setVisibility(View.VISIBLE);
			rowView.findViewById(R.id.nut_food_diary_deleteTxt).setVisibility(View.VISIBLE);
			
			RelativeLayout rlRow = (RelativeLayout) rowView
					.findViewById(R.id.nut_food_diary_ll);
			
			// The loop index is copied into a final local so the click handler can fetch the same
			// item later.
			final int selectedPos = i;
			
			rlRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NT_FoodBean ntFoodObj = foodtList.get(selectedPos);					
					// Removes the food entry and its item_id from the recent and frequent list.
					// The header is then refreshed with the current mFood, and the task reload
					// recomputes mFood and refreshes the header again.
					mDataHandler.deleteFoodInfo2(ntFoodObj);
					mDataHandler.deleteRecentFrequent(ntFoodObj.getItem_id());
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});

			// Row total is calories per serving times number of items, truncated to int. Example:
			// "120.5" and "2" give 241. If the count fails to parse, the single-serving value
			// stays; if calories fail, 0 stays.
			float totalItemCal = 0;
			try {
				totalItemCal = Float.parseFloat(ntFoodObj.getNf_calories());
				totalItemCal = (int) (totalItemCal * Float
						.parseFloat(ntFoodObj.getNf_totalItem()));
			} catch (Exception e) {
			}
			txtView1.setText(ntFoodObj.getItem_name());
			// The middle line shows serving quantity, unit and the raw per-serving calorie string,
			// for example "1 cup , 120 Cal".
			String txt2 = ntFoodObj.getNf_serving_size_qty() + " "
					+ ntFoodObj.getNf_serving_size_unit() + " , "
					+ ntFoodObj.getNf_calories() + " Cal";
			txtView2.setText(txt2);
			txtView3.setText("" + (int) totalItemCal);

			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(rowView, layoutParams);
			currentLayout.addView(sepratorView, serpartorLayoutParams);
		}

	}

	/**
	 * Builds a row for each water record, but each row's text comes from getWaterOz, which reads
	 * the record for mCurrentDate again rather than using the bean from the list.
	 */
	void initListWater(final ArrayList<NT_WaterBean> waterList,LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < waterList.size(); i++) {
			final NT_WaterBean ntWaterObj = waterList.get(i);
			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1));
			TextView txtView2 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2));
			TextView txtView3 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3));
			ImageButton imgBtnDel = ((ImageButton) rowView
					.findViewById(R.id.nut_food_diary_deleteBtn));
			RelativeLayout rlRow = (RelativeLayout) rowView
					.findViewById(R.id.nut_food_diary_ll);
			
			
			imgBtnDel.setVisibility(View.VISIBLE);
			rowView.findViewById(R.id.nut_food_diary_deleteTxt).setVisibility(View.VISIBLE);
			// Only the ounce total is shown; the detail and calorie columns are hidden.
			txtView1.setText(getWaterOz() + " Oz");
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			
			rlRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					// Tapping deletes the whole water record for the day and reloads.
					mDataHandler.deleteWaterInfo(ntWaterObj);
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
			currentLayout.addView(rowView, layoutParams);
			currentLayout.addView(sepratorView, serpartorLayoutParams);
		}

	}

	/**
	 * Builds one deletable row for each exercise entry, showing its description and burned
	 * calories.
	 */
	void initExercise(final ArrayList<Exercise_LogBean> ExerciseList,LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < ExerciseList.size(); i++) {
			final Exercise_LogBean ntExerciseBean = ExerciseList.get(i);

			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			((ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn))
					.setVisibility(View.VISIBLE);
			rowView.findViewById(R.id.nut_food_diary_deleteTxt).setVisibility(View.VISIBLE);

			TextView txtView1 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1));
			TextView txtView2 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2));
			TextView txtView3 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3));

			// Concatenating with "" turns a null description into the text "null" instead of
			// throwing.
			txtView1.setText("" + ntExerciseBean.getKEY_DESCRIPTION());
			txtView2.setVisibility(View.GONE);

			// Burned calories are rounded to the nearest whole number. Example: "152.6" gives 153;
			// a value that does not parse shows 0.
			float totalItemCal = 0;
			try {
				totalItemCal = Float.parseFloat(ntExerciseBean
						.getKEY_CALORIES_BURNED());
			} catch (Exception e) {
			}
			txtView3.setText("" + Math.round(totalItemCal));
			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));

			currentLayout.addView(rowView, layoutParams);
			currentLayout.addView(sepratorView, serpartorLayoutParams);
			
			RelativeLayout rlRow = (RelativeLayout) rowView.findViewById(R.id.nut_food_diary_ll);						
			rlRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					mDataHandler.deleteExerciseInfo(ntExerciseBean);
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
			
		}

	}

	/**
	 * Builds one deletable row for each strength entry, showing only its description; both numeric
	 * columns are hidden.
	 */
	void initStrength(final ArrayList<Strength_LogBean> ExerciseList,
			LinearLayout currentLayout) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams serpartorLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < ExerciseList.size(); i++) {

			final Strength_LogBean ntStrngthBean = ExerciseList.get(i);

			View rowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			((ImageButton) rowView.findViewById(R.id.nut_food_diary_deleteBtn))
					.setVisibility(View.VISIBLE);
			rowView.findViewById(R.id.nut_food_diary_deleteTxt).setVisibility(View.VISIBLE);

			TextView txtView1 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt1));
			TextView txtView2 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt2));
			TextView txtView3 = ((TextView) rowView
					.findViewById(R.id.nut_food_diary_txt3));

			txtView1.setText("" + ntStrngthBean.getKEY_DESCRIPTION());
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);

			View sepratorView = new View(getActivity());
			sepratorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(rowView, layoutParams);
			currentLayout.addView(sepratorView, serpartorLayoutParams);
			
			RelativeLayout rlRow = (RelativeLayout) rowView.findViewById(R.id.nut_food_diary_ll);						
			rlRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					mDataHandler.deleteStrengthInfo(ntStrngthBean);
					initializeInfoheader();
					new FillDataAsyncTask().execute();
				}
			});
			
		}

	}

	/**
	 * Sums calories times item count over one meal and truncates the result to int. Example: 100 x
	 * 2 plus 50 x 1.5 gives 275. An item whose fields fail to parse adds nothing.
	 */
	private String getCalories(ArrayList<NT_FoodBean> foodMealList) {
		float CaloriesConsumed = 0;
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			try {
				float oneItemCal = Float.parseFloat(foodObj.getNf_calories());
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				CaloriesConsumed += oneItemCal * numItem;
			} catch (Exception e) {
			}
		}

		return "" + (int) CaloriesConsumed;
	}

	/**
	 * Sums burned calories over the list and rounds the result with Math.round. Entries that fail
	 * to parse are skipped.
	 */
	private String getExerciseCal(ArrayList<Exercise_LogBean> exerciseList) {
		float CaloriesConsumed = 0;
		for (int i = 0; i < exerciseList.size(); i++) {
			Exercise_LogBean exerciseObj = exerciseList.get(i);
			try {
				float oneItemCal = Float.parseFloat(exerciseObj
						.getKEY_CALORIES_BURNED());
				CaloriesConsumed += oneItemCal;
			} catch (Exception e) {
			}
		}
		return "" + Math.round(CaloriesConsumed);
	}

	/**
	 * Counts the day's filled glasses, out of 12 flags, and returns 8 oz for each, so the result
	 * runs from 0 to 96. Example: five flags of "1" give 40.
	 */
	private int getWaterOz() {
		int unit = 0;
		try {

			boolean[] mImgStatusArray = new boolean[12];
			// get the water record for the current date
			NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
			if (waterObj != null) {
				// mark each filled glass
				String KEY_w0 = waterObj.getKEY_w0();
				String KEY_w1 = waterObj.getKEY_w1();
				String KEY_w2 = waterObj.getKEY_w2();
				String KEY_w3 = waterObj.getKEY_w3();
				String KEY_w4 = waterObj.getKEY_w4();
				String KEY_w5 = waterObj.getKEY_w5();
				String KEY_w6 = waterObj.getKEY_w6();
				String KEY_w7 = waterObj.getKEY_w7();
				String KEY_w8 = waterObj.getKEY_w8();
				String KEY_w9 = waterObj.getKEY_w9();
				String KEY_w10 = waterObj.getKEY_w10();
				String KEY_w11 = waterObj.getKEY_w11();
				// Only the exact text "1" marks a glass as filled. A null flag throws before the
				// counting loop, so the catch leaves unit at 0 and the method returns 0.
				if (KEY_w0.equalsIgnoreCase("1")) {
					mImgStatusArray[0] = true;
				}
				if (KEY_w1.equalsIgnoreCase("1")) {
					mImgStatusArray[1] = true;
				}
				if (KEY_w2.equalsIgnoreCase("1")) {
					mImgStatusArray[2] = true;
				}
				if (KEY_w3.equalsIgnoreCase("1")) {
					mImgStatusArray[3] = true;
				}
				if (KEY_w4.equalsIgnoreCase("1")) {
					mImgStatusArray[4] = true;
				}
				if (KEY_w5.equalsIgnoreCase("1")) {
					mImgStatusArray[5] = true;
				}
				if (KEY_w6.equalsIgnoreCase("1")) {
					mImgStatusArray[6] = true;
				}
				if (KEY_w7.equalsIgnoreCase("1")) {
					mImgStatusArray[7] = true;
				}
				if (KEY_w8.equalsIgnoreCase("1")) {
					mImgStatusArray[8] = true;
				}
				if (KEY_w9.equalsIgnoreCase("1")) {
					mImgStatusArray[9] = true;
				}
				if (KEY_w10.equalsIgnoreCase("1")) {
					mImgStatusArray[10] = true;
				}
				if (KEY_w11.equalsIgnoreCase("1")) {
					mImgStatusArray[11] = true;
				}

			}
			// each filled glass counts as 8 oz
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i]) {
					unit++;
				}
			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}
		return unit * 8;
	}

	// refreshes the goal, food and remaining calorie totals
	private void initializeInfoheader() {
		// Falls back to 2300 when the stored "Calories" value is missing or does not parse.
		float mGoal = 2300;
		String TotalCalc = mDataHandler.getValues("Calories");
		try {
			mGoal = Float.parseFloat(TotalCalc);
		} catch (Exception e) {
		}
		txtVeiwGoal.setText("" + ((int) mGoal));
		txtVeiwFood.setText("" + ((int) mFood));
		// Remaining is goal minus food only, and mExercise does not enter it. Example: goal 2000
		// and food 2150 show -150.
		mRemaining = mGoal - mFood;
		txtVeiwRemaining.setText("" + ((int) mRemaining));
	}

	/**
	 * Each reload uses a new instance. onPreExecute shows a blocking dialog, doInBackground reads
	 * the day's data, and onPostExecute rebuilds the screen and then dismisses that dialog.
	 */
	class FillDataAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mSnacksList;

		private ArrayList<NT_WaterBean> mWaterList;
		private ArrayList<Exercise_LogBean> mExerciseList;
		private ArrayList<Strength_LogBean> mStrengthList;

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading..", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Totals are zeroed here so that onPostExecute can add each section's total onto a
				// clean base.
				mFood = 0;
				mExercise = 0;
				mRemaining = 0;

				// clear previous lists
				if (mBreakFastList != null)
					mBreakFastList.clear();
				if (mLunchList != null)
					mLunchList.clear();
				if (mDinnertList != null)
					mDinnertList.clear();
				if (mSnacksList != null)
					mSnacksList.clear();

				if (mExerciseList != null)
					mExerciseList.clear();
				if (mStrengthList != null)
					mStrengthList.clear();

				// Each meal list is filtered by the same date and a meal name; these strings must
				// match the names the entries were stored under.
				mBreakFastList = mDataHandler.getMealObjList(mCurrentDate,
						"Breakfast");
				mLunchList = mDataHandler.getMealObjList(mCurrentDate, "Lunch");
				mDinnertList = mDataHandler.getMealObjList(mCurrentDate,
						"Dinner");
				mSnacksList = mDataHandler.getMealObjList(mCurrentDate,
						"Snacks");
				mExerciseList = mDataHandler.getAllExerciseLog(mCurrentDate);
				mStrengthList = mDataHandler.getAllStrengthLog(mCurrentDate);
				NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);

				// The water section takes at most one record per day; with none, mWaterList stays
				// null and the section is hidden.
				if (waterObj != null) {
					mWaterList = new ArrayList<>();
					mWaterList.add(waterObj);
				}

			} catch (Exception e) {
				// A failed query leaves any unread lists null, and onPostExecute then treats those
				// sections as empty.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before the rebuild, so an exception during the rebuild still unblocks the
			// screen.
			mProgressDialog.dismiss();
			try {
				// The no-food message is hidden first and shown again only if every checked
				// section turns out to be empty.
				txtViewNoFood.setVisibility(View.GONE);
				// All containers are emptied first, because the row builders only append.
				llView_Breakfast.removeAllViews();
				llView_Lunch.removeAllViews();
				llView_Dinner.removeAllViews();
				llView_Snacks.removeAllViews();

				llView_Water.removeAllViews();
				llView_Exercise.removeAllViews();
				llView_Strength.removeAllViews();

				boolean isBreakFastEmpty = false;
				boolean islunchEmpty = false;
				boolean isDinnerEmpty = false;
				boolean isSnacks = false;
				boolean isWaterEmpty = false;

				// BreakFast
				if (mBreakFastList != null && mBreakFastList.size() > 0) {
					rlView_Breakfast.setVisibility(View.VISIBLE);
					llView_Breakfast.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(tempVal + " Cal");
					try {
						// The meal's displayed total is parsed back into mFood, so the summary
						// uses the same truncated figure shown in the section header.
						mFood += Float.parseFloat(tempVal);
					} catch (Exception e) {
					}
					initList(mBreakFastList,llView_Breakfast);
				} else {
					txtViewBreakFastCal.setText("0 Cal");
					rlView_Breakfast.setVisibility(View.GONE);
					llView_Breakfast.setVisibility(View.GONE);
					isBreakFastEmpty = true;
				}

				// Lunch
				if (mLunchList != null && mLunchList.size() > 0) {
					rlView_Lunch.setVisibility(View.VISIBLE);
					llView_Lunch.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mLunchList);
					txtViewLunchCal.setText(tempVal + " Cal");
					try {
						mFood += Float.parseFloat(tempVal);
					} catch (Exception e) {
					}
					initList(mLunchList,llView_Lunch);
				} else {
					txtViewLunchCal.setText("0 Cal");
					rlView_Lunch.setVisibility(View.GONE);
					llView_Lunch.setVisibility(View.GONE);
					islunchEmpty = true;
				}

				// Dinner
				if (mDinnertList != null && mDinnertList.size() > 0) {
					rlView_Dinner.setVisibility(View.VISIBLE);
					llView_Dinner.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mDinnertList);
					txtViewDinnerCal.setText(tempVal + " Cal");
					try {
						mFood += Float.parseFloat(tempVal);
					} catch (Exception e) {
					}
					initList(mDinnertList,llView_Dinner);
				} else {
					txtViewDinnerCal.setText("0 Cal");
					rlView_Dinner.setVisibility(View.GONE);
					llView_Dinner.setVisibility(View.GONE);
					isDinnerEmpty = true;
				}

				// Snacks
				if (mSnacksList != null && mSnacksList.size() > 0) {
					rlView_Snacks.setVisibility(View.VISIBLE);
					llView_Snacks.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mSnacksList);
					txtViewSnacksCal.setText(tempVal + " Cal");
					try {
						mFood += Float.parseFloat(tempVal);
					} catch (Exception e) {
					}
					initList(mSnacksList,llView_Snacks);
				} else {
					txtViewSnacksCal.setText("0 Cal");
					rlView_Snacks.setVisibility(View.GONE);
					llView_Snacks.setVisibility(View.GONE);
					isSnacks = true;
				}

				// Water
				if (mWaterList != null && mWaterList.size() > 0) {
					rlView_Water.setVisibility(View.VISIBLE);
					llView_Water.setVisibility(View.VISIBLE);
					// Only the water row gets a delete handler here; the section header has no
					// total text.
					initListWater(mWaterList,llView_Water);
				} else {
					rlView_Water.setVisibility(View.GONE);
					llView_Water.setVisibility(View.GONE);
					isWaterEmpty = true;
				}

				// Exercise
				if (mExerciseList != null && mExerciseList.size() > 0) {
					rlView_Exercise.setVisibility(View.VISIBLE);
					llView_Exercise.setVisibility(View.VISIBLE);
					initExercise(mExerciseList,llView_Exercise);
					// The exercise total is kept in mExercise and shown in the section header, but
					// it is not used in the remaining calories.
					String tempVal = getExerciseCal(mExerciseList);
					txtViewExercise.setText(tempVal + " Cal");
					try {
						mExercise += Float.parseFloat(tempVal);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					txtViewExercise.setText("");
					rlView_Exercise.setVisibility(View.GONE);
					llView_Exercise.setVisibility(View.GONE);
				}
				// Strength
				if (mStrengthList != null && mStrengthList.size() > 0) {
					rlView_Strength.setVisibility(View.VISIBLE);
					llView_Strength.setVisibility(View.VISIBLE);
					initStrength(mStrengthList,llView_Strength);
					// The strength header shows the number of entries, not calories.
					txtViewStrength.setText(mStrengthList.size() + "");
				} else {
					txtViewStrength.setText("");
					rlView_Strength.setVisibility(View.GONE);
					llView_Strength.setVisibility(View.GONE);
				}
				// Runs after all four meal totals are added, so the goal, food and remaining texts
				// reflect the whole day.
				initializeInfoheader();

				// Exercise and strength entries do not count here, so a day with only those still
				// shows the no-food message.
				if (isBreakFastEmpty && islunchEmpty && isDinnerEmpty
						&& isSnacks && isWaterEmpty) {
					txtViewNoFood.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
