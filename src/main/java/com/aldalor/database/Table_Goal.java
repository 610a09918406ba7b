/*
 * Keeps settings and goals as text key/value rows in GOAL_TABLE. getValues and setValues read and
 * overwrite a value by its key, addGoal inserts a new row, and the id-based methods fetch or
 * update a single row. Every method except addGoal closes the database it is given once it has
 * run.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.NT_GoalBean;

import java.util.ArrayList;

public class Table_Goal 
{
	private static final String TABLE_GOAL = "GOAL_TABLE";

	private static final String KEY_ID = "id";
	private static final String KEY_key = "Key";
	private static final String KEY_value= "Value";

	/**
	 * Creates the table. CREATE TABLE has no IF NOT EXISTS, so this throws if GOAL_TABLE already
	 * exists. The handler uses the no-argument constructor below, which creates nothing.
	 */
	Table_Goal(SQLiteDatabase db) 
	{
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_GOAL + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," +
				KEY_key + " TEXT,"
				+ KEY_value + " TEXT" + ")";
		
		
		db.execSQL(CREATE_CONTACTS_TABLE);
		
	}

	Table_Goal()
	{}
	
	/**
	 * Always inserts a new row. Adding a key that already exists leaves two rows, and getValues
	 * then reads whichever one the query returns first.
	 */
	public void addGoal(SQLiteDatabase db ,NT_GoalBean totalCalcObj) 
	{
		ContentValues values = new ContentValues();
		String key = totalCalcObj.getItem_Key();
		String value = totalCalcObj.getItem_Value();

		values.put(KEY_key, key);
		values.put(KEY_value, value); 
		db.insert(TABLE_GOAL, null, values);

	}



	/**
	 * Expects a row with this id. With none, moveToFirst leaves the cursor before the first row
	 * and getString throws.
	 */
	public NT_GoalBean getGoal(SQLiteDatabase db , int id) 
	{
		Cursor cursor = db.query(TABLE_GOAL, new String[] { KEY_ID,
				KEY_key, KEY_value}, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		NT_GoalBean calcObj = new NT_GoalBean(cursor.getString(0),
				cursor.getString(1),cursor.getString(2));
		cursor.close();
		db.close();

		return calcObj;
	}
	/**
	 * Returns the value of the first row whose key matches.
	 */
	public String getValues(SQLiteDatabase db,String Key) 
	{
		// Returned unchanged when no row matches or the query throws, so a missing key looks the
		// same as an empty value.
		String val = "";
		try
		{
			// Select the value stored for the key
			String selectQuery = "SELECT  value from GOAL_TABLE where key = ?"; 

			// SQLite column names are case-insensitive, so key and value match the Key and Value
			// columns. String.valueOf turns a null key into the text "null".
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Key) });

			if (cursor.moveToFirst()) 
				val = cursor.getString(0);

			cursor.close();
			db.close();

		} 
		catch (Exception e) 
		{
			Log.e("all_contact", ""+e);
		}

		return val;
	}
	
	public void setValues(SQLiteDatabase db,String Key,String Value) 
	{
		try
		{
			// Only changes rows that already exist. A key with no row is not created, so a setting
			// has to be added with addGoal before setValues has any effect.
			String selectQuery = "Update GOAL_TABLE set value = ? where key = ?"; 

			db.execSQL(selectQuery, new Object[] { String.valueOf(Value), String.valueOf(Key) });
			db.close();
		} 
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
	}

	
	/**
	 * Returns an empty list when the table has no rows or the query fails.
	 */
	public ArrayList<NT_GoalBean> getGoalList(SQLiteDatabase db) 
	{
		ArrayList<NT_GoalBean> contact_list = new ArrayList<NT_GoalBean>();
		try 
		{
			// Select All Query
			String selectQuery = "SELECT  * FROM GOAL_TABLE";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) 
			{
				do 
				{
					NT_GoalBean contact = new NT_GoalBean(
							cursor.getString(0), cursor.getString(1), cursor.getString(2));

					// Adding goal to list
					contact_list.add(contact);
				} while (cursor.moveToNext());
			}

			cursor.close();
			db.close();
			return contact_list;
		} 
		catch (Exception e) 
		{
			Log.e("all_contact", ""+e);
		}

		return contact_list;
	}

	/**
	 * Updates the row whose id matches the bean and returns how many rows changed, which is 0 when
	 * the id is absent.
	 */
	public int updateGoalTable(SQLiteDatabase db,NT_GoalBean totalGoalObj) 
	{
		ContentValues values = new ContentValues();

		String item_id = totalGoalObj.getItem_ID();
		String key = totalGoalObj.getItem_Key();
		String value = totalGoalObj.getItem_Value();

		values.put(KEY_key, key);
		values.put(KEY_value, value); 

		int rows = db.update(TABLE_GOAL, values,KEY_ID + " = ?", new String[]{item_id});

		db.close();
		
		return rows;
	}

}
