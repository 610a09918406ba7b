/*
 * Holds one event's eleven text fields through plain getters and setters with no checks. It keeps
 * eventDate beside date and startTime beside time as separate fields. No setter derives one from
 * the other, so a caller that sets only one of a pair finds the other null.
 */
package com.aldalor.model;

/**
 * One event of the local-notification list.
 */
public class LocalEventBean {

	private String id;
	private String description;
	private String title;
	/**
	 * Free text; nothing here restricts type or stage to a fixed set of values.
	 */
	private String type;
	/**
	 * No date parsing happens here; a reader must parse it itself.
	 */
	private String eventDate;
	private String startTime;
	private String where;
	private String date;
	private String day;
	private String time;
	private String stage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}
}
