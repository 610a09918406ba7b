/*
 * Reads, adds and deletes rows of the EXERCISE_LOG table for the database handler, which passes in
 * an open database on each call. Each method closes that database when it succeeds, and the
 * handler reopens it for the next call. Rows are listed by one calendar day of log_time and
 * deleted by id.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.Exercise_LogBean;

import java.util.ArrayList;

public class ExerciseLogTable 
{
	private static final String TABLE_NAME 		= 	"EXERCISE_LOG"; 
	private static final String KEY_ID 			= 	"id";
	private static final String KEY_CODES 			= 	"Codes";
	private static final String KEY_CALORIES_BURNED 	= 	"CaloriesBurned";
	private static final String KEY_MINUTES = "Minutes";
	private static final String KEY_DESCRIPTION			 	= 	"Description";
	private static final String KEY_LOG_TIME 			= 	"log_Time";
	
	public ArrayList<Exercise_LogBean> getAllExerciseLog(SQLiteDatabase db, String date) 
	{
		ArrayList<Exercise_LogBean> excerciseBean = new ArrayList<Exercise_LogBean>();
		try 
		{

			
			// A date "YYYY-MM-DD" gives the bounds "YYYY-MM-DD 00:00" and "YYYY-MM-DD 23:59:59".
			// datetime() turns these into "…00:00:00" and "…23:59:59". log_time is compared as
			// text, so it must be stored in that same format.
			String start_dt = date+" "+"00:00";
			String end_dt = date+" "+"23:59:59";
			// Select all log entries of the given day
			String selectQuery = "SELECT  * FROM EXERCISE_LOG where log_time >= datetime(?) AND log_time <= datetime(?)";

			// Both bounds are bound as parameters, so a date string with quotes cannot change the
			// SQL.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { start_dt, end_dt });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) 
			{
				do 
				{
					// Columns are read by position, so the bean's argument order must follow the
					// column order that SELECT * returns.
					Exercise_LogBean exerciseBean = new Exercise_LogBean(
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
			// On an exception, whatever list has been built so far is returned, which is empty if
			// the query itself failed.
			Log.e("all_contact", "" + e);
		}

		return excerciseBean;
	}
	
	/**
	 * Expects at least five values, in the order codes, calories burned, minutes, log time,
	 * description; fewer throws ArrayIndexOutOfBoundsException. The id column is not set here, so
	 * its value comes from the table definition.
	 */
	public void addExerciseLog(SQLiteDatabase db ,String[] colunmValues) 
	{
		ContentValues values = new ContentValues();
		
		String Codes = colunmValues[0];
		String CaloriesBurned = colunmValues[1];
		String Minutes = colunmValues[2];
		String Log_Time = colunmValues[3];
		String Description = colunmValues[4];
		values.put(KEY_CODES, Codes); 
		values.put(KEY_CALORIES_BURNED,CaloriesBurned);
		values.put(KEY_MINUTES, Minutes);
		values.put(KEY_LOG_TIME, Log_Time);
		values.put(KEY_DESCRIPTION, Description);
		
		// insert returns -1 on failure instead of throwing, and that result is discarded here.
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	public void deleteExerciseLog(SQLiteDatabase db, Exercise_LogBean ntExerciseObj) 	
	{
		try
		{
			String selectQuery = "Delete FROM EXERCISE_LOG where id = ?"; 

			// The bean's id is bound as a parameter; an id with no matching row deletes nothing.
			db.execSQL(selectQuery, new Object[] { ntExerciseObj.getId() });
			db.close();
		} 
		catch (Exception e)
		{
			Log.e("all_contact", "" + e);
		}
	
	}
		
}
