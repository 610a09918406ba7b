/*
 * Declares the parsing contract that turns a response string into lists for the app's screens.
 * Some methods return rows as String arrays and the rest return typed beans from
 * com.aldalor.model. Every method takes the response as a String argument, and only
 * getLocalNotificationParse also takes an Android Context. Implementations decide how the text is
 * split into entries.
 */
package com.aldalor.controller;

import android.content.Context;

import com.aldalor.model.Calendar_Bean;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.LocalEventBean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;

import java.util.ArrayList;

public interface BridaNor_ParseMethodInterface {
	/**
	 * Methods that return ArrayList<String[]> leave the meaning and length of each array to the
	 * implementation and its callers, because this contract does not fix either.
	 */
	public ArrayList<String[]> getRegistrationModelParse(String response);

	public ArrayList<String[]> getWeighMeModelParse(String response);

	public ArrayList<Calendar_Bean> getCalendarModelParse(String response);

	public ArrayList<Graph_Bean> getGraph(String response);

	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String response);

	/**
	 * This has the same argument and result type as getSurgeonsModelParse, so implementations must
	 * keep the two apart by name alone.
	 */
	public ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(
			String response);

	public ArrayList<String[]> getMainmenuModelParse(String response);

	public ArrayList<String[]> getBariatricModelParse(String response);

	public ArrayList<String[]> getEditProfileModelParse(String response);

	public ArrayList<String[]> getAppointmentModelParse(String response);

	public ArrayList<String[]> getInvitationModelParse(String response);

	public ArrayList<String[]> getReceipsModelParse(String response);

	public ArrayList<Contact_John_Bean> getContactJohnModelParse(String response);

	public ArrayList<Ditician_Bean> getDiticianModelParse(String response);

	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(String response);

	public ArrayList<UserBoardTodayBean> getUserBoardToday(String response);

	public ArrayList<Map_Bean> getMapModelParse(String response);

	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String response);

	/**
	 * This is the only method here that needs a Context, so callers must pass one with the
	 * response.
	 */
	public ArrayList<LocalEventBean> getLocalNotificationParse(Context context,
			String response);

	public ArrayList<String[]> getaddToJoin(String response);

}
