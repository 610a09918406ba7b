package com.aldalor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * It's common preference class which is use to all preference related work
 * 
 * @see CacheUtils 
 *
 */

public class PreferenceUtils {
	
	// Define String
	private static final String EMPTY_STRING = "";
	
	// Shared Preference variable defines
	public static String BARI_SHARED_PREFERENCE = "BARI_SHARED_PREFERENCE";
	/**
	 * These keys are stored in the file named by BARI_SHARED_PREFERENCE. That field is public and
	 * non-final and is read on every call, so assigning it elsewhere sends all later reads and
	 * writes in this class to another file. The file is separate from the one CacheUtils uses.
	 */
	private static final String USER_NAME = "User_Name";
	private static final String USER_LAST_NAME = "User_Last_Name";
	private static final String USER_EMAIL = "User_Email";
	private static final String SEEKBAR_VALUE = "SeekBar_Value";
	private static final String USER_PHONE = "User_Phone";
	private static final String USER_START_WEIGHT = "User_Start_Weight";
	
	/**
     * Store a name string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for user name
     */
	public static void setUserName(Context context, String val) {
		// commit() writes synchronously and its result is discarded. A null val removes the key,
		// so getUserName then returns the empty default.
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_NAME, val).commit();
	}

	/**
     * Retrieve a name string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserName(Context, String)
     * @return String
     */
	public static String getUserName(Context context) {
		// This reads the file the setter wrote. A name that
		// was never set comes back as an empty string, not null.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_NAME, EMPTY_STRING);
	}
	
	/**
     * Store a last name string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param value is use for user last name
     */
	public static void setUserLastName(Context context, String value) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_LAST_NAME, value).commit();	
	}

	/**
     * Retrieve a last name string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserLastName(Context, String)
     * @return String
     */
	public static String getUserLastName(Context context) {
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_LAST_NAME, EMPTY_STRING);
	}
	
	/**
     * Store a email string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for user email
     */
	public static void setUserEmail(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_EMAIL, val).commit();
	}
	
	/**
     * Store a seekbar value string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param seekBarCurrentValue is use for user seekbar value
     */
	public static void setSeekBarValue(Context context,
			String seekBarCurrentValue) {
		// The seekbar position is stored as text, and an unset value reads back as an empty
		// string. Integer.parseInt would throw on that, so callers must check before converting.
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(SEEKBAR_VALUE, seekBarCurrentValue).commit();
	}

	/**
     * Retrieve a seekbar value string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setSeekBarValue(Context, String)
     * @return String
     */
	public static String getSeekBarValue(Context context) {
		// This returns an empty string when no seekbar value was saved.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(SEEKBAR_VALUE, EMPTY_STRING);
	}

	/**
     * Retrieve a email string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserEmail(Context, String)
     * @return String
     */
	public static String getUserEmail(Context context) {
		// This returns an empty string when no email was stored.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_EMAIL, EMPTY_STRING);
	}
	
	/**
     * Store a phone string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for user phone
     */
	public static void setUserPhone(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_PHONE, val).commit();
	}

	/**
     * Retrieve a phone string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserPhone(Context, String)
     * @return String
     */
	public static String getUserPhone(Context context) {
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_PHONE, EMPTY_STRING);
	}
	
	/**
     * Store a start weight string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param value is use for user start weight
     */
	public static void setUserStartWeight(Context context,String value) {
		// The start weight is kept as text exactly as given. No numeric check is made here.
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_START_WEIGHT, value).commit();	
	}

	/**
     * Retrieve a start weight string from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserStartWeight(Context, String)
     * @return String
     */
	public static String getUserStartWeight(Context context) {
		// An unset start weight comes back as an empty string, which numeric parsing would reject.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_START_WEIGHT, EMPTY_STRING);
	}
}
