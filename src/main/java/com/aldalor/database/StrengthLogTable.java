/*
 * Adds, lists and deletes rows of the Strength_LOG table in the same way as the exercise log. The
 * handler passes an open database, and each method closes it when it succeeds. Listing returns the
 * entries whose log_time falls within one calendar day.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.Strength_LogBean;

import java.util.ArrayList;

public class StrengthLogTable {


	private static final String TABLE_NAME 		= 	"Strength_LOG"; 
	private static final String KEY_ID 			= 	"id";
	private static final String KEY_DESCRIPTION			 	= 	"Description";
	private static final String KEY_NUM_OF_SETS 	= 	"No_Of_Sets";
	private static final String KEY_REPETITION = "Repetition";
	private static final String KEY_WEIGHT_PER_REP = "Weight_Per_Repetition";
	private static final String KEY_LOG_TIME 			= 	"log_Time";


	/**
	 * Expects at least six values, in the order id, description, number of sets, repetitions,
	 * weight per repetition, log time. Unlike the exercise log, the caller supplies the id here.
	 */
	public void addStrengthLog(SQLiteDatabase db, String[] colunmValues) 
	{
		ContentValues values = new ContentValues();

		String id = colunmValues[0];
		String DESCRIPTION = colunmValues[1];
		String NUM_OF_SETS = colunmValues[2];
		String REPETITION = colunmValues[3];
		String WEIGHT_PER_REP = colunmValues[4];
		String LOG_TIME = colunmValues[5];

		values.put(KEY_ID, id); 
		values.put(KEY_DESCRIPTION,DESCRIPTION);
		values.put(KEY_NUM_OF_SETS, NUM_OF_SETS);
		values.put(KEY_REPETITION, REPETITION);
		values.put(KEY_WEIGHT_PER_REP, WEIGHT_PER_REP);
		values.put(KEY_LOG_TIME, LOG_TIME);

		// insert returns -1 on failure rather than throwing, and the result is not checked.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	public ArrayList<Strength_LogBean> getAllStrengthLog(SQLiteDatabase db, String date) 
	{
		ArrayList<Strength_LogBean> excerciseBean = new ArrayList<Strength_LogBean>();
		try 
		{	
			// Same one-day window as the exercise log: the bounds become "date 00:00:00" and "date
			// 23:59:59", compared as text against log_time.
			String start_dt = date+" "+"00:00";
			String end_dt = date+" "+"23:59:59";
			// Select all log entries of the given day
			String selectQuery = "SELECT  * FROM Strength_LOG where log_time >= datetime(?) AND log_time <= datetime(?)";

			
			
			Cursor cursor = db.rawQuery(selectQuery, new String[] { start_dt, end_dt });

			if (cursor.moveToFirst()) 
			{
				do 
				{
					// Columns are taken by position, matching the order of the table's columns
					// under SELECT *.
					Strength_LogBean exerciseBean = new Strength_LogBean(
							cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5));

					// Adding entry to list
					excerciseBean.add(exerciseBean);
				} while (cursor.moveToNext());
			}

			cursor.close();
			db.close();
			return excerciseBean;
		} 
		catch (Exception e) 
		{
			// A failed query logs the error and returns the list as built so far.
			Log.e("all_contact", "" + e);
		}

		return excerciseBean;
	}

	public void deleteExerciseLog(SQLiteDatabase db, Strength_LogBean strengthObj) 	
	{
		try
		{
			String selectQuery = "Delete FROM Strength_LOG where id = ?"; 

			// Deletes the row whose id equals getKEY_ID; if no row matches, nothing is deleted.
			db.execSQL(selectQuery, new Object[] { strengthObj.getKEY_ID() });
			db.close();
		} 
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
	}
}
