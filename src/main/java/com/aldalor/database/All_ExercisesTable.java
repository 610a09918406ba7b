/*
 * Keeps exercise rows in one SQLite table that holds both a catalogue loaded from the bundled
 * all_exercise.csv asset and the user's own entries, told apart by the Type column (All_Ex or
 * My_Ex). The constructor that takes a database creates the table, importAllExerciseCSV fills it
 * through insert2, and the getters read rows back into AllExerciseBean lists. Each getter, the
 * update and insertMyExerciseTableList close the handle they are given once their work succeeds,
 * so each call needs a freshly opened database. Read and update errors are logged and swallowed.
 */
package com.aldalor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.aldalor.model.AllExerciseBean;

import java.io.InputStreamReader;
import java.util.ArrayList;

public class All_ExercisesTable {

	private static final String TABLE_NAME = "ALL_EXCER_TABLE";
	private static final String KEY_CODES = "Codes";
	private static final String KEY_ID = "id";
	private static final String KEY_METS = "Mets";
	private static final String KEY_DESCRIPTION = "Description";
	private static final String KEY_CALORIES_BURNED = "CaloriesBurned";
	private static final String KEY_CURRENT_WEIGHT = "CurrentWeight";
	private static final String KEY_MINUTES = "Minutes";
	private static final String KEY_FREQUENCY = "Frequency";
	private static final String KEY_Type = "Type";

	/**
	 * Constructor to create object
	 * 
	 * */
	All_ExercisesTable() {

	}

	/**
	 * Constructor to create exercise table
	 * 
	 * */

	All_ExercisesTable(SQLiteDatabase db) {

		// Column order is id, Codes, Mets, Description, CaloriesBurned, CurrentWeight, Minutes,
		// Frequency, Type. The positional reads below depend on this order, with index 0 being id.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NAME + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CODES
				+ " TEXT," + KEY_METS + " TEXT," + KEY_DESCRIPTION + " TEXT,"
				+ KEY_CALORIES_BURNED + " TEXT," + KEY_CURRENT_WEIGHT
				+ " TEXT," + KEY_MINUTES + " TEXT," + KEY_FREQUENCY + " TEXT," + KEY_Type + " TEXT)";

		// This runs CREATE TABLE without IF NOT EXISTS, so using this constructor on a database
		// that already has the table throws.
		db.execSQL(CREATE_CONTACTS_TABLE);
	}/*
		 * Method to import csv file on exercise table
		 */

	public void importAllExerciseCSV(SQLiteDatabase db, Context mContext) {
		String nextLine[];
		try {
			// The asset is read line by line and each line is inserted as soon as it is read, so
			// rows stored before a failure stay in the table.
			CSVReader reader = new CSVReader(new InputStreamReader(mContext
					.getAssets().open("all_exercise.csv")));
			while ((nextLine = reader.readNext()) != null) {
				insert2(db, nextLine);
			}
		} catch (Exception e) {

			// Any failure, such as a missing asset or a line with fewer than seven values, ends
			// the import here with only a stack trace, and the database stays open.
			e.printStackTrace();
		}

	}

	/**
	 * Needs at least 7 values, in the order Codes, METs, Description, CaloriesBurned,
	 * CurrentWeight, Minutes, Frequency. A shorter line throws, which ends the CSV import. The row
	 * is stored as a catalogue entry (Type All_Ex).
	 */
	public void insert2(SQLiteDatabase db, String[] colunmValues) {

		ContentValues values = new ContentValues();

		String Codes = colunmValues[0];

		String METs = colunmValues[1];

		String Description = colunmValues[2];

		String CaloriesBurned = colunmValues[3];

		String CurrentWeight = colunmValues[4];

		String Minutes = colunmValues[5];

		String Frequency = colunmValues[6];

		values.put(KEY_CODES, Codes);
		values.put(KEY_METS, METs);
		values.put(KEY_DESCRIPTION, Description);
		values.put(KEY_CALORIES_BURNED, CaloriesBurned);
		values.put(KEY_CURRENT_WEIGHT, CurrentWeight);
		values.put(KEY_MINUTES, Minutes);
		values.put(KEY_FREQUENCY, Frequency);
		values.put(KEY_Type, "All_Ex");

		db.insert(TABLE_NAME, null, values);
	}

	/**
	 * This returns catalogue rows only. The positional reads take columns 1 to 7 (Codes through
	 * Frequency) in table order and leave out id and Type. On an exception the error is logged and
	 * the rows collected so far are returned.
	 */
	public ArrayList<AllExerciseBean> getAllExerciseList(SQLiteDatabase db) {//All_Ex

		ArrayList<AllExerciseBean> contact_list = new ArrayList<AllExerciseBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_Type + " = 'All_Ex'";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllExerciseBean exerciseBean = new AllExerciseBean(

					cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7));

