/*
 * Carries one profile as text plus an int count, with the same fields as Contact_John_Bean minus
 * its separate name field. Getters and setters copy values in and out with no checks, so unset
 * fields read null.
 */
package com.aldalor.model;

/**
 * The dietitian shown on the ask-our-dietitian screen, as parsed from the server.
 */
public class Ditician_Bean {

	private String image;
	private String first_name;
	private String last_name;
	private String title;
	private String business;
	private String phone_no;
	private String address;
	private String city;
	private String pin;
	/**
	 * Held as text with no format check; a caller building a mail link gets back exactly what was
	 * stored, null included.
	 */
	private String email;
	private String about;
	/**
	 * The field, getter and setter all use the name lenght, so code reading it must call
	 * getLenght; it reads 0 until set.
	 */
	private int lenght;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public int getLenght() {
		return lenght;
	}

	public void setLenght(int lenght) {
		this.lenght = lenght;
	}
}
