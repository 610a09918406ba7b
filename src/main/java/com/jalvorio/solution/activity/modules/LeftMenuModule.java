/*
 * Shows the sliding menu's buttons and turns each press into a request to the host activity to
 * show one module. The host is reached through SlideMenuDelegate, fetched once the activity
 * exists. Every request passes toggle true, so the menu closes as the module opens. The buttons
 * are bound in onCreateView and all share this fragment as their listener.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldalor.activity.R;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

/**
 * The sliding menu behind the tracker: one button per module, each showing that module and
 * closing the menu.
 */
public class LeftMenuModule extends Fragment implements View.OnClickListener {

	private Button btnViewSummary, btnViewFoodDiary, btnViewGoal, btnViewWater, btnViewShare,
			btnViewTrends;
	/**
	 * Set in onActivityCreated and null before it.
	 */
	private SlideMenuDelegate mSlideMenuDelegate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_left_menu, container, false);
		btnViewSummary = (Button) rootView.findViewById(R.id.nut_left_menu_summaryBtn);
		btnViewFoodDiary = (Button) rootView.findViewById(R.id.nut_left_menu_diaryBtn);
		btnViewGoal = (Button) rootView.findViewById(R.id.nut_left_menu_goalBtn);
		btnViewWater = (Button) rootView.findViewById(R.id.nut_left_menu_waterBtn);
		btnViewShare = (Button) rootView.findViewById(R.id.nut_left_menu_shareBtn);
		btnViewTrends = (Button) rootView.findViewById(R.id.nut_left_menu_trendsBtn);

		btnViewSummary.setOnClickListener(this);
		btnViewFoodDiary.setOnClickListener(this);
		btnViewGoal.setOnClickListener(this);
		btnViewWater.setOnClickListener(this);
		btnViewShare.setOnClickListener(this);
		btnViewTrends.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement SlideMenuDelegate.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by reference, so a click from any other view does nothing.
		if (v == btnViewSummary) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.SUMMARY_MODULE, true);
		} else if (v == btnViewFoodDiary) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, true);
		} else if (v == btnViewGoal) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.GOAL_MODULE, true);
		} else if (v == btnViewWater) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.WATER_MODULE, true);
		} else if (v == btnViewShare) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.SHARE_MODULE, true);
		} else if (v == btnViewTrends) {
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.TRENDS_MODULE, true);
		}
	}
}
