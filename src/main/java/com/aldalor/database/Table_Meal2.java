/*
 * Writes diary rows from NT_FoodBean and reads them back, and computes the sums and averages
 * behind the day summary, the graph, and the trends and share screens. Every bean passes through
 * toValues on the way in and toFoodBean on the way out, both tied to COLUMNS' order; readList runs
 * any row query through toFoodBean. Each public method closes the database handle it was given, so
 * every call needs a fresh one.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.NT_FoodBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The food diary: one row per food logged under a day (nf_date "yyyy-MM-dd") and a meal type
 * (nf_type). Columns follow NT_FoodBean's constructor, so rows are read by position. Amounts are
 * per serving; nf_totalItem holds the number of servings, so every total multiplies by it.
 */
public class Table_Meal2 
{
	static final String TABLE_MEAL = "MEAL_TABLE2";

	/**
	 * Column order of the table and of NT_FoodBean's constructor, id first.
	 */
	static final String[] COLUMNS = { "id", "item_id", "item_name", "brand_id", "brand_name",
			"nf_calories", "nf_total_fat", "nf_saturated_fat", "nf_trans_fatty_acid",
			"nf_polyunsaturated_fat", "nf_monounsaturated_fat", "nf_cholesterol", "nf_sodium",
			"nf_total_carbohydrate", "nf_sugars", "nf_protein", "nf_serving_size_qty",
			"nf_serving_size_unit", "nf_serving_weight_grams", "remote_db_key", "remote_db_id",
			"nf_date", "nf_type", "nf_month", "nf_day", "nf_totalItem", "nf_dietary_fiber" };

	Table_Meal2()
	{}

	public void addFood(SQLiteDatabase db, NT_FoodBean foodObj, Context context) 
	{
		db.insert(TABLE_MEAL, null, toValues(foodObj));
		db.close();
	}

