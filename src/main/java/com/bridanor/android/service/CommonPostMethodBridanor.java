/*
 * Turns each named server call into one form-encoded POST. Every public method lists its field
 * names and values as alternating strings and hands them to post. post encodes them, sends them to
 * SERVER_URL plus apps/ plus the call name, and returns the reply text or null. The object holds
 * no state besides the shared static SERVER_URL, so one instance can serve every caller. Each call
 * blocks until a reply or a timeout, so it must run off Android's main thread; on that thread the
 * network exception is caught and null is returned.
 */
package com.bridanor.android.service;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.NT_FoodBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Client of the clinic's server: every call is a form-encoded POST to SERVER_URL + "apps/" + the
 * call's name, and returns the reply body, or null when the call fails. The form fields are named
 * for what the callers pass.
 */
public class CommonPostMethodBridanor implements PostMethodInterface {

	/** The server's address, set with -Dclinic.server; it ends with "/". */
	public static String SERVER_URL = System.getProperty("clinic.server", "http://127.0.0.1:8765/");

	@Override
	public String registerUser(String clinicId, String firstName, String lastName,
			String email, String phone, String startWeight, String targetWeight,
			String journey, String deviceType, String deviceToken, String contactMe) {
		// Every value goes through post unchanged; a null argument such as a missing deviceToken
		// is sent as an empty field rather than left out.
		return post("registerUser", "clinic_id", clinicId, "first_name", firstName,
				"last_name", lastName, "email", email, "phone_no", phone,
				"starting_weight", startWeight, "target_weight", targetWeight,
				"journey", journey, "device_type", deviceType,
				"device_token", deviceToken, "contact_me", contactMe);
	}

	@Override
	public String edit_profile(String clinicId, String userId, String firstName,
			String lastName, String email, String phone, String startWeight,
			String targetWeight, String surgeryDate, String surgeryType, String journey) {
		// This overload sends no location_id field; the overload below adds it between clinic_id
		// and user_id.
		return post("edit_profile", "clinic_id", clinicId, "user_id", userId,
				"first_name", firstName, "last_name", lastName, "email", email,
				"phone_no", phone, "starting_weight", startWeight,
				"target_weight", targetWeight, "surgery_date", surgeryDate,
				"type_of_surgery", surgeryType, "journey", journey);
	}

	@Override
	public String edit_profile(String clinicId, String locationId, String userId,
			String firstName, String lastName, String email, String phone,
			String startWeight, String targetWeight, String surgeryDate,
			String surgeryType, String journey) {
		return post("edit_profile", "clinic_id", clinicId, "location_id", locationId,
				"user_id", userId, "first_name", firstName, "last_name", lastName,
				"email", email, "phone_no", phone, "starting_weight", startWeight,
				"target_weight", targetWeight, "surgery_date", surgeryDate,
				"type_of_surgery", surgeryType, "journey", journey);
	}

	@Override
	public String weigh_me(String userId, String date, String weight) {
		return post("weigh_me", "user_id", userId, "date", date, "weight", weight);
	}

