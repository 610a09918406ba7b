/*
 * Holds static fields that several screens read and write; they start empty or null and last only
 * as long as the process.
 */
package com.aldalor.constants;

import android.app.Activity;

/**
 * Values shared by the screens for the life of the process.
 */
public class AldaLorConstants {

	/**
	 * The signed-in user's id, copied from the preferences by DashboardActivity and sent with the
	 * main-menu request.
	 */
	public static String USER_ID = "";

	/**
	 * The open exercise and strength screens, kept so that saving a log entry on a detail screen
	 * can finish both the detail screen and the list screen under it.
	 */
	public static Activity msExerciseActivity;
	public static Activity msExerciseDetailActivity;
	public static Activity msStrengthActivity;
	public static Activity msStrengthDetailActivity;
}
