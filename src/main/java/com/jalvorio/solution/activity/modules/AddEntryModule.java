/*
 * Fragment for choosing a meal slot (breakfast, lunch, dinner, snacks or water) for a day near
 * today. Two arrow buttons move a day offset that drives the header and the public static
 * mCurrentDate. Each slot tap copies that offset and a meal title into static NT_Constants fields.
 * It then asks the host activity, through SlideMenuDelegate, to open the food search or water
 * screen. The host must implement SlideMenuDelegate, since onActivityCreated casts it and taps use
 * the result.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

public class AddEntryModule extends Fragment implements View.OnClickListener{
	
	/**
	 * Day offset passed to AldaLorUtils.getCurrentDate; starts at 0 and the arrow handlers never
	 * leave it outside -1..1.
	 */
	private int currentDateCounter = 0;
	private Button btnViewLeftMenuSlide,btnViewLeftSwipe,btnViewRightswipe;
	private TextView breakfastTxt,lunchTxt,dinnerTxt,snacksTxt,waterTxt,txtViewHeader;
	private SlideMenuDelegate mSlideMenuDelegate;
	/**
	 * Element 1 of getCurrentDate's result, rewritten whenever the shown day changes; being
	 * static, it keeps its last value beyond this fragment's view.
	 */
	public static String mCurrentDate = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_food_entry, container, false);
		initializeGUI(rootView);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException if the host activity does not implement SlideMenuDelegate; the
		// slot handlers below depend on this field.
		mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
	}
	
	private void initializeGUI(View rootView)
	{
		// Element 0 becomes the header text and element 1 the stored date.
		String []str = AldaLorUtils.getCurrentDate(currentDateCounter);
		mCurrentDate = str[1];
		//Breakfast
		breakfastTxt = (TextView) rootView.findViewById(R.id.nut_food_txtViewBreakfast);
		
		//lunch
		lunchTxt = (TextView) rootView.findViewById(R.id.nut_food_txtViewlunch);
		
		//dinner
		dinnerTxt  = (TextView) rootView.findViewById(R.id.nut_food_txtViewDinner);
		
		//snacks
		snacksTxt = (TextView) rootView.findViewById(R.id.nut_food_txtViewSnacks);
		
		//water
		waterTxt = (TextView) rootView.findViewById(R.id.nut_food_txtViewWater);
		
		
		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_add_entry_menuBtn1);
		btnViewLeftSwipe = (Button) rootView.findViewById(R.id.nut_food_leftBtn1);
		btnViewRightswipe = (Button) rootView.findViewById(R.id.nut_food_rightBtn1);
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_food_headerTxt);


		//set onCLick Listeners
		btnViewLeftMenuSlide.setOnClickListener(this);
		breakfastTxt.setOnClickListener(this);
		lunchTxt.setOnClickListener(this);
		dinnerTxt.setOnClickListener(this);
		snacksTxt.setOnClickListener(this);
		waterTxt.setOnClickListener(this);
		
		btnViewLeftSwipe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// step one day back, limited to the range -1..1
				currentDateCounter = currentDateCounter -1;
				// Worked case: at -1 a left tap gives -2, the check fails and the else branch
				// restores -1, so the header and date stay unchanged.
				if(currentDateCounter >-2  && currentDateCounter <2)
				{
					 String []str = AldaLorUtils.getCurrentDate(currentDateCounter);
					 updateHeader(str[0]);
					 mCurrentDate = str[1];
				}
				else
				{
					currentDateCounter = currentDateCounter + 1;
				}
			}
		});
		
		btnViewRightswipe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// step one day forward, limited to the range -1..1
				currentDateCounter = currentDateCounter +1;
				 if(currentDateCounter >-2  && currentDateCounter <2)
				 {
					 String []str = AldaLorUtils.getCurrentDate(currentDateCounter);
					 updateHeader(str[0]);
					 mCurrentDate = str[1];
				 }
				 else
				 {
					 currentDateCounter = currentDateCounter -1;
				 }

				
			}
		});
		
		updateHeader(str[0]);
	}
	@Override
	public void onClick(View v) {
		
		// Copied on every tap, so the detail screen's tick handler dates the entry by the day
		// shown here.
		NT_Constants.S_F_F_currentDateCounter = currentDateCounter;
		if(v == breakfastTxt)
		{
			NT_Constants.ADD_ENTRY_MODULE_TITLE = "Breakfast";
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE, false);
		}
		else if(v == lunchTxt)
		{
			NT_Constants.ADD_ENTRY_MODULE_TITLE = "Lunch";
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE, false);
		}
		else if(v == dinnerTxt)
		{
			NT_Constants.ADD_ENTRY_MODULE_TITLE = "Dinner";
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE, false);
		}
		else if(v == snacksTxt)
		{
			NT_Constants.ADD_ENTRY_MODULE_TITLE = "Snacks";
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_SEARCH_MODULE, false);
		}
		else if(v == waterTxt)
		{
			NT_Constants.ADD_ENTRY_MODULE_TITLE = "Water";
			mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.WATER_MODULE, false);	
		}
		else if(v == btnViewLeftMenuSlide)
		{
			// The menu button toggles the slide menu through the static activity reference rather
			// than the delegate.
			NutritionTrackerHome.nutritionTrackerHome.toggle();
		}
		
	}

	
	private void updateHeader(String header)
	{
		txtViewHeader.setText(header);
	}
}
