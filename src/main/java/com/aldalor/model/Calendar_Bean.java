/*
 * Carries one event's text fields and an int count through plain getters and setters. Nothing is
 * validated or converted, so unset text reads null and the date, day and time stay in whatever
 * form they were stored.
 */
package com.aldalor.model;

/**
 * One calendar event as parsed from the server; length is the number of events in the reply.
 */
public class Calendar_Bean {

	private String id;
	private String time;
	private String title;
	private String day;
	private String date;
	private String where;
	private String description;
	/**
	 * An int field, so it reads 0 until setLength is called, which is the same value an empty
	 * reply would give.
	 */
	private int length;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
