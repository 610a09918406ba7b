/*
 * Holds the user's own figures for one day as nine text fields with plain getters and setters.
 * Nothing here compares a value with its goal or parses a number.
 */
package com.aldalor.model;

/**
 * The user's own step board for today.
 */
public class UserBoardTodayBean {

	private String username;
	private String improve;
	/**
	 * Text like its goal, so a progress share needs both parsed: step "4000" over stepgoal "8000"
	 * gives 0.5. Empty text makes Integer.parseInt throw NumberFormatException.
	 */
	private String step;
	private String stepgoal;
	private String userimage;
	private String last_sync;
	/**
	 * Paired with caloriesgoal the same way step is paired with stepgoal.
	 */
	private String calories;
	private String caloriesgoal;
	private String weight;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getImprove() {
		return improve;
	}

	public void setImprove(String improve) {
		this.improve = improve;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getStepgoal() {
		return stepgoal;
	}

	public void setStepgoal(String stepgoal) {
		this.stepgoal = stepgoal;
	}

	public String getUserimage() {
		return userimage;
	}

	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}

	public String getLast_sync() {
		return last_sync;
	}

	public void setLast_sync(String last_sync) {
		this.last_sync = last_sync;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getCaloriesgoal() {
		return caloriesgoal;
	}

	public void setCaloriesgoal(String caloriesgoal) {
		this.caloriesgoal = caloriesgoal;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
