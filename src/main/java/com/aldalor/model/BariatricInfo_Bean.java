/*
 * Holds four text values for one list entry, each set and read through plain getters and setters
 * with no checks or conversion; fields start null and keep whatever a setter last stored.
 */
package com.aldalor.model;

/**
 * One bariatric-info entry (a surgeon or practice) as parsed from the server.
 */
public class BariatricInfo_Bean {

	private String first_name;
	private String last_name;
	private String image;
	private String title;

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
