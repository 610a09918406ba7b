/*
 * Fragment that shows nutrition facts for one food, scaled by a servings multiplier, and logs the
 * food to the chosen meal. onCreateView resets the static multiplier and calorie text, picks the
 * food and fills every label through initializeValues. Taps on the servings fields open change
 * dialogs whose text is built from the serving size and the current StrCalories. The tick stores
 * the food locally with its date, meal title and multiplier, opens the diary, then uploads it in
 * DetailsUplaoadAsyncTask. State is shared through public static fields here and in NT_Constants.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_SearchBean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class AddFoodDetailModule extends Fragment {

	private TextView txtViewH1,// heading text
			txtViewNumOfServing, // no of servings
			txtViewServingSize, // serving size
			txtViewTotalfat, // total fat
			txtViewSaturated, // saturated fat
			txtViewPolyunSaturated, // polyun saturated fat
			txtViewMonounSaturated, // monoun saturated fat
			txtViewTrans, // trans fatty acid
			txtViewCholesterol, // cholesterol
			txtViewSodium, // sodium
			txtViewProtein, // protien
			txtViewCarbohydrates, // carbohydrates
			txtViewSugar, // sugar
			txtViewFiber, // Fiber
			txtViewNutFacts; // nutrition fact

	private Button btnViewLeftMenuSlide, btnViewLeftMenuSlide1, btnViewTick,
			btnViewnut_addFood;

	private SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Servings multiplier applied to each scaled nutrient in initializeValues; reset to 1 on each
	 * onCreateView and stored in the food as its total item count when the tick is pressed.
	 */
	public static float CONVERSION_COUNTER = 1;
	/**
	 * Scaled calorie text from the latest initializeValues run, reused in the dialog text of the
	 * servings handlers.
	 */
	public static String StrCalories = "";
	private DatabaseHandler mDataHandler;

	private String mHeading = "";

	/**
	 * Food being shown; set in initializeGUI before initializeValues reads it, and being public
	 * static it is reachable from other classes and outlives this instance.
	 */
	public static NT_FoodBean mFoodObj;
	/**
	 * Overwritten with the newest instance each time a view is created.
	 */
	public static AddFoodDetailModule mAddFoodDetailModule;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_add_food_detail,
				container, false);
		// Reset comes before initializeGUI so the first initializeValues run scales by 1.
		resetCC();
		initializeGUI(rootView);
		mAddFoodDetailModule = this;
		return rootView;
	}

	public void resetCC() {
		AddFoodDetailModule.CONVERSION_COUNTER = 1;
		AddFoodDetailModule.StrCalories = "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void initializeGUI(View rootView) {

		// initialize datahandler
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());

		// Heading
		txtViewH1 = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH2);

		txtViewNumOfServing = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH32);

		txtViewServingSize = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH42);

		btnViewTick = (Button) rootView
				.findViewById(R.id.nut_add_foodDetail_tickBtn);
		
		btnViewnut_addFood = (Button)rootView
				.findViewById(R.id.nut_addFood_rightBtn1);

		txtViewTotalfat = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH62);

		txtViewSaturated = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH72);

		txtViewPolyunSaturated = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH82);

		txtViewMonounSaturated = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH92);

		txtViewTrans = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH102);

		txtViewCholesterol = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH112);

		txtViewSodium = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH122);

		txtViewProtein = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH132);

		txtViewCarbohydrates = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH142);

		txtViewSugar = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH152);

		txtViewFiber = (TextView) rootView
				.findViewById(R.id.nut_foodDetail_txtH162);

		txtViewNutFacts = (TextView) rootView
				.findViewById(R.id.nut_trak_H5Txt3);

		btnViewLeftMenuSlide = (Button) rootView
				.findViewById(R.id.nut_add_foodDetail_menuBtn);
		btnViewLeftMenuSlide1 = (Button) rootView
				.findViewById(R.id.nut_add_foodDetail_menuBt1);

		// without the tick the food comes from the constants, otherwise from the search results
		if (!NT_Constants.Show_TICK) {
			btnViewTick.setVisibility(View.INVISIBLE);
			mFoodObj = NT_Constants.FOOD_Bean;
		} else {
			mFoodObj = FoodSearchModule.mVec_Food
					.get(FoodSearchModule.sFood_Search_CurrentIndex);
		}

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewLeftMenuSlide1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		txtViewH1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btnViewnut_addFood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// E.g. qty "1", unit "cup" and calories "150" give "1 cup , 150 Cal"; this handler
				// passes the same constant 1 as the servings-count handler below.
				String nutStr = mFoodObj.getNf_serving_size_qty() + " "
						+ mFoodObj.getNf_serving_size_unit() + " ," + " "
						+ StrCalories + " Cal";
				NutritionChangeDialog nutritionChangeDialog=new NutritionChangeDialog(getActivity(), 1,nutStr);

				nutritionChangeDialog.show();
			}
		});

		txtViewNumOfServing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nutStr = mFoodObj.getNf_serving_size_qty() + " "
						+ mFoodObj.getNf_serving_size_unit() + " ," + " "
						+ StrCalories + " Cal";
				NutritionChangeDialog nutritionChangeDialog=new NutritionChangeDialog(getActivity(), 1,nutStr);

				nutritionChangeDialog.show();
			}
		});
		txtViewServingSize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nutStr = mFoodObj.getNf_serving_size_qty() + " "
						+ mFoodObj.getNf_serving_size_unit() + " ," + " "
						+ StrCalories + " Cal";
				// Serving-size taps use NutritionChangeDialog2, which takes no numeric argument.
				NutritionChangeDialog2 nutritionChangeDialog=new NutritionChangeDialog2(getActivity(),nutStr);

				nutritionChangeDialog.show();
			}
		});
		btnViewTick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Without connectivity nothing is saved; only a message dialog appears.
				if(AldaLorUtils.isConnectivityAvailable(getActivity()))
				{
					// The offset is whatever AddEntryModule last wrote to
					// NT_Constants.S_F_F_currentDateCounter; element 1 is the date stored with the
					// food.
					String []str = AldaLorUtils.getCurrentDate(NT_Constants.S_F_F_currentDateCounter);
				    String mCurrentDate =str[1];
				    mFoodObj.setNf_date(mCurrentDate);
				    mFoodObj.setNf_type(NT_Constants.ADD_ENTRY_MODULE_TITLE);
				    // Float text, so the default multiplier is stored as "1.0".
				    mFoodObj.setNf_totalItem(String.valueOf(CONVERSION_COUNTER));
				    // The local save, search history entry, navigation and toast all run before
				    // the upload starts, so an upload failure does not undo the logged meal.
				    mDataHandler.addFood2(mFoodObj,getActivity());
                    mDataHandler.addSearchedFood(new NT_SearchBean(mFoodObj.getItem_id(),mFoodObj.getItem_name(),mCurrentDate,"1"));
                
				    mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE,false);
				    Toast.makeText(getActivity(), "Meal has been logged successfully.", Toast.LENGTH_SHORT).show();
				    
				    sendFoodDetailToServer(mFoodObj);
				}
				else
				{
					AldaLorUtils.showDoalogPopUp(getActivity(),"The application requires working internet connection.");
				}
			}
		});
		
		initializeValues();
	}
	
	private void sendFoodDetailToServer(NT_FoodBean mFoodObj)
	{
		// A new task per call, since an AsyncTask instance can execute only once.
		new DetailsUplaoadAsyncTask(mFoodObj).execute();
	}

	public class DetailsUplaoadAsyncTask extends
			AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		private String mResponceStr = "";
		/**
		 * The object passed at construction, which is the static mFoodObj at that moment.
		 */
		private NT_FoodBean mFoodObj;

		public DetailsUplaoadAsyncTask (NT_FoodBean mFoodObj) {
			this.mFoodObj = mFoodObj;
		}

		@Override
		protected void onPreExecute() {

			// Indeterminate, non-cancelable dialog shown on the UI thread until onPostExecute
			// dismisses it.
			mProgressDialog = ProgressDialog
					.show(getActivity(), "","Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			PostMethodInterface commonPost = new CommonPostMethodBridanor();

			// Runs off the UI thread; the server reply is kept only for logging in onPostExecute.
			mResponceStr = commonPost.nut_FoodUpload(mFoodObj);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Logging and dismissing the dialog are the only reactions to the upload result.
			Log.d("Response Str", mResponceStr);
			mProgressDialog.dismiss();
		}
	}

	int roundToWhole(float d) {
		// Math.round on a float rounds halves up to an int: 5.2 gives 5, 2.5 gives 3, -2.5 gives
		// -2.
		return Math.round(d);
	}

	/**
	 * Builds every label from mFoodObj and the current CONVERSION_COUNTER, so calling it again
	 * after the multiplier changes rescales all values. Each nutrient is read as text: null or the
	 * word "null" in any case becomes "N/A"; otherwise it is parsed, multiplied and rounded, e.g.
	 * fat "2.6" with multiplier 2 gives 5.2, shown as "5". Text that fails to parse is shown
	 * unchanged because the exception is swallowed.
	 */
	void initializeValues() {

		// Heading
		String strItemname = mFoodObj.getItem_name();
		// The item name is only checked for null and never scaled.
		if (strItemname == null || strItemname.equalsIgnoreCase("null")) {
			strItemname = "N/A";
		}

		String strItemFat = mFoodObj.getNf_total_fat();
		if (strItemFat == null || strItemFat.equalsIgnoreCase("null")) {
			strItemFat = "N/A";
		} else {
			try {
				strItemFat = String.valueOf(roundToWhole(Float
						.parseFloat(strItemFat) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String strSaturatedFat = mFoodObj.getNf_saturated_fat();
		if (strSaturatedFat == null || strSaturatedFat.equalsIgnoreCase("null")) {
			strSaturatedFat = "N/A";
		} else {
			try {
				strSaturatedFat = String.valueOf(roundToWhole(Float
						.parseFloat(strSaturatedFat) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String strPolyunSaturatedFat = mFoodObj.getNf_polyunsaturated_fat();
		if (strPolyunSaturatedFat == null
				|| strPolyunSaturatedFat.equalsIgnoreCase("null")) {
			strPolyunSaturatedFat = "N/A";
		} else {
			try {
				strPolyunSaturatedFat = String.valueOf(roundToWhole(Float
						.parseFloat(strPolyunSaturatedFat) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String strmonounsaturated = mFoodObj.getNf_monounsaturated_fat();
		if (strmonounsaturated == null
				|| strmonounsaturated.equalsIgnoreCase("null")) {
			strmonounsaturated = "N/A";
		} else {
			try {
				strmonounsaturated = String.valueOf(roundToWhole(Float
						.parseFloat(strmonounsaturated) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String sttrans_fatty_acid = mFoodObj.getNf_trans_fatty_acid();
		if (sttrans_fatty_acid == null
				|| sttrans_fatty_acid.equalsIgnoreCase("null")) {
			sttrans_fatty_acid = "N/A";
		} else {
			try {
				sttrans_fatty_acid = String.valueOf(roundToWhole(Float
						.parseFloat(sttrans_fatty_acid) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String stCholesterol = mFoodObj.getNf_cholesterol();
		if (stCholesterol == null || stCholesterol.equalsIgnoreCase("null")) {
			stCholesterol = "N/A";
		} else {
			try {
				stCholesterol = String.valueOf(roundToWhole(Float
						.parseFloat(stCholesterol) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}
		String stSodium = mFoodObj.getNf_sodium();
		if (stSodium == null || stSodium.equalsIgnoreCase("null")) {
			stSodium = "N/A";
		} else {
			try {
				stSodium = String.valueOf(roundToWhole(Float
						.parseFloat(stSodium) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String stProtein = mFoodObj.getNf_protein();
		if (stProtein == null || stProtein.equalsIgnoreCase("null")) {
			stProtein = "N/A";
		} else {
			try {
				stProtein = String.valueOf(roundToWhole(Float
						.parseFloat(stProtein) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		String stCarbo = mFoodObj.getNf_total_carbohydrate();
		if (stCarbo == null || stCarbo.equalsIgnoreCase("null")) {
			stCarbo = "N/A";
		} else {
			try {
				stCarbo = String.valueOf(roundToWhole(Float
						.parseFloat(stCarbo) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		// Written to the static StrCalories rather than a local, so the dialog handlers later use
		// the scaled value.
		StrCalories = mFoodObj.getNf_calories();
		if (StrCalories == null || StrCalories.equalsIgnoreCase("null")) {
			StrCalories = "N/A";
		} else {
			try {
				StrCalories = String.valueOf(roundToWhole(Float
						.parseFloat(StrCalories) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		txtViewH1.setText(strItemname);
		txtViewTotalfat.setText(strItemFat);

		txtViewSaturated.setText(strSaturatedFat + " g");

		// These three fat values get the gram suffix only when a number is present, leaving "N/A"
		// bare.
		if (!strPolyunSaturatedFat.equalsIgnoreCase("N/A")) {
			txtViewPolyunSaturated.setText(strPolyunSaturatedFat + " g");
		} else {
			txtViewPolyunSaturated.setText(strPolyunSaturatedFat);
		}

		if (!strmonounsaturated.equalsIgnoreCase("N/A")) {
			txtViewMonounSaturated.setText(strmonounsaturated + " g");
		} else {
			txtViewMonounSaturated.setText(strmonounsaturated);
		}

		if (!sttrans_fatty_acid.equalsIgnoreCase("N/A")) {
			txtViewTrans.setText(sttrans_fatty_acid + " g");
		} else {
			txtViewTrans.setText(sttrans_fatty_acid);
		}

		String stSugar = mFoodObj.getNf_sugars();
		if (stSugar == null || stSugar.equalsIgnoreCase("null")) {
			stSugar = "N/A";
		} else {
			try {
				stSugar = String.valueOf(roundToWhole(Float
						.parseFloat(stSugar) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}
		String strFiber = mFoodObj.getNf_dietary_fiber();
		if (strFiber == null || strFiber.equalsIgnoreCase("null")) {
			strFiber = "N/A";
		} else {
			try {
				strFiber = String.valueOf(roundToWhole(Float
						.parseFloat(strFiber) * CONVERSION_COUNTER));
			} catch (Exception e) {
			}
		}

		// Cholesterol and sodium are labelled in milligrams, the remaining values in grams.
		txtViewCholesterol.setText(stCholesterol + " mg");
		txtViewSodium.setText(stSodium + " mg");
		txtViewProtein.setText(stProtein + " g");
		txtViewCarbohydrates.setText(stCarbo + " g");
		txtViewSugar.setText(stSugar + " g");
		txtViewFiber.setText(strFiber + " g");
		txtViewNutFacts.setText(StrCalories);
		mHeading = strItemname;

		// Float concatenation shows the default multiplier as "1.0".
		txtViewNumOfServing.setText(CONVERSION_COUNTER + "");
		hide_keyboard(getActivity());
		 
		txtViewServingSize.setText(mFoodObj.getNf_serving_size_qty() + " "
				+ mFoodObj.getNf_serving_size_unit());

	}

	public static void hide_keyboard(Activity activity) {

		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Check if no view has focus:
		View v = activity.getCurrentFocus();
		// With no focused view a new View stands in so getWindowToken can still be called; that
		// view is not attached to any window.
		if (v == null)
			v = new View(activity);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
