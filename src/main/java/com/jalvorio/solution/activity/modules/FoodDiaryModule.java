/*
 * Shows one day's nutrition diary: the four meal sections, water, cardio exercise and strength
 * entries are read from DatabaseHandler for a date key and drawn as rows. Each section ends with a
 * button that routes to an entry screen. onCreateView looks up every view. onActivityCreated then
 * turns the shared day offset into a header and a date key, starts dataAsyncTask, and wires the
 * arrow, edit, add and menu buttons. The task queries the lists off the UI thread, and its
 * onPostExecute rebuilds every section, the per-section labels and the carbs/fiber header. The day
 * offset and the chosen items reach other screens through static NT_Constants fields, written just
 * before each navigation.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.Exercise_LogBean;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.model.Strength_LogBean;
import com.aldalor.utils.AldaLorUtils;
import com.flurry.android.FlurryAgent;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The fields are shared with the inner dataAsyncTask, which reads mDataHandler and mCurrentDate in
 * the background and then writes the running totals and the views on the UI thread.
 */
public class FoodDiaryModule extends Fragment {
	/**
	 * Set in initializeGUI, so it cannot be used before onCreateView has run; the background task,
	 * initializeInfoheader and getWaterOz all query through it.
	 */
	private DatabaseHandler mDataHandler;
	/**
	 * The host activity, cast in onActivityCreated. Every navigation from this screen goes through
	 * it, so the host must implement SlideMenuDelegate or the cast throws.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * The left and right arrows move the day offset; both slide buttons toggle the side menu.
	 */
	private Button btnViewLeft, btnViewRight, btnViewLeftSlide, btnViewLeftSlide1;
	private ImageView btnViewEdit, btnViewAdd;
	private TextView txtViewHeader;
	/**
	 * Header figures written by initializeInfoheader: total carbs, total fiber, and carbs minus
	 * fiber, whatever the goal/food names suggest.
	 */
	private TextView txtVeiwGoal, txtVeiwFood, txtVeiwRemaining;
	/**
	 * Made visible only when all four meals and water have no entries.
	 */
	private TextView txtViewNoFood;
	/**
	 * Containers that receive the inflated rows and the trailing add button; each is emptied
	 * before every reload.
	 */
	private LinearLayout llView_Breakfast, llView_Lunch, llView_Dinner,
			llView_Snacks, llView_Water, llView_Exercise, llView_Strength;
	/**
	 * Section headers and containers are made visible when their list has entries; nothing in this
	 * class hides them again.
	 */
	private RelativeLayout rlView_Breakfast, rlView_Lunch, rlView_Dinner,
			rlView_Snacks, rlView_Water, rlView_Exercise, rlView_Strength;
	/**
	 * Per-section summary labels: calorie totals for meals and exercise, and the number of entries
	 * for strength.
	 */
	private TextView txtViewBreakFastCal, txtViewLunchCal, txtViewDinnerCal,
			txtViewSnacksCal, txtViewExercise, txtViewStrength;
	/**
	 * Date key from the second element of AldaLorUtils.getCurrentDate, used in every database
	 * query. It stays empty until the first lookup succeeds.
	 */
	private String mCurrentDate = "";
	// Total carbs and fiber of input foods
	private float mTotalCarbs = 2300.0F, mTotalFiber, mExercise, mRemaining;
	/**
	 * Day offset passed to AldaLorUtils.getCurrentDate. The arrow buttons keep it within -7..1,
	 * and it is handed to other screens through NT_Constants.S_F_F_currentDateCounter.
	 */
	private int currentDateCounter = 0;

