package com.aldalor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;

import java.util.ArrayList;

/**
 * It's common cache utils class which is use to all cache related work
 * 
 * @see PreferenceUtils 
 *
 */
public class CacheUtils {
	// Define String
	private static final String EMPTY_STRING = "";
	
	// Cache preference variable define
	private static final String BARI_SHARED_PREFERENCE = "BARI_CACHE_PREFERENCE";
	/**
	 * Each value below is the key its entry is stored under on the device. Changing a value leaves
	 * data saved under the old key unread by these methods. All these keys live in the file named
	 * by BARI_SHARED_PREFERENCE in this class, which is a different file from the one
	 * PreferenceUtils uses, so the same key name in both classes would not collide.
	 */
	private static final String CACHE_DASHBORD = "CACHE_DASHBORD";
	private static final String ABOUT_US_DATA = "ABOUT_US_DATA";
	private static final String FAQ_DATA = "FAQ_DATA";
	private static final String WEIGHT_LOSS_SURGERY_DATA = "WEIGHT_LOSS_SURGERY_DATA";
	private static final String CONTACT_SURGEN_DATA = "CONTACT_SURGEN_DATA";
	private static final String RECIPE_DATA = "RECIPE_DATA";
	private static final String ASK_FOR_DIETITIAN_DATA = "ASK_FOR_DIETITIAN_DATA";
	private static final String CONTACT_DOCTOR_DATA = "CONTACT_DOCTOR_DATA";
	private static final String TIMELINE_GALLERY_DATA = "TIMELINE_GALLERY_DATA";
	private static final String MY_JOURNEY_DATA = "MY_JOURNEY_DATA";
	private static final String VITAMIN_SUPPLEMENT_DATA = "VITAMIN_SUPPLEMENT_DATA";
	private static final String USER_SURGERY_DATA = "USER_SURGERY_DATA";
	private static final String GRAPH_DATA = "GRAPH_DATA";
	private static final String LEADERBOARD_DATA = "LEADERBOARD_DATA";
	private static final String USERBOARD_DATA = "USERBOARD_DATA";
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setDashbordData(Context context, String val) {
		// commit() writes to disk synchronously on the calling thread, and its boolean result is
		// discarded, so the caller gets no signal about the outcome. Passing null as val removes
		// the key, and the matching getter then falls back to the empty-string default. Every
		// setter in this class follows this pattern.
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CACHE_DASHBORD, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see #setDashbordData(Context, String)
     * @return ArrayList<String[]>
     */
	@SuppressWarnings("unused")
	public static ArrayList<String[]> getDashbordData(Context context) {
		// This opens the same file the setter
		// wrote. A key that was never written yields EMPTY_STRING.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(CACHE_DASHBORD, EMPTY_STRING);
		ArrayList<String[]> mainmenuModelParse = null;
		
		// Only non-empty text reaches the parser. A never-written, removed or empty entry makes
		// this method return null rather than an empty list, so callers must check for null.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			// A new parser is created on every call and nothing is kept between calls, so each
			// read parses the stored JSON again.
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			mainmenuModelParse = commonMethodPars.getMainmenuModelParse(result);
		}
		
		// This is null when nothing is cached; otherwise it is whatever getMainmenuModelParse
		// returned for the stored text.
		return mainmenuModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setAboutUsData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(ABOUT_US_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setAboutUsData(Context, String)
     * @return String
     */
	public static String getAboutUsData(Context context) {
		// The text is returned unparsed. An empty string means nothing is stored, so callers must
		// handle that case before parsing.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(ABOUT_US_DATA, EMPTY_STRING);
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setFaqData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(FAQ_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setFaqData(Context, String)
     * @return String
     */
	public static String getFaqData(Context context) {
		// This is returned as raw text, with an empty string when unset, just like the about-us
		// entry.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(FAQ_DATA, EMPTY_STRING);
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setWeightLossSurgeryData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(WEIGHT_LOSS_SURGERY_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setWeightLossSurgeryData(Context, String)
     * @return String
     */
	public static String getWeightLossSurgeryData(Context context) {
		// This is raw text, empty when nothing is cached under WEIGHT_LOSS_SURGERY_DATA.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(WEIGHT_LOSS_SURGERY_DATA, EMPTY_STRING);
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setContactSurgenData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CONTACT_SURGEN_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see Surgeons_Bean
     * @see #setContactSurgenData(Context, String)
     * @return ArrayList<Surgeons_Bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<Surgeons_Bean> getContactSurgenData(Context context) {
		// This is read from the cache file written by setContactSurgenData. A missing key gives
		// the empty default.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(CONTACT_SURGEN_DATA, EMPTY_STRING);
		ArrayList<Surgeons_Bean> surgeonsModelParse = null;
		
		// When nothing is cached, parsing is skipped and the method returns null, not an empty
		// list.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			surgeonsModelParse = commonMethodPars.getSurgeonsModelParse(result);
		}
		
		return surgeonsModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setRecipeData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(RECIPE_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see #setRecipeData(Context, String)
     * @return ArrayList<String[]>
     */
	@SuppressWarnings("unused")
	public static ArrayList<String[]> getRecipeData(Context context) {
		// This reads the same file as setRecipeData.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(RECIPE_DATA, EMPTY_STRING);
		ArrayList<String[]> receipsModelParse = null;
		
		// An empty or never-written entry skips getReceipsModelParse and leaves the result null.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			receipsModelParse = commonMethodPars.getReceipsModelParse(result);
		}
		
		return receipsModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setAskForDietitianData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(ASK_FOR_DIETITIAN_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see Ditician_Bean
     * @see #setAskForDietitianData(Context, String)
     * @return ArrayList<Ditician_Bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<Ditician_Bean> getAskForDietitianData(Context context) {
		// A missing ASK_FOR_DIETITIAN_DATA key yields EMPTY_STRING.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(ASK_FOR_DIETITIAN_DATA, EMPTY_STRING);
		ArrayList<Ditician_Bean> diticianModelParse = null;
		
		// Callers receive null, not an empty list, when no dietitian data has been cached.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			diticianModelParse = commonMethodPars.getDiticianModelParse(result);
		}
		
		return diticianModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setContactDoctorData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(CONTACT_DOCTOR_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see Contact_John_Bean
     * @see #setContactDoctorData(Context, String)
     * @return ArrayList<Contact_John_Bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<Contact_John_Bean> getContactDoctorData(Context context) {
		// This is read back from the key that setContactDoctorData writes.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(CONTACT_DOCTOR_DATA, EMPTY_STRING);
		ArrayList<Contact_John_Bean> contactJohnModelParse = null;
		
		// This returns null when nothing is stored. Otherwise getContactJohnModelParse decides the
		// list contents.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			contactJohnModelParse = commonMethodPars.getContactJohnModelParse(result);
		}
		
		return contactJohnModelParse;
	}

	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setTimeLineGalleryData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(TIMELINE_GALLERY_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see MyJourney_bean
     * @see #setTimeLineGalleryData(Context, String)
     * @return ArrayList<MyJourney_bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<MyJourney_bean> getTimeLineGalleryData(
			Context context) {
		
		// The timeline gallery, my journey and user surgery entries are stored under separate keys
		// but all decoded by getMyjourneyModelParse. Each stored string must therefore be in the
		// form that parser accepts.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(TIMELINE_GALLERY_DATA, EMPTY_STRING);
		ArrayList<MyJourney_bean> myjourneyModelParse = null;
		
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			// This uses the same parser as getMyJourneyData and getUserSurgeryData.
			myjourneyModelParse = commonMethodPars.getMyjourneyModelParse(result);
		}
		
		return myjourneyModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setMyJourneyData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(MY_JOURNEY_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see MyJourney_bean
     * @see #setMyJourneyData(Context, String)
     * @return ArrayList<MyJourney_bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<MyJourney_bean> getMyJourneyData(Context context) {
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(MY_JOURNEY_DATA, EMPTY_STRING);
		ArrayList<MyJourney_bean> myjourneyModelParse = null;
		
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			// This entry is decoded by the same parser used for the timeline gallery data.
			myjourneyModelParse = commonMethodPars.getMyjourneyModelParse(result);
		}
		
		return myjourneyModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setVitaminSupplementData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(VITAMIN_SUPPLEMENT_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setVitaminSupplementData(Context, String)
     * @return String
     */
	public static String getVitaminSupplementData(Context context) {
		// This is returned unparsed, with an empty string when unset.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(VITAMIN_SUPPLEMENT_DATA, EMPTY_STRING);
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setUserSurgeryData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USER_SURGERY_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see ArrayList
     * @see MyJourney_bean
     * @see #setUserSurgeryData(Context, String)
     * @return ArrayList<MyJourney_bean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<MyJourney_bean> getUserSurgeryData(Context context) {
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USER_SURGERY_DATA, EMPTY_STRING);
		ArrayList<MyJourney_bean> myjourneyModelParse = null;
		
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			// The user surgery text is also parsed into MyJourney_bean items, not into a separate
			// bean type.
			myjourneyModelParse = commonMethodPars.getMyjourneyModelParse(result);
		}
		
		return myjourneyModelParse;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setGraphData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(GRAPH_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setGraphData(Context, String)
     * @return String
     */
	public static String getGraphData(Context context) {
		// This is raw text, with an empty string when GRAPH_DATA was never written or was removed.
		return context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(GRAPH_DATA, EMPTY_STRING);
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setLeaderBoardData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(LEADERBOARD_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setLeaderBoardData(Context, String)
     * @return ArrayList<LeaderBoardTodayBean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<LeaderBoardTodayBean> getLeaderBoardData(Context context) {
		// The text comes from setLeaderBoardData, with an empty string when absent.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(LEADERBOARD_DATA, EMPTY_STRING);
		ArrayList<LeaderBoardTodayBean> leaderBoardToday = null;
		
		// Callers receive null instead of an empty list when no leaderboard data is cached.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			leaderBoardToday = commonMethodPars.getLeaderBoardToday(result);
		}
		
		return leaderBoardToday;
	}
	
	/**
     * Store a new json string to the application {@link SharedPreferences}.
     * 
     * @param context use to Application context
     * @param val is use for the json String to cache
     */
	public static void setUserBoardData(Context context, String val) {
		SharedPreferences sp = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE);
		sp.edit().putString(USERBOARD_DATA, val).commit();
	}

	/**
     * Retrieve a json String from the application {@link SharedPreferences}.
     *
     * @param context use to Application context
     * @see #setUserBoardData(Context, String)
     * @return ArrayList<UserBoardTodayBean>
     */
	@SuppressWarnings("unused")
	public static ArrayList<UserBoardTodayBean> getUserBoardData(Context context) {
		// The text comes from setUserBoardData, with an empty string when absent.
		String result = context.getSharedPreferences(BARI_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(USERBOARD_DATA, EMPTY_STRING);
		ArrayList<UserBoardTodayBean> userBoardToday = null;
		
		// Parsing runs only for non-empty text. Otherwise the method returns null.
		if (!result.equalsIgnoreCase(EMPTY_STRING)) {
			BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
			userBoardToday = commonMethodPars.getUserBoardToday(result);
		}
		
		return userBoardToday;
	}
}
