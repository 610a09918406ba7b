/*
 * Writes one row of the user's details, nutrition averages and goals, and clears the table.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.aldalor.model.NT_UserInfoBean;

/**
 * UserInfo_TABLE: the user's name, phone and email with the daily and monthly averages and the
 * goal of calories, carbs, fat and protein, the row the share CSV is written from. Columns follow
 * NT_UserInfoBean's constructor; the CSV reads them by position.
 */
public class Table_UserInfo 
{
	private static final String TABLE_USER_INFO = "UserInfo_TABLE";

	/**
	 * Package-private: only classes of com.aldalor.database can create it.
	 */
	Table_UserInfo()
	{}

	/**
	 * The id is left out, so the table numbers the row.
	 */
	public void addUserInfo(SQLiteDatabase db, NT_UserInfoBean userInfoObj) 
	{
		ContentValues values = new ContentValues();
		// Keys are the table's column names; each value is stored as the bean's getter returns it.
		values.put("User_Name", userInfoObj.getKEY_User_Name());
		values.put("User_Phone", userInfoObj.getKEY_User_Phone());
		values.put("User_Email", userInfoObj.getKEY_User_Email());
		values.put("Avg_Daily_Calories", userInfoObj.getKEY_Avg_Daily_Calories());
		values.put("Avg_Month_Calories", userInfoObj.getKEY_Avg_Month_Calories());
		values.put("Calories_Goal", userInfoObj.getKEY_Calories_Goal());
		values.put("Avg_Daily_Carbs", userInfoObj.getKEY_Avg_Daily_Carbs());
		values.put("Avg_Month_Carbs", userInfoObj.getKEY_Avg_Month_Carbs());
		values.put("Carbs_Goal", userInfoObj.getKEY_Carbs_Goal());
		values.put("Avg_Daily_Fat", userInfoObj.getKEY_Avg_Daily_Fat());
		values.put("Avg_Month_Fat", userInfoObj.getKEY_Avg_Month_Fat());
		values.put("Fat_Goal", userInfoObj.getKEY_Fat_Goal());
		values.put("Avg_Daily_Protein", userInfoObj.getKEY_Avg_Daily_Protein());
		values.put("Avg_Month_Protein", userInfoObj.getKEY_Avg_Month_Protein());
		values.put("Protein_Goal", userInfoObj.getKEY_Protein_Goal());
		// Each call adds a row and closes the handle, so the caller passes a fresh one for every
		// call.
		db.insert(TABLE_USER_INFO, null, values);
		db.close();
	}

	public void deleteUserInfo(SQLiteDatabase db) 
	{
		// A null where clause removes every row; calling this before addUserInfo leaves the table
		// with only the new row.
		db.delete(TABLE_USER_INFO, null, null);
		db.close();
	}
}
