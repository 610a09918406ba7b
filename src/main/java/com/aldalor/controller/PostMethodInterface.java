/*
 * Declares the calls the app makes for its features, from registration and profile edits through
 * weigh-ins, calendars, leader boards and the nutrition food, water and upload calls. Each method
 * takes plain values (Strings, ints, an NT_FoodBean or a File) and returns a single String.
 * Callers handle that result text themselves.
 */
package com.aldalor.controller;

import com.aldalor.model.NT_FoodBean;

import java.io.File;

public interface PostMethodInterface {

	/**
	 * All eleven parameters are Strings, so a call with two arguments swapped still compiles. Keep
	 * the order clinicId, firstName, lastName, email, phone, startWeight, targetWeight, journey,
	 * deviceType, deviceToken, contactMe.
	 */
	public String registerUser(String clinicId, String firstName, String lastName,
			String email, String phone, String startWeight, String targetWeight,
			String journey, String deviceType, String deviceToken, String contactMe);

	/**
	 * This is the eleven-argument form without a location id. A call with twelve Strings resolves
	 * to the overload below, which takes locationId second, so every later argument shifts by one
	 * place.
	 */
	public String edit_profile(String clinicId, String userId, String firstName,
			String lastName, String email, String phone, String startWeight,
			String targetWeight, String surgeryDate, String surgeryType, String journey);
	/**
	 * This overload also takes the location id, right after the clinic id.
	 */
	public String edit_profile(String clinicId, String locationId, String userId,
			String firstName, String lastName, String email, String phone, String startWeight,
			String targetWeight, String surgeryDate, String surgeryType, String journey);

	public String weigh_me(String userId, String date, String weight);

	public String graph_show(String clinicId, String userId);

	public String calendar(String clinicId, String month);

	public String surdery_details(String userId, String weight, String notes,
			String aes);

	public String appointment(String name, String email, String cond,
			String date, String time, String phone, String selection);

	public String invitation(String clinicId, String userId, String eventId);

	public String seminarEmail(String clinicId, String userId);

	public String supportGroup(String clinicId, String menuId);
	public String supportGroupForAddloin(String clinicId, String email);
	public String myJourney(String userId);

	public String bariatric(String clinicId);

	public String contact_john(String clinicId);

	public String allReadyExistgetUser(String clinicId, String email,
			String deviceToken, String deviceType);

	/**
	 * This takes the device type before the token, the reverse of allReadyExistgetUser, which
	 * takes the token before the type.
	 */
	public String autoLoginForPN(String deviceType, String deviceToken, String userId);

	public String ditician(String clinicId);

	/**
	 * The leader_board_* calls take only a clinic id, while the user_board_* calls below also need
	 * a user id.
	 */
	public String leader_board_monthly(String clinicId);

	public String leader_board_weekly(String clinicId);

	public String leader_board_yesterday(String clinicId);

	public String leader_board_today(String clinicId);

	public String user_board(String clinicId, String userId);

	public String user_board_monthly(String clinicId, String userId);

	public String user_board_weekly(String clinicId, String userId);

	public String user_board_today(String clinicId, String userId);

	public String surgeons(String clinicId);

	public String mainMenu(String clinicId, String userId);

	public String map(String clinicId);

	public String receips(String clinicId);

	public String localNotification(String clinicId, String month);

	public String foodImagesPost(String img);

	/**
	 * The page is an int, unlike the String parameters used almost everywhere else here.
	 */
	public String nut_UPCFoodSearch(String upc, int page);

	public String nut_FoodUpload(NT_FoodBean foodUploadBean);

	/**
	 * This takes a serving id next to the bean, whereas nut_FoodUpload takes the bean alone.
	 */
	public String nut_FoodServing(String serving_Id, NT_FoodBean foodBean);

	public String nut_WaterUpload(String quanity, String unit);

	/**
	 * The type is an int whose values are interpreted only by the implementation.
	 */
	public String nut_FoodSearch(String keyword, int type);

	/**
	 * This is the only call that takes a File, passed together with the name to send it under.
	 */
	public String nut_shareData(File shareFile, String fileName);

}
