/*
 * Holds one user profile as eleven text fields set and read through plain getters and setters.
 * Weights, the surgery date and the location id stay text exactly as set, with no unit, format or
 * range check. An empty weight reaches callers unchanged, and unset fields read null.
 */
package com.aldalor.model;

/**
 * The user profile shown on the my-journey screens.
 */
public class MyJourney_bean {

	private String name;
	private String last_name;
	private String email;
	private String phone_no;
	private String startWeight;
	private String endWeight;
	private String surgery_date;
	private String journey;
	/**
	 * Separate from startWeight and endWeight, and nothing here computes it or a loss from them.
	 * For example, a loss of 20 from 140 to 120 has to be parsed and subtracted by the caller.
	 */
	private String current_weight;
	private String surgery_type;
	private String locationId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getStartWeight() {
		return startWeight;
	}

	public void setStartWeight(String startWeight) {
		this.startWeight = startWeight;
	}

	public String getEndWeight() {
		return endWeight;
	}

	public void setEndWeight(String endWeight) {
		this.endWeight = endWeight;
	}

	public String getSurgery_date() {
		return surgery_date;
	}

	public void setSurgery_date(String surgery_date) {
		this.surgery_date = surgery_date;
	}

	public String getJourney() {
		return journey;
	}

	public void setJourney(String journey) {
		this.journey = journey;
	}

	public String getCurrent_weight() {
		return current_weight;
	}

	public void setCurrent_weight(String current_weight) {
		this.current_weight = current_weight;
	}

	public String getSurgery_type() {
		return surgery_type;
	}

	public void setSurgery_type(String surgery_type) {
		this.surgery_type = surgery_type;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