	/**
	 * Inflates without attaching, since the fragment manager attaches the returned view, then
	 * caches the views; listeners are wired later in onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_diary, container,
				false);

		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		// Logs an analytics event each time the view is created.
		FlurryAgent.logEvent("Food Log Information");
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		btnViewLeft = (Button) rootView
				.findViewById(R.id.nut_food_diary_leftBtn1);
		btnViewRight = (Button) rootView
				.findViewById(R.id.nut_food_diary_rightBtn1);
		btnViewEdit = (ImageView) rootView
				.findViewById(R.id.nut_food_diary_editBtn);
		btnViewAdd = (ImageView) rootView
				.findViewById(R.id.nut_food_diary_plusBtn);
		btnViewLeftSlide = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn);
		btnViewLeftSlide1 = (Button) rootView
				.findViewById(R.id.nut_food_diary_menuBtn1);
		txtViewHeader = (TextView) rootView
				.findViewById(R.id.nut_food_diary_headerTxt);
		txtVeiwGoal = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt12);
		txtVeiwFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt22);
		txtVeiwRemaining = (TextView) rootView
				.findViewById(R.id.nut_food_diary_goalTxt32);
		txtViewNoFood = (TextView) rootView
				.findViewById(R.id.nut_food_diary_txtNoFood);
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
	}

	/**
	 * Runs once the host activity exists, so getActivity can be cast to the delegate here. The
	 * delegate is assigned after the task starts, which is enough because it is only used from
	 * click handlers fired by later UI events.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// restore the saved date counter
		currentDateCounter = NT_Constants.S_F_F_currentDateCounter;
		// Element 0 of the returned array is the header text and element 1 the database key. If
		// the lookup throws, the header keeps its layout text, mCurrentDate stays empty and no
		// load is started.
		try {
			String mStr[] = AldaLorUtils.getCurrentDate(currentDateCounter);
			updateHeader(mStr[0]);
			mCurrentDate = mStr[1];
			new dataAsyncTask().execute();
		} catch (Exception e) {

		}
		btnViewLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calculate current dateCounter
				currentDateCounter--;
				// Offsets from -7 to 1 are accepted, and anything else is undone. Example: at -7 a
				// press gives -8, the check fails, and the counter returns to -7 with no reload.
				if ((currentDateCounter > -8) && (currentDateCounter < 2)) {
					String mStr[] = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(mStr[0]);
					mCurrentDate = mStr[1];
					// A new task is created for each load because an AsyncTask instance can
					// execute only once.
					new dataAsyncTask().execute();
				} else {
					currentDateCounter++;
				}
			}
		});
		btnViewRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				currentDateCounter++;
				// Same range as the left arrow: from 1 a press gives 2, which is rolled back.
				if ((currentDateCounter > -8) && (currentDateCounter < 2)) {
					String mStr[] = AldaLorUtils
							.getCurrentDate(currentDateCounter);
					updateHeader(mStr[0]);
					mCurrentDate = mStr[1];
					new dataAsyncTask().execute();
				} else {
					currentDateCounter--;
				}

			}
		});
		btnViewEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saved so the edit screen opens on the day shown here, and so this screen
				// restores that day when it is created again.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_EDIT_MODULE, false);
			}
		});
		btnViewAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current day on before asking the delegate for the FOOD_DIARY_MODULE
				// screen.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);
			}
		});
		btnViewLeftSlide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both menu buttons toggle the side menu through the static home-activity
				// reference.
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		btnViewLeftSlide1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	// Update the header text
	private void updateHeader(String mHeader) {
		txtViewHeader.setText(mHeader);

	}

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// TO DISPLAY THE DATA IN TO UI
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// FOR FOOD
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// FOR FOOD
	// Initialize and updating UI with "foodtList" data
	void initList(final ArrayList<NT_FoodBean> foodtList,
			final LinearLayout currentLayout) {
		// Rows fill the width; separators are 1 dp tall, converted to pixels for the current
		// screen.
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutParams serpartorLayoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));
		final int size = foodtList.size();
		// Showing at most the last 20 foods of the list, newest first

		int MAX_FOOD_LIMIT = 0;
		// Only the last 20 entries are drawn. Example: 25 entries give a lower bound of 5, so i
		// runs 25 down to 6, indices 24 to 5 are shown, and the last entry comes first.
		if (size > 20) {
			MAX_FOOD_LIMIT = foodtList.size() - 20;
		}

		for (int i = size; i > MAX_FOOD_LIMIT; i--) {
			// i is one past the index, so i - 1 covers size - 1 down to the lower bound.
			final NT_FoodBean ntFoodObj = foodtList.get(i - 1);

			// Infalte row.xml to display UI data
			View mRowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			final TextView txtView1 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt1);
			final TextView txtView2 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt2);
			final TextView txtView3 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt3);
			float totalItemCal = 0f;
			// The row total is calories per item times the item count, rounded to two decimals. If
			// the count does not parse, the per-item calories remain; if the calories do not
			// parse, 0 is shown. Example: 95.5 Cal × 2 = 191.0, shown as 191.
			try {
				totalItemCal = Float.parseFloat(ntFoodObj.getNf_calories());
				float numOfItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
				totalItemCal = totalItemCal * numOfItem;
				totalItemCal = roundTwoDecimals(totalItemCal);
			} catch (Exception e) {

			}

			// Updating mRowView data
			txtView1.setText(ntFoodObj.getItem_name());
			// The second line shows the serving size and the per-item calories, not the multiplied
			// total.
			String txt2 = String.valueOf(ntFoodObj.getNf_serving_size_qty())
					+ " " + ntFoodObj.getNf_serving_size_unit() + " , "
					+ ntFoodObj.getNf_calories() + " Cal";
			txtView2.setText(txt2);
			txtView3.setText("" + Math.round(totalItemCal));

			View mSeparatorView1 = new View(getActivity());
			mSeparatorView1.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(mRowView, layoutParams);
			currentLayout.addView(mSeparatorView1, serpartorLayoutParams);
			
			// Open the food detail when the name is clicked
			txtView1.setTag(new Integer(i - 1));
			// The tag holds the row's index into foodtList, so a click picks the bean at that
			// index in the list captured by this call.
			txtView1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The chosen bean and a false tick flag are left in NT_Constants for the
					// detail screen.
					NT_Constants.FOOD_Bean = foodtList.get(
							(Integer) txtView1.getTag());
					NT_Constants.Show_TICK = false;
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.ADD_FOOD_DETAIL_MODULE,
							false);

				}
			});

		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// FOR WATER
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// FOR WATER
	// Initialize and updating UI with "waterList" data
	void initListWater(final ArrayList<NT_WaterBean> waterList,
			final LinearLayout currentLayout) {
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutParams serpartorLayoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		// The task puts at most one record in waterList, so this draws at most one row.
		for (int i = 0; i < waterList.size(); i++) {
			NT_WaterBean ntWaterObj = waterList.get(i);

			// Infalte row.xml to display UI data
			View mRowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt3);
			// Updating mRowView data
			txtView1.setText("" + getWaterOz() + " " + "Oz");
			// Water rows show only the amount; the serving and calorie columns are hidden.
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			View mSeparatorView = new View(getActivity());
			mSeparatorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(mRowView, layoutParams);
			currentLayout.addView(mSeparatorView, serpartorLayoutParams);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// FOR EXERCISE
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// FOR EXERCISE
	// Initialize and updating UI with "ExerciseList" data
	void initExercise(final ArrayList<Exercise_LogBean> ExerciseList,
			final LinearLayout currentLayout) {
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutParams serpartorLayoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < ExerciseList.size(); i++) {
			Exercise_LogBean ntExerciseObj = ExerciseList.get(i);

			// Infalte row.xml to display UI data
			View mRowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt3);
			// Updating mRowView data
			txtView1.setText("" + ntExerciseObj.getKEY_DESCRIPTION());
			// Exercise rows hide the serving column and show the burned calories in the right
			// column.
			txtView2.setVisibility(View.GONE);

			float totalItemCal = 0f;
			// A burned-calorie value that does not parse is shown as 0.
			try {
				totalItemCal = Float.parseFloat(ntExerciseObj
						.getKEY_CALORIES_BURNED());
			} catch (Exception e) {

			}
			txtView3.setText("" + Math.round(totalItemCal));

			View mSeparatorView = new View(getActivity());
			mSeparatorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(mRowView, layoutParams);
			currentLayout.addView(mSeparatorView, serpartorLayoutParams);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// FOR STRENGTH
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// FOR STRENGTH
	// Initialize and updating UI with "ExerciseList" data
	void initStrength(final ArrayList<Strength_LogBean> ExerciseList,
			final LinearLayout currentLayout) {
		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutParams serpartorLayoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)AldaLorUtils.convertDpToPixel(1, getActivity()));

		for (int i = 0; i < ExerciseList.size(); i++) {
			Strength_LogBean ntStrengthObj = ExerciseList.get(i);

			// Infalte row.xml to display UI data
			View mRowView = getActivity().getLayoutInflater().inflate(
					R.layout.nut_food_diary_row, null, false);
			TextView txtView1 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt1);
			TextView txtView2 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt2);
			TextView txtView3 = (TextView) mRowView
					.findViewById(R.id.nut_food_diary_txt3);

			// Updating mRowView data
			txtView1.setText("" + ntStrengthObj.getKEY_DESCRIPTION());
			// Strength rows show only the description; both number columns are hidden.
			txtView2.setVisibility(View.GONE);
			txtView3.setVisibility(View.GONE);
			View mSeparatorView = new View(getActivity());
			mSeparatorView.setBackgroundColor(Color.parseColor("#e6e6e6"));
			currentLayout.addView(mRowView, layoutParams);
			currentLayout.addView(mSeparatorView, serpartorLayoutParams);
		}
	}
	

	// ////////////////////////////////////////////////////////////////////////////////////////////**********************
	//
	// TO DISPLAY THE DATA IN TO UI
	//
	// ENDS HERE
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////**********************

	// Calculate Calories Consumed
	private String getCalories(ArrayList<NT_FoodBean> foodMealList) {
		float CaloriesConsumed = 0;
		// Sums calories × item count over the meal and skips entries whose values do not parse.
		// Example: 120 × 1.5 plus 50 × 2 gives 280, returned as "280"; an empty list gives "0".
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			// Get itemCalories
			try {
				float oneItemCal = Float.parseFloat(foodObj.getNf_calories());
				// No of items
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				// Total Calories of that single food
				CaloriesConsumed += ((oneItemCal * numItem));
			} catch (Exception e) {

			}
		}
		// Rounded to a whole number; onPostExecute parses this string back to add it to a running
		// total.
		return "" + Math.round(CaloriesConsumed);
	}

	// Calculate Total Carbs for input foodList
	private float getCarbs(ArrayList<NT_FoodBean> foodMealList) {
		float carbsConsumed = 0;
		// Uses the same weighting as getCalories, applied to total carbohydrate, and returns the
		// sum unrounded.
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			// Get item carbs
			try {
				float oneItemCarbs = Float.parseFloat(foodObj
						.getNf_total_carbohydrate());
				// No of items
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				// Total carbs of that single food
				carbsConsumed += ((oneItemCarbs * numItem));
			} catch (Exception e) {

			}
		}
		return carbsConsumed;
	}

	// Calculate Total Fiber for input foodList
	private float getFiber(ArrayList<NT_FoodBean> foodMealList) {
		float fiberConsumed = 0;
		// Uses the same weighting for dietary fiber; entries that do not parse add nothing.
		for (int i = 0; i < foodMealList.size(); i++) {
			NT_FoodBean foodObj = foodMealList.get(i);
			// Get item fiber
			try {
				float oneItemFiber = Float.parseFloat(foodObj
						.getNf_dietary_fiber());
				// No of items
				float numItem = Float.parseFloat(foodObj.getNf_totalItem());
				// Total fiber of that single food
				fiberConsumed += ((oneItemFiber * numItem));
			} catch (Exception e) {

			}
		}
		return fiberConsumed;
	}

	// Calculate Excercise calories
	private String getExerciseCal(ArrayList<Exercise_LogBean> exerciseList) {
		float CaloriesConsumed = 0;
		// Burned calories are summed as logged, with no item count; entries that do not parse add
		// nothing.
		for (int i = 0; i < exerciseList.size(); i++) {
			Exercise_LogBean exerciseObj = exerciseList.get(i);
			// Get itemCalories
			try {
				float oneItemCal = Float.parseFloat(exerciseObj
						.getKEY_CALORIES_BURNED());
				// Calories burned by that single exercise
				CaloriesConsumed += (oneItemCal);
			} catch (Exception e) {

			}
		}
		return "" + Math.round(CaloriesConsumed);
	}

	/*
	 * method will take the double value and gives the float value upto two
	 * decimal places Example: 1.3456 --> 1.35 1.394456 --> 1.39
	 */
	float roundTwoDecimals(double d) {
		// Formats with the default locale and parses the text back with Float.valueOf. Any
		// exception goes to the caller, and in initList that leaves the unrounded product.
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return Float.valueOf(twoDForm.format(d));
	}

