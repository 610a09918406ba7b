package com.jalvorio.solution.activity.delegates;

/**
 * Implemented by the activity that hosts the tracker's modules (NutritionTrackerHome): the
 * modules and the sliding menu ask it to show another module.
 */
public interface SlideMenuDelegate {

	/**
	 * Shows the module named by key (one of NutritionTrackerHome's module names); with toggle the
	 * sliding menu is toggled as well.
	 */
	public void moveToFragment(String key, boolean toggle);

}
