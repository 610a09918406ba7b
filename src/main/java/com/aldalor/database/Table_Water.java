/*
 * Stores one row of water glasses per day and reads, rewrites or deletes it. toValues maps a bean
 * to the twelve glass columns and the date, leaving id to the table, and both insert and update
 * use it.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.NT_WaterBean;

/**
 * One row per day: twelve 8 oz glasses w0..w11 ("1" when drunk) and the day ("yyyy-MM-dd").
 * Columns follow NT_WaterBean's constructor, so rows are read by position.
 */
public class Table_Water 
{
	private static final String TABLE_WATER = "WATER_TABLE";
	private static final String KEY_ID = "id";
	private static final String KEY_DATE = "date";

	Table_Water()
	{}

	public void addWater(SQLiteDatabase db, NT_WaterBean waterObj) 
	{
		db.insert(TABLE_WATER, null, toValues(waterObj));
		db.close();
	}

	/**
	 * The day's row, or null when nothing was drunk that day.
	 */
	public NT_WaterBean getWater(SQLiteDatabase db, String strDate) 
	{
		// Stays null when no row matches or the query throws.
		NT_WaterBean waterObj = null;
		try
		{
			Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_WATER + " where date = ?",
					new String[] { strDate });
			if (cursor.moveToFirst())
				waterObj = new NT_WaterBean(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6), cursor.getString(7),
						cursor.getString(8), cursor.getString(9), cursor.getString(10),
						cursor.getString(11), cursor.getString(12), cursor.getString(13));
			cursor.close();
			db.close();
		}
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
		return waterObj;
	}

	/**
	 * Rewrites the glasses of the row of the bean's day.
	 */
	public int updateWaterTable(SQLiteDatabase db, NT_WaterBean waterObj) 
	{
		// Rows are matched by date, not id; a return of 0 means the day has no row yet.
		int rows = db.update(TABLE_WATER, toValues(waterObj), KEY_DATE + " = ?",
				new String[] { waterObj.getKEY_date() });
		db.close();
		return rows;
	}

	public void deleteWaterInfo(SQLiteDatabase db, NT_WaterBean waterObj) 
	{
		try
		{
			// The bean's getKEY_itemID must hold the row's id.
			db.delete(TABLE_WATER, KEY_ID + " = ?", new String[] { waterObj.getKEY_itemID() });
			db.close();
		}
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
	}

	private ContentValues toValues(NT_WaterBean waterObj)
	{
		String[] glasses = { waterObj.getKEY_w0(), waterObj.getKEY_w1(), waterObj.getKEY_w2(),
				waterObj.getKEY_w3(), waterObj.getKEY_w4(), waterObj.getKEY_w5(),
				waterObj.getKEY_w6(), waterObj.getKEY_w7(), waterObj.getKEY_w8(),
				waterObj.getKEY_w9(), waterObj.getKEY_w10(), waterObj.getKEY_w11() };
		ContentValues values = new ContentValues();
		for (int i = 0; i < glasses.length; i++)
			values.put("w" + i, glasses[i]);
		values.put(KEY_DATE, waterObj.getKEY_date());
		return values;
	}
}
