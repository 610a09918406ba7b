/*
 * Reads and writes strength-exercise rows in one SQLite table, where the Type column separates
 * catalogue rows (ALL_Str) from the user's own rows (My_Str). The getters build AllStrengthBean
 * lists, the update rewrites sets, repetitions, weight and frequency for rows with a given id, and
 * insertMyStrengthList adds a user row. Each method closes the handle it is given once its work
 * succeeds, so each call needs a freshly opened database. Read and update errors are logged and
 * swallowed, and the getters then return whatever was collected.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.aldalor.model.AllStrengthBean;

import java.util.ArrayList;

public class All_StrengthTable {

	private static final String TABLE_NAME = "ALL_STRENGTH_TABLE";
	private static final String KEY_ID = "id";
	private static final String KEY_DESCRIPTION = "Description";
	private static final String KEY_NO_OF_SETS = "No_Of_Sets";
	private static final String KEY_REPETITION = "Repetition";
	private static final String KEY_WEIGHT_PER_REPETITION = "Weight_Per_Repetition";
	private static final String KEY_FREQUENCY = "Frequency";
	private static final String KEY_Type = "Type";

	/**
	 * The positional reads at indexes 0 to 5 assume the columns begin id, Description, No_Of_Sets,
	 * Repetition, Weight_Per_Repetition, Frequency, the fields the search overload reads by name.
	 * The Type value is spelled ALL_Str, with a capital L.
	 */
	public ArrayList<AllStrengthBean> getAllStrengthList(SQLiteDatabase db) {//ALL_Str

		ArrayList<AllStrengthBean> contact_list = new ArrayList<AllStrengthBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_Type + " = 'ALL_Str'";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllStrengthBean exerciseBean = new AllStrengthBean(

					cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getString(4), cursor.getString(5));

					contact_list.add(exerciseBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);

		}

		// return contact list
		return contact_list;
	}
	
	public ArrayList<AllStrengthBean> getAllStrengthList(SQLiteDatabase db,String str) {

		ArrayList<AllStrengthBean> contact_list = new ArrayList<AllStrengthBean>();
		try {

			// Search by description
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_DESCRIPTION + " LIKE ? OR "+ KEY_DESCRIPTION + " LIKE ?";

			// This binds a prefix pattern and a substring pattern for Description; for str "press"
			// these are "press%" and "%press%". There is no Type filter, so catalogue and user
			// rows both match.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { str + "%", "%" + str + "%" });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					try {
						String id = cursor.getString(cursor.getColumnIndex(KEY_ID));
						String Description = cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION));
						String No_Of_Sets = cursor.getString(cursor.getColumnIndex(KEY_NO_OF_SETS));
						String Repetition = cursor.getString(cursor.getColumnIndex(KEY_REPETITION));
						String Weight_Per_Repetition = cursor.getString(cursor.getColumnIndex(KEY_WEIGHT_PER_REPETITION));
						String Frequency = cursor.getString(cursor.getColumnIndex(KEY_FREQUENCY));
					}
					catch(Exception e)
					{
						
					}
					
					// The bean is built from named columns with id first, which matches index 0 in
					// the positional getters.
					AllStrengthBean strengthBean = new AllStrengthBean(

					cursor.getString(cursor.getColumnIndex(KEY_ID)),
							cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)) ,
							cursor.getString(cursor.getColumnIndex(KEY_NO_OF_SETS)), 
							cursor.getString(cursor.getColumnIndex(KEY_REPETITION)),
							cursor.getString(cursor.getColumnIndex(KEY_WEIGHT_PER_REPETITION)) ,
							cursor.getString(cursor.getColumnIndex(KEY_FREQUENCY)) );

					contact_list.add(strengthBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);

		}

		// return contact list
		return contact_list;
	}

	/**
	 * This returns rows typed My_Str, the value insertMyStrengthList stores only when its caller
	 * puts it at index 6.
	 */
	public ArrayList<AllStrengthBean> getMyStrengthList(SQLiteDatabase db) {

		ArrayList<AllStrengthBean> contact_list = new ArrayList<AllStrengthBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_Type + " = 'My_Str'";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllStrengthBean exerciseBean = new AllStrengthBean(

					cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getString(4), cursor.getString(5));

					contact_list.add(exerciseBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);

		}

		// return contact list
		return contact_list;
	}

	public ArrayList<AllStrengthBean> getFrequentStrengthList(SQLiteDatabase db) {

		ArrayList<AllStrengthBean> contact_list = new ArrayList<AllStrengthBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_FREQUENCY + " >= 1 order by Frequency DESC";

			// Rows with a NULL Frequency, as insertMyStrengthList leaves them, fail the >= 1 test.
			// No Type filter applies, so catalogue and user rows are mixed and sorted by
			// Frequency.
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllStrengthBean exerciseBean = new AllStrengthBean(

					cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3),
							cursor.getString(4), cursor.getString(5));

					contact_list.add(exerciseBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);

		}

		// return contact list
		return contact_list;
	}

	/**
	 * strRecords holds No_Of_Sets, Repetition, Weight_Per_Repetition and Frequency at indexes 0 to
	 * 3. strExID is matched against id, whereas the exercise table's update matches Codes.
	 */
	public void updateAllStrengthTableList(SQLiteDatabase db, String[] strRecords, String strExID) {
		try {
			String updateQuery = "Update  " + TABLE_NAME + " set \t\t "

			+ KEY_NO_OF_SETS + "  = ?" + " , \t "

			+ KEY_REPETITION + "   \t\t\t\t\t= ? "

			+ ", \t " + KEY_WEIGHT_PER_REPETITION + "   \t\t= ?"
					+ " " + ", \t " + KEY_FREQUENCY + "   \t\t\t\t\t= ?" + "   where "
			
					+ KEY_ID + " = ?";

			db.execSQL(updateQuery, new Object[] { strRecords[0], strRecords[1],
					strRecords[2], strRecords[3], strExID });

			db.close();
		} catch (Exception e) {
			Log.e("updateAllExerciseRecord", "" + e);
		}

	}

	/**
	 * This needs at least seven values: id, Description, No_Of_Sets, Repetition and
	 * Weight_Per_Repetition at indexes 0 to 4, and Type at 6, while index 5 is not read. For
	 * example, {"12","Squat","3","10","20","-","My_Str"} stores a My_Str row with id 12.
	 */
	public void insertMyStrengthList(SQLiteDatabase db, String[] colunmValues) {

		ContentValues values = new ContentValues();

		String Id = colunmValues[0];

		String description = colunmValues[1];

		String No_Of_Sets = colunmValues[2];

		String Repetition = colunmValues[3];

		String WEIGHT_PER_REPETITION = colunmValues[4];
		String Type=colunmValues[6];

		// The id comes from the caller rather than being generated, so the caller controls which
		// id a later updateAllStrengthTableList call targets.
		values.put(KEY_ID, Id);
		values.put(KEY_DESCRIPTION, description);
		values.put(KEY_NO_OF_SETS, No_Of_Sets);
		values.put(KEY_REPETITION, Repetition);
		values.put(KEY_WEIGHT_PER_REPETITION, WEIGHT_PER_REPETITION);
		values.put(KEY_Type, Type);
		
		db.insert(TABLE_NAME, null, values);
		// Frequency is never put, so the new row stays NULL there and out of
		// getFrequentStrengthList until updateAllStrengthTableList sets it.
		db.close();

	}

}