	/**
	 * Queries the four meals again on the UI thread and fills the three header figures from those
	 * results.
	 */
	private void initializeInfoheader() {
		// *****************************************
		// FOR CARBS AND FIBER INFORMATION
		// STARTS FROM HERE
		// *****************************************
    	float consumedCarbs = 0;
    	float consumedFiber = 0;
    	try{
    		ArrayList<NT_FoodBean> mBreakFastList = mDataHandler.getMealObjList(mCurrentDate, "Breakfast");
    		ArrayList<NT_FoodBean> mLunchList = mDataHandler.getMealObjList(mCurrentDate, "Lunch");
    		ArrayList<NT_FoodBean> mDinnertList = mDataHandler.getMealObjList(mCurrentDate, "Dinner");
    		ArrayList<NT_FoodBean> mSnacksList = mDataHandler.getMealObjList(mCurrentDate, "Snacks");
    		
    		consumedCarbs += getCarbs(mBreakFastList);
    		consumedCarbs += getCarbs(mLunchList);
    		consumedCarbs += getCarbs(mDinnertList);
    		consumedCarbs += getCarbs(mSnacksList);
    		// Math.round makes each sum a whole number before it is stored. Example: 45.6 g carbs
    		// and 7.2 g fiber become 46 and 7, so the header shows 46, 7 and 39.
    		mTotalCarbs = Math.round(consumedCarbs);
    		
    		consumedFiber += getFiber(mBreakFastList);
    		consumedFiber += getFiber(mLunchList);
    		consumedFiber += getFiber(mDinnertList);
    		consumedFiber += getFiber(mSnacksList);
    		// This assignment replaces the value onPostExecute built up in mTotalFiber from meal
    		// calories, so the header shows fiber.
    		mTotalFiber = Math.round(consumedFiber);
    	}catch(Exception e){
    		// If a query fails, the fields keep their earlier values; on a first failed run, carbs
    		// shows the initial 2300.
    		e.printStackTrace();
    	}
    	txtVeiwGoal.setText(""+(int)mTotalCarbs);
    	txtVeiwFood.setText(""+(int)mTotalFiber);
    	// Remaining is carbs minus fiber, and it is computed even when the queries failed.
    	mRemaining = mTotalCarbs-mTotalFiber;
    	txtVeiwRemaining.setText(""+(int)mRemaining);
		// *****************************************
		// FOR CARBS AND FIBER INFORMATION
		// ENDS HERE
		// *****************************************
	}