	@Override
	public String graph_show(String clinicId, String userId) {
		return post("graph_show", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String calendar(String clinicId, String month) {
		// month is passed through as given; no format is checked here.
		return post("calendar", "clinic_id", clinicId, "month", month);
	}

	@Override
	public String surdery_details(String userId, String weight, String notes, String aes) {
		return post("surdery_details", "user_id", userId, "weight", weight, "notes", notes, "aes", aes);
	}

	@Override
	public String appointment(String name, String email, String condition,
			String date, String time, String phone, String surgeon) {
		return post("appointment", "name", name, "email", email, "condition", condition,
				"date", date, "time", time, "phone_no", phone, "surgeon", surgeon);
	}

	@Override
	public String invitation(String clinicId, String userId, String eventId) {
		return post("invitation", "clinic_id", clinicId, "user_id", userId, "event_id", eventId);
	}

	@Override
	public String seminarEmail(String clinicId, String userId) {
		return post("seminarEmail", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String supportGroup(String clinicId, String menuId) {
		return post("supportGroup", "clinic_id", clinicId, "menu_id", menuId);
	}

	@Override
	public String supportGroupForAddloin(String clinicId, String email) {
		return post("supportGroupForAddloin", "clinic_id", clinicId, "email", email);
	}

	@Override
	public String myJourney(String userId) {
		return post("myJourney", "user_id", userId);
	}

	@Override
	public String bariatric(String clinicId) {
		return post("bariatric", "clinic_id", clinicId);
	}

	@Override
	public String contact_john(String clinicId) {
		return post("contact_john", "clinic_id", clinicId);
	}

	@Override
	public String allReadyExistgetUser(String clinicId, String email,
			String deviceToken, String deviceType) {
		return post("allReadyExistgetUser", "clinic_id", clinicId, "email", email,
				"device_token", deviceToken, "device_type", deviceType);
	}

	@Override
	public String autoLoginForPN(String deviceType, String deviceToken, String userId) {
		// Sends no clinic_id, unlike most calls; the user id goes with only the device fields.
		return post("autoLoginForPN", "device_type", deviceType, "device_token", deviceToken, "user_id", userId);
	}

	@Override
	public String ditician(String clinicId) {
		return post("ditician", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_monthly(String clinicId) {
		return post("leader_board_monthly", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_weekly(String clinicId) {
		return post("leader_board_weekly", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_yesterday(String clinicId) {
		return post("leader_board_yesterday", "clinic_id", clinicId);
	}

	@Override
	public String leader_board_today(String clinicId) {
		return post("leader_board_today", "clinic_id", clinicId);
	}

	@Override
	public String user_board(String clinicId, String userId) {
		return post("user_board", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String user_board_monthly(String clinicId, String userId) {
		return post("user_board_monthly", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String user_board_weekly(String clinicId, String userId) {
		return post("user_board_weekly", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String user_board_today(String clinicId, String userId) {
		return post("user_board_today", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String surgeons(String clinicId) {
		return post("surgeons", "clinic_id", clinicId);
	}

	@Override
	public String mainMenu(String clinicId, String userId) {
		return post("mainMenu", "clinic_id", clinicId, "user_id", userId);
	}

	@Override
	public String map(String clinicId) {
		return post("map", "clinic_id", clinicId);
	}

	@Override
	public String receips(String clinicId) {
		return post("receips", "clinic_id", clinicId);
	}

	@Override
	public String localNotification(String clinicId, String month) {
		return post("localNotification", "clinic_id", clinicId, "month", month);
	}

	@Override
	public String foodImagesPost(String img) {
		// The whole img text becomes one form value, so its length drives the body size;
		// characters other than letters, digits and . - * _ grow into %XX escapes.
		return post("foodImagesPost", "image", img);
	}

	@Override
	public String nut_UPCFoodSearch(String upc, int page) {
		// The int page goes out as decimal text, so 2 becomes page=2.
		return post("nut_UPCFoodSearch", "upc", upc, "page", String.valueOf(page));
	}

	@Override
	public String nut_FoodUpload(NT_FoodBean foodUploadBean) {
		return post("nut_FoodUpload", foodFields(foodUploadBean));
	}

	@Override
	public String nut_FoodServing(String serving_Id, NT_FoodBean foodBean) {
		// Copies the 54 entries of foodFields into a growable list so the serving_id pair can be
		// appended last; a list from Arrays.asList alone is fixed-size, and add would throw.
		ArrayList<String> fields = new ArrayList<String>(Arrays.asList(foodFields(foodBean)));
		fields.add("serving_id");
		fields.add(serving_Id);
		// toArray(new String[0]) turns the list back into the varargs array that post expects.
		return post("nut_FoodServing", fields.toArray(new String[0]));
	}

	@Override
	public String nut_WaterUpload(String quanity, String unit) {
		return post("nut_WaterUpload", "quantity", quanity, "unit", unit);
	}

	@Override
	public String nut_FoodSearch(String keyword, int type) {
		return post("nut_FoodSearch", "keyword", keyword, "type", String.valueOf(type));
	}

	@Override
	public String nut_shareData(File shareFile, String fileName) {
		String data = "";
		try {
			// Reads the whole file into memory and decodes it as UTF-8.
			data = new String(readAll(new FileInputStream(shareFile)), "UTF-8");
		} catch (Exception e) {
			// A missing or unreadable file leaves data empty, and the call still goes out with an
			// empty data field.
			e.printStackTrace();
		}
		return post("nut_shareData", "file_name", fileName, "data", data);
	}

	/** The bean's fields, as name and value pairs named like its getters. */
	private String[] foodFields(NT_FoodBean food) {
		// Twenty-seven pairs, 54 entries, in constructor order. Names and values must alternate,
		// since post pairs entry i with entry i + 1.
		return new String[] { "id", food.getId(), "item_id", food.getItem_id(),
				"item_name", food.getItem_name(), "brand_id", food.getBrand_id(),
				"brand_name", food.getBrand_name(), "nf_calories", food.getNf_calories(),
				"nf_total_fat", food.getNf_total_fat(), "nf_saturated_fat", food.getNf_saturated_fat(),
				"nf_trans_fatty_acid", food.getNf_trans_fatty_acid(),
				"nf_polyunsaturated_fat", food.getNf_polyunsaturated_fat(),
				"nf_monounsaturated_fat", food.getNf_monounsaturated_fat(),
				"nf_cholesterol", food.getNf_cholesterol(), "nf_sodium", food.getNf_sodium(),
				"nf_total_carbohydrate", food.getNf_total_carbohydrate(),
				"nf_sugars", food.getNf_sugars(), "nf_protein", food.getNf_protein(),
				"nf_serving_size_qty", food.getNf_serving_size_qty(),
				"nf_serving_size_unit", food.getNf_serving_size_unit(),
				"nf_serving_weight_grams", food.getNf_serving_weight_grams(),
				"remote_db_key", food.getRemote_db_key(), "remote_db_id", food.getRemote_db_id(),
				"nf_date", food.getNf_date(), "nf_type", food.getNf_type(),
				"nf_month", food.getNf_month(), "nf_day", food.getNf_day(),
				"nf_totalItem", food.getNf_totalItem(), "nf_dietary_fiber", food.getNf_dietary_fiber() };
	}

	/**
	 * Posts the name and value pairs to SERVER_URL + "apps/" + call and returns the reply body;
	 * null when the server can't be reached or answers other than 200.
	 */
	private String post(String call, String... pairs) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			// Walks the pairs two at a time; the i + 1 bound drops an odd trailing name rather
			// than reading past the end.
			for (int i = 0; i + 1 < pairs.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			// SERVER_URL is read afresh on each call, so assigning the public static field changes
			// the target of every later request.
			connection = (HttpURLConnection) new URL(SERVER_URL + "apps/" + call).openConnection();
			connection.setRequestMethod("POST");
			// The connection waits up to 15 seconds to connect and each read up to 30; a timeout
			// throws and is caught below, returning null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Must be set before getOutputStream so that the connection sends a request body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(bytes);
			// Closing the stream finishes the body before the response code is read.
			out.close();
			// Any status other than 200, even another 2xx such as 201, returns null, the same
			// value a dropped connection gives.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The reply is decoded as UTF-8, whatever charset the server names.
			return new String(readAll(connection.getInputStream()), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, from a malformed address to a timeout, ends here as null after the
			// stack trace prints.
			return null;
		} finally {
			if (connection != null) {
				// Runs on every path, including the early null returns, so the connection is
				// always released.
				connection.disconnect();
			}
		}
	}

	/**
	 * Reads at most 4096 bytes per call until read returns -1, and closes the stream even when a
	 * read throws. A 10,000-byte body read in full chunks takes reads of 4096, 4096 and 1808
	 * bytes.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return buffer.toByteArray();
		} finally {
			in.close();
		}
	}
}
