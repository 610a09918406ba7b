/*
 * Collects the first half of a new custom food and passes it on through static fields, because the
 * next screen is opened by key and carries no arguments. Next checks the entries, copies them into
 * sFoodName, sBrandName, sServingQty and sServingUnit, hides the keyboard and asks the host to
 * show MyCreateFoodModule2. That screen reads these fields when it saves, so this one must have
 * filled them first.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.aldalor.activity.R;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

/**
 * First step of creating one of "My Foods": its name, brand and serving. Next keeps them in the
 * static fields below and opens MyCreateFoodModule2 for the nutrition facts.
 */
public class MyCreateFoodModule extends Fragment {

	/**
	 * Static, so they outlive this fragment and keep the last accepted values until Next succeeds
	 * again.
	 */
	public static String sFoodName = "", sBrandName = "", sServingQty = "", sServingUnit = "";

	private Button btnViewLeftMenuSlide, btnViewNext;
	private EditText edtViewName, edtViewBrand, edtViewServingQty, edtViewServingUnit;
	private SlideMenuDelegate mSlideMenuDelegate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_my_food, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host cast every module makes; it must be set before Next is pressed.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	private void initializeGUI(View rootView) {
		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_my_food_menuBtn);
		btnViewNext = (Button) rootView.findViewById(R.id.nut_my_food_nextBtn);
		edtViewName = (EditText) rootView.findViewById(R.id.nut_my_food_nameEdt);
		edtViewBrand = (EditText) rootView.findViewById(R.id.nut_my_food_brandEdt);
		edtViewServingQty = (EditText) rootView.findViewById(R.id.nut_my_food_servingQtyEdt);
		edtViewServingUnit = (EditText) rootView.findViewById(R.id.nut_my_food_servingUnitEdt);

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strName = edtViewName.getText().toString().trim();
				String strQty = edtViewServingQty.getText().toString().trim();
				String strUnit = edtViewServingUnit.getText().toString().trim();
				// The name is checked first, then both serving fields; the brand may stay empty
				// and is kept as "".
				if (strName.equals("")) {
					AldaLorUtils.showDoalogPopUp(getActivity(), "Please enter food name.");
				} else if (strQty.equals("") || strUnit.equals("")) {
					AldaLorUtils.showDoalogPopUp(getActivity(), "Please enter serving size.");
				} else {
					// Fields are written only after every check passes, so a rejected entry leaves
					// the earlier values in place.
					sFoodName = strName;
					sBrandName = edtViewBrand.getText().toString().trim();
					sServingQty = strQty;
					sServingUnit = strUnit;
					AddFoodDetailModule.hide_keyboard(getActivity());
					// toggle false, because the menu plays no part in moving between the two
					// steps.
					mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.MY_CREATE_FOOD_MODULE_2, false);
				}
			}
		});
	}
}