	/**
	 * The id is left out, so the table numbers the row.
	 */
	static ContentValues toValues(NT_FoodBean foodObj)
	{
		// The order must match COLUMNS from its second entry: values[i] goes to COLUMNS[i + 1], so
		// values[0] (item_id) lands in "item_id" and values[24] (nf_totalItem) in "nf_totalItem";
		// the 26 values fill the 27 columns after id.
		String[] values = { foodObj.getItem_id(), foodObj.getItem_name(), foodObj.getBrand_id(),
				foodObj.getBrand_name(), foodObj.getNf_calories(), foodObj.getNf_total_fat(),
				foodObj.getNf_saturated_fat(), foodObj.getNf_trans_fatty_acid(),
				foodObj.getNf_polyunsaturated_fat(), foodObj.getNf_monounsaturated_fat(),
				foodObj.getNf_cholesterol(), foodObj.getNf_sodium(),
				foodObj.getNf_total_carbohydrate(), foodObj.getNf_sugars(), foodObj.getNf_protein(),
				foodObj.getNf_serving_size_qty(), foodObj.getNf_serving_size_unit(),
				foodObj.getNf_serving_weight_grams(), foodObj.getRemote_db_key(),
				foodObj.getRemote_db_id(), foodObj.getNf_date(), foodObj.getNf_type(),
				foodObj.getNf_month(), foodObj.getNf_day(), foodObj.getNf_totalItem(),
				foodObj.getNf_dietary_fiber() };
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < values.length; i++)
			contentValues.put(COLUMNS[i + 1], values[i]);
		return contentValues;
	}

	static NT_FoodBean toFoodBean(Cursor cursor)
	{
		// Index n is the table's n-th column. That holds only while the table's columns keep
		// COLUMNS' order, since readList's queries select *.
		return new NT_FoodBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
				cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
				cursor.getString(11), cursor.getString(12), cursor.getString(13),
				cursor.getString(14), cursor.getString(15), cursor.getString(16),
				cursor.getString(17), cursor.getString(18), cursor.getString(19),
				cursor.getString(20), cursor.getString(21), cursor.getString(22),
				cursor.getString(23), cursor.getString(24), cursor.getString(25),
				cursor.getString(26));
	}

	/**
	 * Reads every row of the query, closes the cursor and the handle.
	 */
	static ArrayList<NT_FoodBean> readList(SQLiteDatabase db, String selectQuery, String[] args)
	{
		ArrayList<NT_FoodBean> foodList = new ArrayList<NT_FoodBean>();
		Cursor cursor = db.rawQuery(selectQuery, args);
		// An empty result gives an empty list, never null.
		if (cursor.moveToFirst()) 
		{
			do 
			{
				foodList.add(toFoodBean(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return foodList;
	}

	/**
	 * The foods of one day under one meal type ("Breakfast", "Lunch", "Dinner", "Snacks"), in the
	 * order they were logged.
	 */
	public ArrayList<NT_FoodBean> getMealObjList(SQLiteDatabase db, String strDate, String strMealType) 
	{
		return readList(db, "SELECT * FROM " + TABLE_MEAL + " where nf_date = ? AND nf_type = ? order by id",
				new String[] { strDate, strMealType });
	}

	/**
	 * The day's total of one column, each food counted nf_totalItem times, rounded to a whole
	 * number. colName names a nutrient column (a constant of the caller, never user input).
	 */
	public int getSummaryMealObj(SQLiteDatabase db, String date, String colName) 
	{
		int total = 0;
		// SQLite turns the stored text into numbers for the product: rows of 120 calories × 2
		// servings and 80 × 1.5 sum to 360.
		Cursor cursor = db.rawQuery("SELECT SUM(" + colName + " * nf_totalItem) FROM " + TABLE_MEAL
				+ " where nf_date = ?", new String[] { date });
		if (cursor.moveToFirst())
			total = Math.round(cursor.getFloat(0));
		cursor.close();
		db.close();
		return total;
	}

	/**
	 * The same total for the day of the given month (1-12) and day of month, in the year that
	 * puts that day nearest to today, so the last days of December still count in January.
	 */
	public int getGraphMealObj(SQLiteDatabase db, int month, int day, String colName) 
	{
		Calendar today = Calendar.getInstance();
		Calendar date = Calendar.getInstance();
		// The date starts in today's year and keeps today's time of day.
		date.set(today.get(Calendar.YEAR), month - 1, day);
		// 183 days is about half a year; the L keeps the millisecond count, about 15.8 billion,
		// from overflowing int. Early in January, month 12 and day 30 fall about 361 days ahead in
		// this year, so a year is taken off.
		if (date.getTimeInMillis() - today.getTimeInMillis() > 183L * 24 * 3600 * 1000)
			date.add(Calendar.YEAR, -1);
		else if (today.getTimeInMillis() - date.getTimeInMillis() > 183L * 24 * 3600 * 1000)
			date.add(Calendar.YEAR, 1);
		// Month and day are padded, so 3 and 7 give "03" and "07" and match nf_date's text
		// exactly.
		String strDate = String.format("%04d-%02d-%02d", date.get(Calendar.YEAR), month, day);
		return getSummaryMealObj(db, strDate, colName);
	}

	/**
	 * One bean per logged day, oldest first, holding the day's totals (each food counted
	 * nf_totalItem times) of calories, fat, carbohydrate, sugars, protein and fiber, with the day
	 * in nf_date. The trends and share averages count a day each time nf_date changes.
	 */
	public ArrayList<NT_FoodBean> getTrendsMealObjList(SQLiteDatabase db) 
	{
		ArrayList<NT_FoodBean> dayList = new ArrayList<NT_FoodBean>();
		// Grouping gives one row per day, and sorting the "yyyy-MM-dd" text sorts the days by
		// date.
		Cursor cursor = db.rawQuery("SELECT nf_date, SUM(nf_calories * nf_totalItem),"
				+ " SUM(nf_total_fat * nf_totalItem), SUM(nf_total_carbohydrate * nf_totalItem),"
				+ " SUM(nf_sugars * nf_totalItem), SUM(nf_protein * nf_totalItem),"
				+ " SUM(nf_dietary_fiber * nf_totalItem) FROM " + TABLE_MEAL
				+ " group by nf_date order by nf_date", null);
		if (cursor.moveToFirst()) 
		{
			do 
			{
				// Constructor slots: calories 5, fat 6, carbohydrate 13, sugars 14, protein 15,
				// date 21 and fiber 26. nf_totalItem is "1", so a reader that multiplies by
				// servings gets the day's total unchanged.
				dayList.add(new NT_FoodBean("", "", "", "", "", cursor.getString(1),
						cursor.getString(2), "", "", "", "", "", "", cursor.getString(3),
						cursor.getString(4), cursor.getString(5), "", "", "", "", "",
						cursor.getString(0), "", "", "", "1", cursor.getString(6)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return dayList;
	}

	/**
	 * Daily averages up to and including strDate, as "calories,carbohydrate,fat,protein" whole
	 * numbers; a day counts when it has a food.
	 */
	public String getAverageInfoFields(SQLiteDatabase db, String strDate) 
	{
		return getAverage(db, "nf_date <= ?", strDate);
	}

	/**
	 * The same averages over the days of strDate's month (its "yyyy-MM").
	 */
	public String getAverageMonthInfoFields(SQLiteDatabase db, String strDate) 
	{
		// Comparing the first seven characters matches the "yyyy-MM" of both dates.
		return getAverage(db, "substr(nf_date, 1, 7) = substr(?, 1, 7)", strDate);
	}

	private String getAverage(SQLiteDatabase db, String whereClause, String strDate)
	{
		String averages = "0,0,0,0";
		try
		{
			// The inner query makes one row per day that has foods, and the outer one averages
			// those rows: days of 1800 and 2200 calories give 2000. The single ? in whereClause is
			// bound to strDate.
			Cursor cursor = db.rawQuery("SELECT AVG(c), AVG(cb), AVG(f), AVG(p) FROM (SELECT"
					+ " SUM(nf_calories * nf_totalItem) c, SUM(nf_total_carbohydrate * nf_totalItem) cb,"
					+ " SUM(nf_total_fat * nf_totalItem) f, SUM(nf_protein * nf_totalItem) p FROM "
					+ TABLE_MEAL + " where " + whereClause + " group by nf_date)",
					new String[] { strDate });
			if (cursor.moveToFirst())
				averages = (int) cursor.getFloat(0) + "," + (int) cursor.getFloat(1) + ","
						+ (int) cursor.getFloat(2) + "," + (int) cursor.getFloat(3);
			cursor.close();
			db.close();
		}
		catch (Exception e)
		{
			// On a failure the method returns "0,0,0,0".
			Log.e("all_contact", "" + e);
		}
		return averages;
	}

	/**
	 * The latest logged row of a food, looked up by its item_id (the id the recent and frequent
	 * lists keep); null when the food is no longer in the diary.
	 */
	public NT_FoodBean getMealObjID(SQLiteDatabase db, String itemId) 
	{
		ArrayList<NT_FoodBean> foodList = readList(db, "SELECT * FROM " + TABLE_MEAL
				+ " where item_id = ? order by id DESC LIMIT 1", new String[] { itemId });
		return foodList.size() > 0 ? foodList.get(0) : null;
	}

	public void deleteFoodInfo(SQLiteDatabase db, NT_FoodBean foodObj) 	
	{
		try
		{
			// The bean's id must be the row's own id, as read back by toFoodBean.
			db.delete(TABLE_MEAL, "id = ?", new String[] { foodObj.getId() });
			db.close();
		} 
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
	}
}
