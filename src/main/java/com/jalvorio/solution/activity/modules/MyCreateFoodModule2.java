/*
 * Collects the nutrition facts of one serving for a custom food and joins them with the name,
 * brand and serving left in MyCreateFoodModule's static fields. Save stores the result as one of
 * My Foods. Only calories are required, because getValue turns every other empty fact into "0".
 * After the database call, Save hides the keyboard, shows a toast and asks the host for the food
 * search. This screen must therefore be reached after MyCreateFoodModule's Next has filled those
 * fields.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

/**
 * Second step of creating one of "My Foods": the nutrition facts of one serving. Save stores the
 * food, with the name, brand and serving from MyCreateFoodModule, among My Foods and returns to
 * the food search.
 */
public class MyCreateFoodModule2 extends Fragment {

	private Button btnViewLeftMenuSlide, btnViewSave;
	private EditText edtViewCalories, edtViewFat, edtViewSaturatedFat, edtViewPolyFat,
			edtViewMonoFat, edtViewTransFat, edtViewCholesterol, edtViewSodium, edtViewCarbs,
			edtViewFiber, edtViewSugars, edtViewProtein;
	private SlideMenuDelegate mSlideMenuDelegate;
	private DatabaseHandler mDataHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_my_food2, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void initializeGUI(View rootView) {
		// Fetched from DatabaseHandler's static factory with the activity; it is used only on
		// save.
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_my_food2_menuBtn);
		btnViewSave = (Button) rootView.findViewById(R.id.nut_my_food2_saveBtn);
		edtViewCalories = (EditText) rootView.findViewById(R.id.nut_my_food2_calEdt);
		edtViewFat = (EditText) rootView.findViewById(R.id.nut_my_food2_fatEdt);
		edtViewSaturatedFat = (EditText) rootView.findViewById(R.id.nut_my_food2_satFatEdt);
		edtViewPolyFat = (EditText) rootView.findViewById(R.id.nut_my_food2_polyFatEdt);
		edtViewMonoFat = (EditText) rootView.findViewById(R.id.nut_my_food2_monoFatEdt);
		edtViewTransFat = (EditText) rootView.findViewById(R.id.nut_my_food2_transFatEdt);
		edtViewCholesterol = (EditText) rootView.findViewById(R.id.nut_my_food2_cholesterolEdt);
		edtViewSodium = (EditText) rootView.findViewById(R.id.nut_my_food2_sodiumEdt);
		edtViewCarbs = (EditText) rootView.findViewById(R.id.nut_my_food2_carbEdt);
		edtViewFiber = (EditText) rootView.findViewById(R.id.nut_my_food2_fiberEdt);
		edtViewSugars = (EditText) rootView.findViewById(R.id.nut_my_food2_sugarEdt);
		edtViewProtein = (EditText) rootView.findViewById(R.id.nut_my_food2_proteinEdt);

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calories are the one fact that cannot be left empty; the check runs before any
				// object is built, so a failure saves nothing.
				if (edtViewCalories.getText().toString().trim().equals("")) {
					AldaLorUtils.showDoalogPopUp(getActivity(), "Please enter calories.");
					return;
				}
				// The food gets its own item id, under which the diary, recent and frequent
				// lists keep it.
				NT_FoodBean foodObj = new NT_FoodBean("", "my_" + System.currentTimeMillis(),
						MyCreateFoodModule.sFoodName, "", MyCreateFoodModule.sBrandName,
						getValue(edtViewCalories), getValue(edtViewFat),
						getValue(edtViewSaturatedFat), getValue(edtViewTransFat),
						getValue(edtViewPolyFat), getValue(edtViewMonoFat),
						getValue(edtViewCholesterol), getValue(edtViewSodium),
						getValue(edtViewCarbs), getValue(edtViewSugars), getValue(edtViewProtein),
						MyCreateFoodModule.sServingQty, MyCreateFoodModule.sServingUnit, "", "", "",
						"", "", "", "", "1", getValue(edtViewFiber));
				mDataHandler.addMyFood2(foodObj, getActivity());
				AddFoodDetailModule.hide_keyboard(getActivity());
				Toast.makeText(getActivity(), "Food has been saved to My Foods.", Toast.LENGTH_SHORT).show();
				// toggle false keeps the menu shut while returning to the search.
				mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE, false);
			}
		});
	}

	/**
	 * A fact left empty counts as 0.
	 */
	private String getValue(EditText edtView) {
		// Values are kept as trimmed text and are not checked as numbers, so any non-empty entry
		// is saved as typed.
		String value = edtView.getText().toString().trim();
		return value.equals("") ? "0" : value;
	}
}
