/*
 * Shows one day's nutrition summary: calories, protein, carbs, sugar, fiber, fat and water
 * consumed, each next to its goal total, plus exercise calories burned and the number of strength
 * entries. The day is a counter that starts from the shared static
 * NT_Constants.S_F_F_currentDateCounter. It is turned into a header text and a query date, and
 * every query for the screen uses that date. The arrow buttons move the counter within a fixed
 * range and reload all values. Tapping a tile, the edit or add buttons, or trends writes shared
 * state into NT_Constants where needed, then asks the host activity, through SlideMenuDelegate, to
 * switch fragments.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.Exercise_LogBean;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.model.Strength_LogBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;

public class SummaryModule extends Fragment {

	private Button btnViewCalConsumed;
	private Button btnViewProteinConsumed;
	private Button btnViewCarbsConsumed;
	private Button btnViewSugarConsumed;
	private Button btnViewFiberConsumed;
	private Button btnViewFatConsumed;
	private Button btnViewWaterConsumed;
	/**
	 * Declared as an ImageView despite its name, matching the view it is cast from in
	 * initializeGUI.
	 */
	private ImageView btnViewAddDiary1;
	private Button btnViewAddDiary2;
	private Button btnViewLeftSwipe;
	private Button btnViewLeftSwipe1;
	private Button btnViewRightswipe;
	private Button btnViewRightswipe1;
	private Button btnViewTrends;

	private TextView txtViewHeader;
	private SlideMenuDelegate mSlideMenuDelegate;
	private DatabaseHandler mDataHandler;

	// selected date used for the database queries
	private String mToday_EndDate = "";

	/**
	 * Opens the food diary for the shown day, like the add-to-diary controls.
	 */
	private ImageView btnViewEdit;

	// current date counter
	private int currentDateCounter = 0;

	// for graph
	private RelativeLayout rlViewCal;
	private RelativeLayout rlViewProtein;
	private RelativeLayout rlViewCarbs;
	private RelativeLayout rlViewSuger;
	private RelativeLayout rlViewFiber;
	private RelativeLayout rlViewFat;
	private RelativeLayout rlViewWater;
	private Button btnViewLeftSlide;
	private Button btnViewLeftSlide1;
	private TextView txtViewTotalCal;
	private TextView txtViewTotalProtein;
	private TextView txtViewTotalCarbs;
	private TextView txtViewTotalSuger;
	private TextView txtViewTotalFiber;
	private TextView txtViewTotalFat;
	private TextView txtViewTotalWater;
	private TextView txtViewTotalExercise;
	private TextView txtViewTotalStrength;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view to the container itself.
		View rootView = inflater.inflate(R.layout.nut_summary, container, false);

		// Runs before onActivityCreated, so mSlideMenuDelegate is still null here; it is only read
		// later inside click handlers, after the activity has been attached.
		initializeGUI(rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must implement SlideMenuDelegate, otherwise this cast throws
		// ClassCastException.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();

	}

	private void initializeGUI(View rootView) {

		// The counter is shared with the food diary screen through NT_Constants, so the summary
		// opens on the day last chosen there; this starting value is not range-checked.
		currentDateCounter = NT_Constants.S_F_F_currentDateCounter;

		// Element 0 is the header text and element 1 is the date key passed to every database
		// query.
		String dateParts[] = AldaLorUtils.getCurrentDate(currentDateCounter);
		mToday_EndDate = dateParts[1];

		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());

		btnViewLeftSlide = (Button) rootView.findViewById(R.id.nut_trak_menuBtn);
		btnViewLeftSlide1 = (Button) rootView.findViewById(R.id.nut_trak_menuBtn1);
		btnViewAddDiary1 = (ImageView) rootView.findViewById(R.id.nut_trak_plusBtn);
		btnViewAddDiary2 = (Button) rootView.findViewById(R.id.nut_trak_addDiaryBtn);
		btnViewLeftSwipe = (Button) rootView.findViewById(R.id.nut_trak_leftBtn);
		btnViewRightswipe = (Button) rootView.findViewById(R.id.nut_trak_rightBtn);
		btnViewLeftSwipe1 = (Button) rootView.findViewById(R.id.nut_trak_leftBtn1);
		btnViewRightswipe1 = (Button) rootView.findViewById(R.id.nut_trak_rightBtn1);

		btnViewEdit = (ImageView) rootView.findViewById(R.id.nut_trak_editBtn);
		
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_trak_headerTxt);

		btnViewCalConsumed = (Button) rootView.findViewById(R.id.nut_trak_h4Consumed);
		btnViewProteinConsumed = (Button) rootView.findViewById(R.id.nut_trak_h5Consumed);
		btnViewCarbsConsumed = (Button) rootView.findViewById(R.id.nut_trak_h6Consumed);
		btnViewSugarConsumed = (Button) rootView.findViewById(R.id.nut_trak_h61Consumed);
		btnViewFiberConsumed = (Button) rootView.findViewById(R.id.nut_trak_h71Consumed);
		btnViewFatConsumed = (Button) rootView.findViewById(R.id.nut_trak_h7Consumed);
		btnViewWaterConsumed = (Button) rootView.findViewById(R.id.nut_trak_h8Consumed);
		btnViewTrends = (Button) rootView.findViewById(R.id.nut_summary_trendsBtn);

		// relative layout for total calories,carbs,protein,sugar,fiber fat,
		// water

		rlViewCal = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH4);
		rlViewProtein = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH5);
		rlViewCarbs = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH6);
		rlViewSuger = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH61);
		rlViewFiber = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH71);
		rlViewFat = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH7);
		rlViewWater = (RelativeLayout) rootView.findViewById(R.id.nut_trak_menu_rlH8);

		// text view for total
		txtViewTotalCal = (TextView) rootView.findViewById(R.id.nut_trak_h4total);
		txtViewTotalProtein = (TextView) rootView.findViewById(R.id.nut_trak_h5total);
		txtViewTotalCarbs = (TextView) rootView.findViewById(R.id.nut_trak_h6total);
		txtViewTotalSuger = (TextView) rootView.findViewById(R.id.nut_trak_h61total);
		txtViewTotalFiber = (TextView) rootView.findViewById(R.id.nut_trak_h71total);
		txtViewTotalFat = (TextView) rootView.findViewById(R.id.nut_trak_h7total);
		txtViewTotalWater = (TextView) rootView.findViewById(R.id.nut_trak_h8total);
		txtViewTotalExercise = (TextView) rootView.findViewById(R.id.nut_trak_h9total);
		txtViewTotalStrength = (TextView) rootView.findViewById(R.id.nut_trak_h10total);

		// Calories Graph RelativeLayout
		rlViewCal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Cal_Consumed");
			}
		});

		// Protein Graph RelativeLayout
		rlViewProtein.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Pro_Consumed");
			}
		});

		// Carbs Graph RelativeLayout
		rlViewCarbs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Carb_Consumed");
			}
		});

		// Sugar Graph RelativeLayout
		rlViewSuger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Sugar_Consumed");
			}
		});

		// Fiber Graph RelativeLayout
		rlViewFiber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Fiber_Consumed");
			}
		});

		// Fat Graph RelativeLayout
		rlViewFat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Fat_Consumed");
			}
		});

		// Water Graph RelativeLayout
		rlViewWater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToGraphModule("Water_Consumed");
			}
		});

		btnViewLeftSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftSlide1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});
		
		btnViewAddDiary1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToDiary();
			}
		});

		btnViewAddDiary2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToDiary();
			}
		});

		btnViewLeftSwipe1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentDateCounter = currentDateCounter - 1;

				// Only counters from -7 to 1 are accepted, so pressing left at -7 gives -8, fails
				// the check and is undone below, leaving the screen unchanged.
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String dateParts[] = AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mToday_EndDate = dateParts[1];
					initializeFieldsValue();

				} else {
					// Undoes the decrement so the counter never leaves the accepted range.
					currentDateCounter = currentDateCounter + 1;
				}
				
			}
		});
		
		btnViewRightswipe1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentDateCounter = currentDateCounter + 1;

				// Same -7 to 1 range as the left arrow; for example, pressing right at 1 gives 2,
				// which is rejected and reverted to 1.
				if (currentDateCounter > -8 && currentDateCounter < 2) {
					String dateParts[] = AldaLorUtils.getCurrentDate(currentDateCounter);
					updateHeader(dateParts[0]);
					mToday_EndDate = dateParts[1];
					initializeFieldsValue();

				} else {
					currentDateCounter = currentDateCounter - 1;
				}


			}
		});

		btnViewEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Stores the shown day so the food diary opens on the same date.
				NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE,
						false);
			}
		});

		btnViewTrends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToTrends();
			}
		});

		// Must follow all findViewById calls because initializeFieldsValue writes into those
		// views.
		updateHeader(dateParts[0]);
		initializeFieldsValue();
	}

	/**
	 * Passes the chosen nutrient key and day counter through static fields, which the graph screen
	 * is expected to read after the fragment switch.
	 */
	protected void moveToGraphModule(String t_Consumed) {
		NT_Constants.Graph_Current_Type = t_Consumed;
		NT_Constants.Graph_Current_Data_Counter = currentDateCounter;

		mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.GRAPH_MODULE, false);
	}

	/**
	 * Goal totals come from getValues as raw strings and are shown exactly as stored; consumed
	 * amounts are summed by getSummaryMealObj for mToday_EndDate and one nutrient column, then
	 * rounded to whole numbers.
	 */
	private void initializeFieldsValue() {

		String TotalCalc = mDataHandler.getValues("Calories");
		String TotalProtein = mDataHandler.getValues("Protein");
		String TotalCarbs = mDataHandler.getValues("Carbs");
		String TotalFat = mDataHandler.getValues("Fat");
		String TotalWater = mDataHandler.getValues("Water");
		String TotalSugar = mDataHandler.getValues("Sugar");
		String TotalFiber = mDataHandler.getValues("Fiber");
		
		btnViewCalConsumed.setText("0.00");
		btnViewProteinConsumed.setText("0.00");
		btnViewCarbsConsumed.setText("0.00");
		btnViewSugarConsumed.setText("0.00");
		btnViewFiberConsumed.setText("0.00");
		btnViewFatConsumed.setText("0.00");
		btnViewWaterConsumed.setText("0.00");

		// -----Cal--------------//
		float Cal_Total = 0;
		float Cal_Consumed = 0;

		// The consumed amount is queried before the goal is parsed, so an unparsable goal string
		// leaves the consumed figure as it is.
		try {
			// If this query throws, Cal_Consumed stays 0 and the button shows "0".
			Cal_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_calories");
			Cal_Total = Float.parseFloat(TotalCalc);
		} catch (Exception ex) {
		}
		// Math.round on a float gives an int, so for example 1234.6 consumed calories are shown as
		// 1235.
		btnViewCalConsumed.setText("" + Math.round(Cal_Consumed));

		// -------------Protein ------//
		float Pro_Total = 0;
		float Pro_Consumed = 0;

		try {
			// Protein follows the same pattern as calories: a failed query or goal parse is
			// swallowed and the shown value falls back to what was set before the failure.
			Pro_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_protein");
			Pro_Total = Float.parseFloat(TotalProtein);
			float Pro_remaining = Pro_Total - Pro_Consumed;

		} catch (Exception ex) {
		}
		btnViewProteinConsumed.setText("" + Math.round(Pro_Consumed));

		// ---------------------Carbohydrates-----------------//

		float Carb_Total = 0;
		float Carb_Consumed = 0;

		try {
			Carb_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_total_carbohydrate");
			Carb_Total = Float.parseFloat(TotalCarbs);
			float Carb_Remaining = Carb_Total - Carb_Consumed;
		} catch (Exception ex) {
		}
		btnViewCarbsConsumed.setText("" + Math.round(Carb_Consumed));

		// -------Sugars------------//

		float Sugar_Total = 0;
		float Sugar_Consumed = 0;

		try {
			// Sugar has no goal parsed here, so only the consumed query can fail inside this
			// block.
			Sugar_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_sugars");
			float Sugar_Remaining = Sugar_Total - Sugar_Consumed;
		} catch (Exception ex) {
		}
		btnViewSugarConsumed.setText("" + Math.round(Sugar_Consumed));

		// --Fiber--------//

		float Fiber_Total = 0;
		float Fiber_Consumed = 0;

		try {
			Fiber_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_dietary_fiber");
			Fiber_Total = Float.parseFloat(TotalFiber);
			float Fiber_Remaining = Fiber_Total - Fiber_Consumed;
		} catch (Exception ex) {
		}
		btnViewFiberConsumed.setText("" + Math.round(Fiber_Consumed));

		// --Fat------//

		float Fat_Total = 0;
		float Fat_Consumed = 0;

		try {
			Fat_Consumed = mDataHandler.getSummaryMealObj(mToday_EndDate,
					"nf_total_fat");
			Fat_Total = Float.parseFloat(TotalFat);
			float Fat_Remaining = Fat_Total - Fat_Consumed;
		} catch (Exception ex) {
		}
		btnViewFatConsumed.setText("" + Math.round(Fat_Consumed));

		// --Water---------//

		int Water_Total = 64;

		try {
			// The goal stays 64 when the stored water goal is null or not an integer, for example
			// "abc".
			Water_Total = Integer.parseInt(TotalWater);
		} catch (Exception ex) {
		}

		// Counted in ounces from the day's checked glasses, for example 5 glasses give 40.
		int consumedWater = getWaterOz();

		int Water_Remaining = Water_Total - consumedWater;

		// Water is already a whole number of ounces, so it needs no rounding.
		btnViewWaterConsumed.setText("" + consumedWater);

		// exercise list
		ArrayList<Exercise_LogBean> mExerciseList = mDataHandler
				.getAllExerciseLog(mToday_EndDate);

		// strength list
		ArrayList<Strength_LogBean> mStrengthList = mDataHandler
				.getAllStrengthLog(mToday_EndDate);

		// calculate calories burn
		String tCalBurn = getExerciseCal(mExerciseList);

		// text view for exercise and strength set
		txtViewTotalExercise.setText("" + tCalBurn);
		// Shows how many strength entries exist for the day, not a sum of any field.
		txtViewTotalStrength.setText("" + mStrengthList.size());

		// text view for total
		txtViewTotalCal.setText(TotalCalc);
		// Goal values are written unparsed, so they keep whatever format they were stored in.
		txtViewTotalProtein.setText(TotalProtein);
		txtViewTotalCarbs.setText(TotalCarbs);
		txtViewTotalSuger.setText(TotalSugar);
		txtViewTotalFiber.setText(TotalFiber);
		txtViewTotalFat.setText(TotalFat);
		txtViewTotalWater.setText(TotalWater);
	}

	/**
	 * The list must not be null; any entry whose calories-burned text does not parse as a float is
	 * skipped. For example "120", "abc" and "80.5" add up to 200.5, which rounds to "201"; an
	 * empty list gives "0".
	 */
	private String getExerciseCal(ArrayList<Exercise_LogBean> exerciseList) {

		float CaloriesConsumed = 0;

		for (int i = 0; i < exerciseList.size(); i++) {
			Exercise_LogBean exerciseObj = exerciseList.get(i);
			try {
				float oneItemCal = Float.parseFloat(exerciseObj
						.getKEY_CALORIES_BURNED());
				CaloriesConsumed += oneItemCal;
			} catch (Exception ex) {
			}
		}

		return "" + Math.round(CaloriesConsumed);
	}

	/**
	 * Saves the shown day into the shared counter first so the diary opens on that date.
	 */
	protected void addToDiary() {
		
		NT_Constants.S_F_F_currentDateCounter  = currentDateCounter;
		mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);

	}

	/**
	 * No date is handed over, unlike the diary and graph switches.
	 */
	protected void goToTrends() {

		mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.TRENDS_MODULE, false);

	}

	private void updateHeader(String header) {
		txtViewHeader.setText(header);
	}

	// each of the 12 marked glasses counts as 8 oz
	private int getWaterOz() {
		// Number of checked glasses; stays 0 when there is no water row for the day.
		int unit = 0;
		try {

			// Starts with all 12 flags false, so any glass not marked "1" counts as empty.
			boolean mImgStatusArray[] = new boolean[12];

			// Returns null when nothing was logged for that date, which leaves the total at 0 oz.
			NT_WaterBean waterObj = mDataHandler.getWaterObj(mToday_EndDate);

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

				// Only the value "1" marks a glass, so "0" or any other text leaves it unchecked;
				// a null key throws, and the catch below then returns 0 because counting happens
				// after all the checks.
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

			// With 5 flags set the loop gives unit 5, returned as 5 * 8 = 40 oz.
			for (int i = 0; i < mImgStatusArray.length; i++) {
				if (mImgStatusArray[i]) {
					unit = unit + 1;
				}
			}

		} catch (Exception ex) {
			// Logged with an empty tag; the method still returns the glass count reached so far,
			// times 8.
			Log.e("", ex.toString());
		}

		return (unit * 8);

	}

}
