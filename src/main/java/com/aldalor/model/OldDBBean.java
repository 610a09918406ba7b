/*
 * Groups six record lists, one per model type, into a single holder object with a getter and
 * setter for each list and no other logic. Setting a list stores the caller's reference, and the
 * getter hands back that same reference, so changes made on either side show in the other.
 */
package com.aldalor.model;

import java.util.ArrayList;

public class OldDBBean {

	private ArrayList<NT_GoalBean> mArrayListGoalBean;
	private ArrayList<NT_SearchBean> mArrayListSearchBean;
	private ArrayList<NT_UserInfoBean> mArrayListUserInfoBean;
	private ArrayList<NT_WaterBean> mArrayListWaterBean;
	private ArrayList<NT_FoodBean> mArrayListMyFoodBean;
	private ArrayList<NT_FoodBean> mArrayListFoodBean;

	/**
	 * Leaves every list null, so a getter returns null until its matching setter has been called.
	 */
	public OldDBBean() {

	}

	/**
	 * The meal and my-meal lists share the NT_FoodBean element type, so passing one where the
	 * other belongs compiles without error.
	 */
	public void setMealTableRecords(ArrayList<NT_FoodBean> mealTableRecords) {
		this.mArrayListFoodBean = mealTableRecords;
	}


	public ArrayList<NT_FoodBean> getMealTableRecords() {
		return mArrayListFoodBean;
	}

	public void setMyMealTableRecords(ArrayList<NT_FoodBean> myMealTableRecords) {
		this.mArrayListMyFoodBean = myMealTableRecords;
	}


	public ArrayList<NT_FoodBean> getMyMealTableRecords() {
		return mArrayListMyFoodBean;
	}

	
	public void setWaterTableRecords(ArrayList<NT_WaterBean> mWaterTableRecords) {
		this.mArrayListWaterBean = mWaterTableRecords;
	}


	public ArrayList<NT_WaterBean> getWaterTableRecords() {
		return mArrayListWaterBean;
	}
	
	
	public void setUserInfoTableRecords(ArrayList<NT_UserInfoBean> mUserInfoTableRecords) {
		this.mArrayListUserInfoBean = mUserInfoTableRecords;
	}


	public ArrayList<NT_UserInfoBean> getUserInfoTableRecords() {
		return mArrayListUserInfoBean;
	}
	
	public void setSearchTableRecords(ArrayList<NT_SearchBean> mSearchTableRecords) {
		this.mArrayListSearchBean = mSearchTableRecords;
	}


	public ArrayList<NT_SearchBean> getSearchTableRecords() {
		return mArrayListSearchBean;
	}
	

	public void setGoalTableRecords(ArrayList<NT_GoalBean> mGoalTableRecords) {
		this.mArrayListGoalBean = mGoalTableRecords;
	}


	public ArrayList<NT_GoalBean> getGoalTableRecords() {
		return mArrayListGoalBean;
	}
}
