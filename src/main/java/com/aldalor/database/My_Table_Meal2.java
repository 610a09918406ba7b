/*
 * Stores and reads the user's own foods, reusing Table_Meal2's row conversion and query reader so
 * that both tables share one column layout.
 */
package com.aldalor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.aldalor.model.NT_FoodBean;

import java.util.ArrayList;

/**
 * The foods the user has created ("My Foods"). Same columns as the diary table (Table_Meal2),
 * read by position in NT_FoodBean's order.
 */
public class My_Table_Meal2 
{
	private static final String TABLE_MY_MEAL = "MY_MEAL_TABLE2";

	My_Table_Meal2()
	{}

	public void addFood(SQLiteDatabase db, NT_FoodBean foodObj, Context context) 
	{
		db.insert(TABLE_MY_MEAL, null, Table_Meal2.toValues(foodObj));
		// The handle is closed after each call, so callers pass a fresh one every time.
		db.close();
	}

	/**
	 * Every created food, in the order they were created.
	 */
	public ArrayList<NT_FoodBean> getMyFoodList(SQLiteDatabase db) 
	{
		return Table_Meal2.readList(db, "SELECT * FROM " + TABLE_MY_MEAL + " order by id", null);
	}

	/**
	 * The created food with this item_id, or null.
	 */
	public NT_FoodBean getMealObjID(SQLiteDatabase db, String itemId) 
	{
		// When several rows share an item_id, the newest by id is returned.
		ArrayList<NT_FoodBean> foodList = Table_Meal2.readList(db, "SELECT * FROM " + TABLE_MY_MEAL
				+ " where item_id = ? order by id DESC LIMIT 1", new String[] { itemId });
		return foodList.size() > 0 ? foodList.get(0) : null;
	}
}
