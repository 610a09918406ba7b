package com.aldalor.controller;

import com.aldalor.model.NT_FoodBean;

import java.io.File;

/**
 * Every call returns the server reply as a String. Numeric values such as height, age, weight and
 * coordinates are passed as Strings too, so any formatting is the caller's job.
 */
public interface PostMethodInterface {

	public String registerUser(String username, String email, String password,
			String phone, String height, String waist, String age,
			String gender, String unit, String am, String dis);

	public String edit_profile(String userId, String username, String email,
			String phone, String height, String waist, String age,
			String gender, String unit, String am, String dis);
	/**
	 * This overload differs from the one above only by the trailing ProfilePic argument.
	 */
	public String edit_profile(String userId, String username, String email,
			String phone, String height, String waist, String age,
			String gender, String unit, String am, String dis,String ProfilePic);

	public String weigh_me(String userId, String wait_kgs, String wait_date);

	public String graph_show(String studId, String weight);

	public String calendar(String userId, String weight);

	/**
	 * The order of the parameters is not checked by the compiler, because all of them are Strings.
	 */
	public String surdery_details(String studId, String weight, String notes,
			String aes);

	public String appointment(String name, String email, String cond,
			String date, String time, String phone, String selection);

	public String invitation(String userId, String personName, String email);

	public String seminarEmail(String userID, String clinicId);

	public String supportGroup(String userId, String groupName);
	public String supportGroupForAddloin(String userId, String groupName);
	public String myJourney(String rid);

	public String bariatric(String userId);

	public String contact_john(String usrId);

	public String allReadyExistgetUser(String username, String email,
			String password, String cPassword);

	public String autoLoginForPN(String regId, String useId, String unReadCount);

	public String ditician(String userid);

	public String leader_board_monthly(String userid);

	public String leader_board_weekly(String userid);

	public String leader_board_yesterday(String userid);

	public String leader_board_today(String userid);

	public String user_board(String userid, String point);

	public String user_board_monthly(String userid, String point);

	public String user_board_weekly(String userid, String point);

	public String user_board_today(String userid, String point);

	public String surgeons(String userId);

	public String mainMenu(String userId, String userlocation);

	public String map(String latitude);

	public String receips(String status);

	public String localNotification(String userId, String registrationId);

	public String foodImagesPost(String img);

	/**
	 * Together with nut_FoodSearch, this is one of the two calls that take an int, for the page or
	 * search type.
	 */
	public String nut_UPCFoodSearch(String upc, int page);

	public String nut_FoodUpload(NT_FoodBean foodUploadBean);

	/**
	 * Takes a serving id together with a whole bean, unlike most calls, which take flat strings.
	 */
	public String nut_FoodServing(String serving_Id, NT_FoodBean foodBean);

	public String nut_WaterUpload(String quanity, String unit);

	public String nut_FoodSearch(String keyword, int type);

	/**
	 * This is the only call that takes a File, passed together with the text to share.
	 */
	public String nut_shareData(File sharepath, String text);

}
