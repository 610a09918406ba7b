/*
 * Holds a title and two coordinates as text. Nothing parses or range-checks them, so a map marker
 * needs the caller to turn them into numbers.
 */
package com.aldalor.model;

/**
 * One map point: title and coordinates as text.
 */
public class Map_Bean {

	private String title;
	private String latitude;
	private String longitude;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
