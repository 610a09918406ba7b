/*
 * Holds one food item as twenty-seven text values: identity (ids, names, brand), nutrient amounts,
 * serving size, remote keys and where it was logged. The only way to build one is the all-argument
 * constructor, since there is no no-argument constructor; after that, setters overwrite single
 * values. CommonPostMethodBridanor.foodFields reads every getter back out, in constructor order,
 * to build a form body. A new field therefore needs a constructor argument, a getter and an entry
 * there.
 */
package com.aldalor.model;

/**
 * One food: the nutrition facts of a search hit and, once logged, the day (nf_date "yyyy-MM-dd"),
 * meal type (nf_type) and number of servings (nf_totalItem) it was logged under. All values are text;
 * callers parse them.
 */
public class NT_FoodBean {

	/**
	 * Separate from item_id; the constructor takes both and nothing ties one to the other.
	 */
	private String id;
	private String item_id;
	private String item_name;
	private String brand_id;
	private String brand_name;
	/**
	 * Kept per hit as given, not multiplied by nf_totalItem. For example, "110" with nf_totalItem
	 * "2" still reads "110", and a total of 220 must be worked out by the caller.
	 */
	private String nf_calories;
	private String nf_total_fat;
	private String nf_saturated_fat;
	private String nf_trans_fatty_acid;
	private String nf_polyunsaturated_fat;
	private String nf_monounsaturated_fat;
	private String nf_cholesterol;
	private String nf_sodium;
	private String nf_total_carbohydrate;
	private String nf_sugars;
	private String nf_protein;
	/**
	 * Serving size is split across quantity, unit and gram-weight text; no field combines them.
	 */
	private String nf_serving_size_qty;
	private String nf_serving_size_unit;
	private String nf_serving_weight_grams;
	/**
	 * Kept and posted like the other fields; nothing in this class reads them.
	 */
	private String remote_db_key;
	private String remote_db_id;
	/**
	 * Set only through the constructor or setNf_date; no check holds it to the yyyy-MM-dd form.
	 */
	private String nf_date;
	private String nf_type;
	/**
	 * nf_month and nf_day are their own arguments, not split out of nf_date. A caller that changes
	 * nf_date with setNf_date must change these too, or they disagree.
	 */
	private String nf_month;
	private String nf_day;
	/**
	 * A count of servings as text; Integer.parseInt on it throws on empty text or on a fraction
	 * such as "1.5".
	 */
	private String nf_totalItem;
	/**
	 * The last constructor argument although it is a nutrient, and it is also last in foodFields.
	 */
	private String nf_dietary_fiber;