	// ************************************************************************
	// *******************WATER
	// STARTS*********************************************
	private int getWaterOz() {
		// Each of the twelve flags w0 to w11 counts as one 8 oz unit when it equals "1", ignoring
		// case.
		boolean mImgStatusArray[];
		int unit = 0;
		try {
			mImgStatusArray = new boolean[12];
			// When the day has no record, every flag stays false and the method returns 0.
			NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);

			if (waterObj != null) {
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

				if (KEY_w0.equalsIgnoreCase("1"))
					mImgStatusArray[0] = true;
				if (KEY_w1.equalsIgnoreCase("1"))
					mImgStatusArray[1] = true;
				if (KEY_w2.equalsIgnoreCase("1"))
					mImgStatusArray[2] = true;
				if (KEY_w3.equalsIgnoreCase("1"))
					mImgStatusArray[3] = true;
				if (KEY_w4.equalsIgnoreCase("1"))
					mImgStatusArray[4] = true;
				if (KEY_w5.equalsIgnoreCase("1"))
					mImgStatusArray[5] = true;
				if (KEY_w6.equalsIgnoreCase("1"))
					mImgStatusArray[6] = true;
				if (KEY_w7.equalsIgnoreCase("1"))
					mImgStatusArray[7] = true;
				if (KEY_w8.equalsIgnoreCase("1"))
					mImgStatusArray[8] = true;
				if (KEY_w9.equalsIgnoreCase("1"))
					mImgStatusArray[9] = true;
				if (KEY_w10.equalsIgnoreCase("1"))
					mImgStatusArray[10] = true;
				if (KEY_w11.equalsIgnoreCase("1"))
					mImgStatusArray[11] = true;
			}
			// Counting starts only after all twelve flags are read, so an exception while reading
			// them, such as a null flag, returns 0.
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i])
					unit++;
			}

		} catch (Exception e) {
			Log.e("", e.toString());
		}
		// Example: five flags set give 5 × 8 = 40 oz; all twelve give 96.
		return unit*8;
	}

	// ************************************************************************
	// *******************WATER
	// ENDS*********************************************

	// Add food Button Layout
	private void addFoodLayout(final LinearLayout currentLayout, String tag) {
		// Inflates one button row and appends it to the section, so it lands below any rows
		// already added.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View mRowView = getActivity().getLayoutInflater().inflate(
				R.layout.nut_add_food_layout, null, false);
		final Button addFoodButton = (Button) mRowView
				.findViewById(R.id.button_add_food);
		addFoodButton.setTag(tag);
		// Water, exercise and strength get their own labels; meal buttons keep the text from the
		// layout.
		if(addFoodButton.getTag().equals("water")){
			addFoodButton.setText("Add Water");
		}else if(addFoodButton.getTag().equals("exercise")){
			addFoodButton.setText("Exercise");
		}else if(addFoodButton.getTag().equals("strength")){
			addFoodButton.setText("Strength");
		}
		addFoodButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The day offset is saved first, so the entry screen works on the day shown here.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				if (addFoodButton.getTag().equals("breakfast")) {
					// The title strings are the same meal names this class uses in its database
					// queries.
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Breakfast";
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE,false);
				}else if (addFoodButton.getTag().equals("lunch")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Lunch";
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE,false);
				}else if (addFoodButton.getTag().equals("dinner")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Dinner";
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE,false);
				}else if (addFoodButton.getTag().equals("snacks")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Snacks";
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE,false);
				}else if (addFoodButton.getTag().equals("water")) {
					NT_Constants.ADD_ENTRY_MODULE_TITLE = "Water";
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.WATER_MODULE, false);
				}else if (addFoodButton.getTag().equals("exercise")) {
					// Exercise and strength set no title, so ADD_ENTRY_MODULE_TITLE keeps whatever
					// it held before.
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.EXERCISE_MODULE, false);
				}else if (addFoodButton.getTag().equals("strength")) {
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.STRENGTH_MODULE, false);
				}
				
			}
		});
		currentLayout.addView(mRowView, layoutParams);
	}

	// //////////////////////////////////////////////////////////////
	// ///////////ASYNCTASK
	// //////////////////////////////////////////////////////////////
	class dataAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Results of one load. Each execute uses a new task, so these fields start out null.
		 */
		private ArrayList<NT_FoodBean> mBreakFastList;
		private ArrayList<NT_FoodBean> mLunchList;
		private ArrayList<NT_FoodBean> mDinnertList;
		private ArrayList<NT_FoodBean> mSnacksList;
		/**
		 * Stays null when the day has no water record, and onPostExecute then treats water as
		 * empty.
		 */
		private ArrayList<NT_WaterBean> mWaterList;
		private ArrayList<Exercise_LogBean> mExerciseList;
		private ArrayList<Strength_LogBean> mStrengthList;
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// A modal, indeterminate dialog shown on the UI thread until onPostExecute dismisses
			// it.
			mProgressDialog = ProgressDialog.show(getActivity(), "",
					"Loading..", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				
				// The totals are reset in the background before onPostExecute rebuilds them;
				// mTotalCarbs is not reset here.
				mTotalFiber = 0;
				mExercise = 0;
				mRemaining = 0;
				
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

				// Reads mCurrentDate when the task runs; a later arrow press starts another task
				// for the new date.
				mBreakFastList = mDataHandler.getMealObjList(mCurrentDate,
						"Breakfast");
				mLunchList = mDataHandler
						.getMealObjList(mCurrentDate, "Lunch");
				mDinnertList = mDataHandler.getMealObjList(mCurrentDate,
						"Dinner");
				mSnacksList = mDataHandler.getMealObjList(mCurrentDate,
						"Snacks");
				mExerciseList = mDataHandler.getAllExerciseLog(mCurrentDate);
				mStrengthList = mDataHandler.getAllStrengthLog(mCurrentDate);
				// Wrapped in a one-element list so the water section can use the same size check
				// as the others.
				NT_WaterBean waterObj = mDataHandler
						.getWaterObj(mCurrentDate);
				if (waterObj != null) {
					mWaterList = new ArrayList<NT_WaterBean>();
					mWaterList.add(waterObj);
				}

			} catch (Exception e) {
				// A failed query leaves that list and every later one null, and onPostExecute
				// treats a null list as empty.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismissed before the rebuild, so the dialog closes even if building the views
			// throws.
			mProgressDialog.dismiss();

			try {
				// Details of food item for each row
				// *****************************************
				// FOR FOOD
				// STARTS FROM HERE
				// *****************************************
				txtViewNoFood.setVisibility(View.GONE);
				// Every section is emptied before rows are added, so repeated loads do not stack
				// rows or buttons.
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

				if (mBreakFastList != null && mBreakFastList.size() > 0) {
					rlView_Breakfast.setVisibility(View.VISIBLE);
					llView_Breakfast.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mBreakFastList);
					txtViewBreakFastCal.setText(tempVal + " Cal");
					try {
						mTotalFiber += Float.parseFloat(tempVal);
					} catch (Exception e) {
						
					}
					initList(mBreakFastList, llView_Breakfast);
				} else {
					txtViewBreakFastCal.setText("0 Cal");
					isBreakFastEmpty = true;
				}
				// The add button goes after the rows whether or not the meal has entries, so an
				// empty section still offers it.
				addFoodLayout(llView_Breakfast, "breakfast");
				
				if (mLunchList != null && mLunchList.size() > 0) {
					rlView_Lunch.setVisibility(View.VISIBLE);
					llView_Lunch.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mLunchList);
					txtViewLunchCal.setText(tempVal + " Cal");
					try {
						mTotalFiber += Float.parseFloat(tempVal);
					} catch (Exception e) {
						
					}
					initList(mLunchList, llView_Lunch);
				} else {
					txtViewLunchCal.setText("0 Cal");
					islunchEmpty = true;
				}
				addFoodLayout(llView_Lunch, "lunch");
				
				if (mDinnertList != null && mDinnertList.size() > 0) {
					rlView_Dinner.setVisibility(View.VISIBLE);
					llView_Dinner.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mDinnertList);
					txtViewDinnerCal.setText(tempVal + " Cal");
					try {
						mTotalFiber += Float.parseFloat(tempVal);
					} catch (Exception e) {
						
					}
					initList(mDinnertList, llView_Dinner);
				} else {
					txtViewDinnerCal.setText("0 Cal");
					isDinnerEmpty = true;
				}
				addFoodLayout(llView_Dinner, "dinner");
				
				if (mSnacksList != null && mSnacksList.size() > 0) {
					rlView_Snacks.setVisibility(View.VISIBLE);
					llView_Snacks.setVisibility(View.VISIBLE);
					String tempVal = getCalories(mSnacksList);
					txtViewSnacksCal.setText(tempVal + " Cal");
					try {
						mTotalFiber += Float.parseFloat(tempVal);
					} catch (Exception e) {
						
					}
					initList(mSnacksList, llView_Snacks);
				} else {
					txtViewSnacksCal.setText("0 Cal");
					isSnacks = true;
				}
				addFoodLayout(llView_Snacks, "snacks");
				
				// Water has no calorie label; only its rows and visibility change.
				if (mWaterList != null && mWaterList.size() > 0) {
					rlView_Water.setVisibility(View.VISIBLE);
					llView_Water.setVisibility(View.VISIBLE);
					initListWater(mWaterList, llView_Water);
				} else {
					isWaterEmpty = true;
				}
				addFoodLayout(llView_Water, "water");
				
				if (mExerciseList != null && mExerciseList.size() > 0) {
					rlView_Exercise.setVisibility(View.VISIBLE);
					llView_Exercise.setVisibility(View.VISIBLE);
					initExercise(mExerciseList, llView_Exercise);
					// The burned total is shown in the label and also added to mExercise.
					String tempVal = getExerciseCal(mExerciseList);
					txtViewExercise.setText(tempVal + " Cal");
					try {
						mExercise += Float.parseFloat(tempVal);
						
					} catch (Exception e) {
						
					}
					
				} else {
					txtViewExercise.setText("");
				}
				addFoodLayout(llView_Exercise, "exercise");
				
				if (mStrengthList != null && mStrengthList.size() > 0) {
					rlView_Strength.setVisibility(View.VISIBLE);
					llView_Strength.setVisibility(View.VISIBLE);
					initStrength(mStrengthList, llView_Strength);
					// The strength label shows the number of entries, not calories.
					txtViewStrength.setText(""+mStrengthList.size());
				} else {
					txtViewStrength.setText("");
				}
				addFoodLayout(llView_Strength, "strength");
				// *****************************************
				// FOR FOOD
				// ENDS HERE
				// *****************************************
				initializeInfoheader();
				// The no-food message depends only on the four meals and water; exercise and
				// strength entries do not affect it.
				if (isBreakFastEmpty && islunchEmpty && isDinnerEmpty &&  isSnacks && isWaterEmpty){
					txtViewNoFood.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				// A failure while building stops the remaining sections, which keep whatever was
				// added before it.
				e.printStackTrace();
			}
		}
	}
}
