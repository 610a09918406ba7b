/*
 * Keeps one row per food added to the diary and answers the recent and frequent lists from it.
 * addSearchedFood folds a food's earlier count into one new row. The two list queries differ only
 * in their ordering, and all three methods read or write through a handle they close.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.NT_SearchBean;

import java.util.ArrayList;

/**
 * The foods added to the diary, one row per food (item_id) with the day it was last added and how
 * many times it was added (repeatCount). Feeds the Recent and Frequent lists of the food search.
 */
public class Table_Search 
{
	private static final String TABLE_SEARCH = "SEARCH_TABLE";
	private static final String KEY_ITEM_ID = "item_id";
	private static final String KEY_ITEM_NAME = "item_name";
	private static final String KEY_DATE = "nf_date";
	private static final String KEY_REPEAT_COUNT = "repeatCount";

	Table_Search()
	{}

	/**
	 * Adds the bean's count to the food's earlier count and moves the food to the newest row, so
	 * adding it again makes it the most recent.
	 */
	public void addSearchedFood(DatabaseHandler databaseHandler, NT_SearchBean searchObj) 
	{
		SQLiteDatabase db = databaseHandler.getWritableDatabase();
		try
		{
			// A non-numeric count throws here; the catch skips the write, and the handle is still
			// closed below.
			int count = Integer.parseInt(searchObj.getRepeatCount());
			Cursor cursor = db.rawQuery("SELECT SUM(" + KEY_REPEAT_COUNT + ") FROM " + TABLE_SEARCH
					+ " where " + KEY_ITEM_ID + " = ?", new String[] { searchObj.getItem_id() });
			if (cursor.moveToFirst())
				count = count + cursor.getInt(0);
			cursor.close();

			// The old rows are removed before the insert, leaving one row per item_id.
			db.delete(TABLE_SEARCH, KEY_ITEM_ID + " = ?", new String[] { searchObj.getItem_id() });
			ContentValues values = new ContentValues();
			values.put(KEY_ITEM_ID, searchObj.getItem_id());
			values.put(KEY_ITEM_NAME, searchObj.getItem_name());
			values.put(KEY_DATE, searchObj.getNf_date());
			values.put(KEY_REPEAT_COUNT, count);
			db.insert(TABLE_SEARCH, null, values);
		}
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
		// This sits outside the try, so the handle closes on failure too.
		db.close();
	}

	public void deleteSearchFood(SQLiteDatabase db, String itemId) 
	{
		db.delete(TABLE_SEARCH, KEY_ITEM_ID + " = ?", new String[] { itemId });
		db.close();
	}

	/**
	 * The item ids, least recently added first; the search screen shows them from the end.
	 */
	public ArrayList<String> getRecent(SQLiteDatabase db) 
	{
		return getItemIds(db, "SELECT " + KEY_ITEM_ID + " FROM " + TABLE_SEARCH + " order by id");
	}

	/**
	 * The item ids, most often added first; ties go to the most recent.
	 */
	public ArrayList<String> getFrequent(SQLiteDatabase db) 
	{
		return getItemIds(db, "SELECT " + KEY_ITEM_ID + " FROM " + TABLE_SEARCH + " order by "
				+ KEY_REPEAT_COUNT + " DESC, id DESC");
	}

	private ArrayList<String> getItemIds(SQLiteDatabase db, String selectQuery)
	{
		ArrayList<String> itemIds = new ArrayList<String>();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) 
		{
			do 
			{
				// Only the first selected column, the item id, is kept.
				itemIds.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return itemIds;
	}
}