	/**
	 * Arguments follow the column order of the meal tables.
	 */
	public NT_FoodBean(String id, String item_id, String item_name, String brand_id, String brand_name, String nf_calories, String nf_total_fat, String nf_saturated_fat, String nf_trans_fatty_acid, String nf_polyunsaturated_fat, String nf_monounsaturated_fat, String nf_cholesterol, String nf_sodium, String nf_total_carbohydrate, String nf_sugars, String nf_protein, String nf_serving_size_qty, String nf_serving_size_unit, String nf_serving_weight_grams, String remote_db_key, String remote_db_id, String nf_date, String nf_type, String nf_month, String nf_day, String nf_totalItem, String nf_dietary_fiber) {
		// Every argument is stored as is, with no parsing, trimming or null check, so a null
		// argument becomes a null field and later posts as an empty form value. All twenty-seven
		// parameters are String, so the compiler can't catch two swapped arguments. Swapping
		// nf_sugars and nf_protein, for example, would silently store each under the other's name.
		this.id = id;
		this.item_id = item_id;
		this.item_name = item_name;
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.nf_calories = nf_calories;
		this.nf_total_fat = nf_total_fat;
		this.nf_saturated_fat = nf_saturated_fat;
		this.nf_trans_fatty_acid = nf_trans_fatty_acid;
		this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
		this.nf_monounsaturated_fat = nf_monounsaturated_fat;
		this.nf_cholesterol = nf_cholesterol;
		this.nf_sodium = nf_sodium;
		this.nf_total_carbohydrate = nf_total_carbohydrate;
		this.nf_sugars = nf_sugars;
		this.nf_protein = nf_protein;
		this.nf_serving_size_qty = nf_serving_size_qty;
		this.nf_serving_size_unit = nf_serving_size_unit;
		this.nf_serving_weight_grams = nf_serving_weight_grams;
		this.remote_db_key = remote_db_key;
		this.remote_db_id = remote_db_id;
		this.nf_date = nf_date;
		this.nf_type = nf_type;
		this.nf_month = nf_month;
		this.nf_day = nf_day;
		this.nf_totalItem = nf_totalItem;
		this.nf_dietary_fiber = nf_dietary_fiber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getNf_calories() {
		return nf_calories;
	}

	public void setNf_calories(String nf_calories) {
		this.nf_calories = nf_calories;
	}

	public String getNf_total_fat() {
		return nf_total_fat;
	}

	public void setNf_total_fat(String nf_total_fat) {
		this.nf_total_fat = nf_total_fat;
	}

	public String getNf_saturated_fat() {
		return nf_saturated_fat;
	}

	public void setNf_saturated_fat(String nf_saturated_fat) {
		this.nf_saturated_fat = nf_saturated_fat;
	}

	public String getNf_trans_fatty_acid() {
		return nf_trans_fatty_acid;
	}

	public void setNf_trans_fatty_acid(String nf_trans_fatty_acid) {
		this.nf_trans_fatty_acid = nf_trans_fatty_acid;
	}

	public String getNf_polyunsaturated_fat() {
		return nf_polyunsaturated_fat;
	}

	public void setNf_polyunsaturated_fat(String nf_polyunsaturated_fat) {
		this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
	}

	public String getNf_monounsaturated_fat() {
		return nf_monounsaturated_fat;
	}

	public void setNf_monounsaturated_fat(String nf_monounsaturated_fat) {
		this.nf_monounsaturated_fat = nf_monounsaturated_fat;
	}

	public String getNf_cholesterol() {
		return nf_cholesterol;
	}

	public void setNf_cholesterol(String nf_cholesterol) {
		this.nf_cholesterol = nf_cholesterol;
	}

	public String getNf_sodium() {
		return nf_sodium;
	}

	public void setNf_sodium(String nf_sodium) {
		this.nf_sodium = nf_sodium;
	}

	public String getNf_total_carbohydrate() {
		return nf_total_carbohydrate;
	}

	public void setNf_total_carbohydrate(String nf_total_carbohydrate) {
		this.nf_total_carbohydrate = nf_total_carbohydrate;
	}

	public String getNf_sugars() {
		return nf_sugars;
	}

	public void setNf_sugars(String nf_sugars) {
		this.nf_sugars = nf_sugars;
	}

	public String getNf_protein() {
		return nf_protein;
	}

	public void setNf_protein(String nf_protein) {
		this.nf_protein = nf_protein;
	}

	public String getNf_serving_size_qty() {
		return nf_serving_size_qty;
	}

	public void setNf_serving_size_qty(String nf_serving_size_qty) {
		this.nf_serving_size_qty = nf_serving_size_qty;
	}

	public String getNf_serving_size_unit() {
		return nf_serving_size_unit;
	}

	public void setNf_serving_size_unit(String nf_serving_size_unit) {
		this.nf_serving_size_unit = nf_serving_size_unit;
	}

	public String getNf_serving_weight_grams() {
		return nf_serving_weight_grams;
	}

	public void setNf_serving_weight_grams(String nf_serving_weight_grams) {
		this.nf_serving_weight_grams = nf_serving_weight_grams;
	}

	public String getRemote_db_key() {
		return remote_db_key;
	}

	public void setRemote_db_key(String remote_db_key) {
		this.remote_db_key = remote_db_key;
	}

	public String getRemote_db_id() {
		return remote_db_id;
	}

	public void setRemote_db_id(String remote_db_id) {
		this.remote_db_id = remote_db_id;
	}

	public String getNf_date() {
		return nf_date;
	}

	/**
	 * Overwrites only nf_date; nf_month and nf_day keep their old values.
	 */
	public void setNf_date(String nf_date) {
		this.nf_date = nf_date;
	}

	public String getNf_type() {
		return nf_type;
	}

	public void setNf_type(String nf_type) {
		this.nf_type = nf_type;
	}

	public String getNf_month() {
		return nf_month;
	}

	public void setNf_month(String nf_month) {
		this.nf_month = nf_month;
	}

	public String getNf_day() {
		return nf_day;
	}

	public void setNf_day(String nf_day) {
		this.nf_day = nf_day;
	}

	public String getNf_totalItem() {
		return nf_totalItem;
	}

	/**
	 * Accepts any text, including zero or negative counts, since nothing checks it.
	 */
	public void setNf_totalItem(String nf_totalItem) {
		this.nf_totalItem = nf_totalItem;
	}

	public String getNf_dietary_fiber() {
		return nf_dietary_fiber;
	}

	public void setNf_dietary_fiber(String nf_dietary_fiber) {
		this.nf_dietary_fiber = nf_dietary_fiber;
	}
}
