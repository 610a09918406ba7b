/*
 * Holds weights, a month count and a month label, all as text, through plain getters and setters.
 * A summary entry and a point entry use different fields of the same class, so the fields an entry
 * doesn't use stay null. Reading a summary field from a point entry gives null.
 */
package com.aldalor.model;

/**
 * One entry of the weight graph. The first entry of a reply carries the starting, target,
 * current and max weight and the month count; the others carry one weight and its date.
 */
public class Graph_Bean {

	private String start_weight;
	private String target_weight;
	private String current_weight;
	private String max_weight;
	private String total_month;
	/**
	 * Text, so plotting needs a parse such as Float.parseFloat, which throws NumberFormatException
	 * on an empty or non-numeric value.
	 */
	private String weight;
	private String month;

	public String getStart_weight() {
		return start_weight;
	}

	public void setStart_weight(String start_weight) {
		this.start_weight = start_weight;
	}

	public String getTarget_weight() {
		return target_weight;
	}

	public void setTarget_weight(String target_weight) {
		this.target_weight = target_weight;
	}

	public String getCurrent_weight() {
		return current_weight;
	}

	public void setCurrent_weight(String current_weight) {
		this.current_weight = current_weight;
	}

	public String getMax_weight() {
		return max_weight;
	}

	public void setMax_weight(String max_weight) {
		this.max_weight = max_weight;
	}

	public String getTotal_month() {
		return total_month;
	}

	public void setTotal_month(String total_month) {
		this.total_month = total_month;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