					contact_list.add(exerciseBean);
				} while (cursor.moveToNext());
			}
			cursor.close();
			// Closing here also ends the caller's handle, so the next call needs a newly opened
			// database.
			db.close();
		} catch (Exception e) {
			Log.e("all_contact", "" + e);

		}

		// return contact list
		return contact_list;
	}

	/**
	 * Description is matched against a prefix pattern and a substring pattern; for str "walk"
	 * these are "walk%" and "%walk%". There is no Type filter, so both catalogue and user rows are
	 * returned.
	 */
	public ArrayList<AllExerciseBean> getAllExerciseList(SQLiteDatabase db,String str) {

		ArrayList<AllExerciseBean> contact_list = new ArrayList<AllExerciseBean>();
		try {

			// Search by description
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + KEY_DESCRIPTION + " LIKE ? OR "+ KEY_DESCRIPTION + " LIKE ?";

			Cursor cursor = db.rawQuery(selectQuery, new String[] { str + "%", "%" + str + "%" });

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
				
					try {
					   String id = cursor.getString(cursor.getColumnIndex(KEY_ID));
					   String Codes = cursor.getString(cursor.getColumnIndex(KEY_CODES)); 
					   String Mets = cursor.getString(cursor.getColumnIndex(KEY_METS));
					   String Description = cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION));
					   String CaloriesBurned = cursor.getString(cursor.getColumnIndex(KEY_CALORIES_BURNED));
					   String CurrentWeight = cursor.getString(cursor.getColumnIndex(KEY_CURRENT_WEIGHT));
					   String Minutes = cursor.getString(cursor.getColumnIndex(KEY_MINUTES));
					   String Frequency = cursor.getString(cursor.getColumnIndex(KEY_FREQUENCY));
					   
					}
					catch(Exception e)
					{
						
					}
				
					// Reading by column name keeps this overload independent of column order. The
					// bean still gets the same seven values in the same order as in the positional
					// getters.
					AllExerciseBean exerciseBean = new AllExerciseBean(

					cursor.getString(cursor.getColumnIndex(KEY_CODES)),
							cursor.getString(cursor.getColumnIndex(KEY_METS)) ,
							cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)), 
							cursor.getString(cursor.getColumnIndex(KEY_CALORIES_BURNED)),
							cursor.getString(cursor.getColumnIndex(KEY_CURRENT_WEIGHT)) ,
							cursor.getString(cursor.getColumnIndex(KEY_MINUTES)) ,
							cursor.getString(cursor.getColumnIndex(KEY_FREQUENCY)));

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
	 * This returns rows typed My_Ex, which insertMyExerciseTableList writes only when its caller
	 * passes that value as the sixth element.
	 */
	public ArrayList<AllExerciseBean> getMyExerciseList(SQLiteDatabase db) {

		ArrayList<AllExerciseBean> contact_list = new ArrayList<AllExerciseBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_Type + " = 'My_Ex'";

			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllExerciseBean exerciseBean = new AllExerciseBean(

					cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7));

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
	 * Frequency is a TEXT column, so SQLite compares and sorts it as text, and "9" sorts above
	 * "10". Rows with a NULL Frequency fail the >= 1 test. No Type filter applies.
	 */
	public ArrayList<AllExerciseBean> getFrequentExerciseList(SQLiteDatabase db) {

		ArrayList<AllExerciseBean> contact_list = new ArrayList<AllExerciseBean>();
		try {

			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + KEY_FREQUENCY + " >= 1 order by Frequency DESC";

			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					AllExerciseBean exerciseBean = new AllExerciseBean(

					cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7));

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
	 * strRecords holds CaloriesBurned, Minutes and Frequency at indexes 0 to 2. The WHERE clause
	 * matches Codes, so every row with that code is updated, catalogue or user. The tabs in the
	 * SQL are only whitespace.
	 */
	public void updateAllExerciseRecord(SQLiteDatabase db,
			String[] strRecords, String strExID) {
		try {
			String updateQuery = "Update  "
					+ TABLE_NAME
					+ " set \t\t "
					+ KEY_CALORIES_BURNED
					+ "  = ?"
					+ " , \t "
					+ KEY_MINUTES
					+ "   \t\t= ? "
					+ ", \t "
					+ KEY_FREQUENCY
					+ "   \t= ?"
					+ "  " + " where " + KEY_CODES + " = ?";
			db.execSQL(updateQuery, new Object[] { strRecords[0],
					strRecords[1], strRecords[2], strExID });

			db.close();
		} catch (Exception e) {
			Log.e("updateAllExerciseRecord", "" + e);
		}

	}

	/**
	 * This needs six values in the order Codes, CaloriesBurned, Minutes, Mets, Description, Type.
	 * Columns not put here, such as CurrentWeight and Frequency, stay NULL, so the row is missing
	 * from getFrequentExerciseList until an update sets Frequency.
	 */
	public void insertMyExerciseTableList(SQLiteDatabase db, String[] colunmValues) {

		ContentValues values = new ContentValues();

		String Codes = colunmValues[0];

		String CaloriesBurned = colunmValues[1];

		String Minutes = colunmValues[2];

		String mets = colunmValues[3];;

		String Description = colunmValues[4];
		
		String Type = colunmValues[5];

		values.put(KEY_CODES, Codes);
		values.put(KEY_CALORIES_BURNED, CaloriesBurned);
		values.put(KEY_MINUTES, Minutes);
		values.put(KEY_DESCRIPTION, Description);
		values.put(KEY_Type, Type);

		db.insert(TABLE_NAME, null, values);

		db.close();

	}

}
