/*
 * Static fields through which one module leaves values for the module it opens next, since modules
 * are shown by key through SlideMenuDelegate and carry no arguments. Each field keeps its last
 * value until it is overwritten, so a reader sees whatever the most recent writer set.
 */
package com.jalvorio.solution.activity.modules;

import com.aldalor.model.AllExerciseBean;
import com.aldalor.model.AllStrengthBean;
import com.aldalor.model.NT_FoodBean;

/**
 * Values the tracker's modules hand to the module they open next.
 */
public class NT_Constants {

	/**
	 * The meal ("Breakfast", "Lunch", "Dinner", "Snacks") or "Water" being added to; foods are
	 * saved under it.
	 */
	public static String ADD_ENTRY_MODULE_TITLE = "";

	/**
	 * The day shown, as an offset from today; food and water are saved under that day.
	 */
	public static int S_F_F_currentDateCounter = 0;

	/**
	 * True when the food detail shows a search result that can be added (with the tick); false
	 * when it shows FOOD_Bean, a food already in the diary.
	 */
	public static boolean Show_TICK = false;
	public static NT_FoodBean FOOD_Bean;

	/**
	 * The value the graph charts (SummaryModule's "Cal_Consumed", "Pro_Consumed", …) and the
	 * day offset it ends on.
	 */
	public static String Graph_Current_Type = "";
	/**
	 * GraphModule charts the seven offsets from this value minus 6 up to this value.
	 */
	public static int Graph_Current_Data_Counter = 0;

	/**
	 * The text the food search shows for a scan.
	 */
	public static String SCANNED_RESULT = "";

	/**
	 * The exercise or strength exercise picked in the list, or null to create a new one.
	 */
	public static AllExerciseBean msAllExercisenBean;
	public static AllStrengthBean msAllStrengthBean;
}
