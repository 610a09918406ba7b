/*
 * Holds one ranked row as six text fields set and read through plain getters and setters. Step and
 * improve stay text, so any sort or sum must parse them first, and unset fields read null.
 */
package com.aldalor.model;

/**
 * One row of the step leaderboard.
 */
public class LeaderBoardTodayBean {

	private String username;
	private String improve;
	private String step;
	private String image;
	/**
	 * Kept as the text given, with no date parsing here.
	 */
	private String last_sync;
	private String user_id;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLast_sync() {
		return last_sync;
	}

	public void setLast_sync(String last_sync) {
		this.last_sync = last_sync;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
