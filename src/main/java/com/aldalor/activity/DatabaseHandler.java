/*
 * Stores meal records in one local SQLite table and converts between rows and FoodListBean
 * objects. SQLiteOpenHelper creates the table on first open and rebuilds it on a version change.
 * Each public method opens its own connection through getWritableDatabase or getReadableDatabase.
 * Both list queries fill and return one list field. Every read maps columns by position, following
 * the column order of the CREATE TABLE statement.
 */
package com.aldalor.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.aldalor.model.FoodListBean;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "foodListData";

	// Contacts table name
	private static final String TABLE_CONTACTS = "FoodList";

	// Contacts Table Columns names
	private static final String KEY_ID = "mealId";
	private static final String KEY_NAME = "mealName";
	private static final String KEY_CONTANT = "mealContent";
	private static final String KEY_PIC = "mealPic";
	private static final String KEY_USERID = "mealUserId";
	private static final String KEY_MONTH = "mealMonth";
	private static final String KEY_DATETIME = "mealDateTime";
	private static final String KEY_SORTDATETIME = "mealSortDateTime";
	private static final String KEY_SHAREPIC = "mealSharePic";

	/**
	 * Get_Contacts and Get_ContactsDes each clear this field and return this same instance rather
	 * than a new list, so a later call overwrites a list that an earlier caller still holds.
	 */
	private final ArrayList<FoodListBean> contact_list = new ArrayList<FoodListBean>();

	public DatabaseHandler(Context context) {
		// Passing a null CursorFactory keeps the default cursors; raising DATABASE_VERSION above 1
		// is what makes onUpgrade run on the next open.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because mealId is INTEGER PRIMARY KEY, SQLite fills it with the row id whenever an
		// insert leaves it out. The order of the columns here fixes indices 0 to 8, which the read
		// methods rely on.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
				+ KEY_CONTANT + " TEXT," + KEY_PIC + " TEXT," + KEY_USERID
				+ " TEXT," + KEY_MONTH + " TEXT," + KEY_DATETIME + " TEXT,"
				+ KEY_SORTDATETIME + " TEXT," + KEY_SHAREPIC + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Any version change discards every stored meal, because the table is dropped before it is
		// rebuilt with the current schema.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		onCreate(db);
	}

	// Adding new contact
	public void Add_Contact(FoodListBean Contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		String mealName = Contact.getMealName();
		String mealContent = Contact.getMealContent();
		String mealPic = Contact.getMealPic();
		String mealUserId = Contact.getMealUserId();
		String mealMonth = Contact.getMealMonth();
		String mealDateTime = Contact.getMealDateTime();
		String mealSortDateTime = Contact.getMealSortDateTime();
		String mealSharePic = Contact.getMealSharePic();

		values.put(KEY_NAME, mealName); // Contact Name
		values.put(KEY_CONTANT, mealContent);
		values.put(KEY_PIC, mealPic);
		values.put(KEY_USERID, mealUserId);
		values.put(KEY_MONTH, mealMonth);
		values.put(KEY_DATETIME, mealDateTime);
		values.put(KEY_SORTDATETIME, mealSortDateTime);
		values.put(KEY_SHAREPIC, mealSharePic);

		// KEY_ID is absent from values, so SQLite picks the new mealId; the row id that insert
		// returns is not passed back, so callers cannot learn it from this method.
		db.insert(TABLE_CONTACTS, null, values);
		db.close(); // Closing database connection
	}

	// Getting single contact
	FoodListBean Get_Contact(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The projection lists the columns in table order, so index 0 is mealId and index 8 is
		// mealSharePic in the constructor call below.
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
				KEY_NAME,
				KEY_CONTANT,
				KEY_PIC,
				KEY_USERID,
				KEY_MONTH,
				KEY_DATETIME,
				KEY_SORTDATETIME,
				KEY_SHAREPIC
		
		},
				KEY_ID + "=?", new String[] { String.valueOf(id) }, null, null,
				null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// mealId is read as text and parsed back to int; the other eight strings go to the
		// constructor in column order.
		FoodListBean Contact = new FoodListBean(Integer.parseInt(cursor
				.getString(0)), cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5),
				cursor.getString(6), cursor.getString(7),cursor.getString(8));
		cursor.close();
		db.close();
		// return contact
		return Contact;
	}

	// Getting All Contacts
	public ArrayList<FoodListBean> Get_Contacts() {
		try {
			contact_list.clear();
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
			SQLiteDatabase db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			// On an empty table moveToFirst returns false, so the loop is skipped and the cleared,
			// empty list is returned.
			if (cursor.moveToFirst()) {
				do {
					FoodListBean contact = new FoodListBean();
					contact.setMealId(Integer.parseInt(cursor.getString(0)));
					contact.setMealName(cursor.getString(1));
					contact.setMealContent(cursor.getString(2));
					contact.setMealPic(cursor.getString(3));
					contact.setMealUserId(cursor.getString(4));
					contact.setMealMonth(cursor.getString(5));
					contact.setMealDateTime(cursor.getString(6));
					contact.setMealSortDateTime(cursor.getString(7));
					contact.setMealSharePic(cursor.getString(8));
				
					contact_list.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			return contact_list;

		} catch (Exception e) {
			// A failure partway through is only logged; the list keeps the rows added before it
			// and is still returned.
			Log.e("all_contact", "" + e);
		}
		return contact_list;
	}

	// Getting All Contacts Description
	public ArrayList<FoodListBean> Get_ContactsDes(String mealId,
			String mealMonth, String mealSortDateTime) {
		try {
			contact_list.clear();
			// Select matching rows, values are bound as arguments
			String selectQuery = "SELECT * FROM " + TABLE_CONTACTS
					+ " WHERE mealId=? and mealMonth =?"
					+ " order by " + mealSortDateTime + " DESC";
			SQLiteDatabase db = this.getWritableDatabase();

			// mealId and mealMonth are bound, but mealSortDateTime is appended to ORDER BY as SQL
			// text, so it must name a column or expression, for example mealSortDateTime. Because
			// mealId is the primary key, at most one row can match.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { mealId, mealMonth });

			if (cursor.moveToFirst()) {
				do {
					FoodListBean contact = new FoodListBean();
					contact.setMealId(Integer.parseInt(cursor.getString(0)));
					contact.setMealName(cursor.getString(1));
					contact.setMealContent(cursor.getString(2));
					contact.setMealPic(cursor.getString(3));
					contact.setMealUserId(cursor.getString(4));
					contact.setMealMonth(cursor.getString(5));
					contact.setMealDateTime(cursor.getString(6));
					contact.setMealSortDateTime(cursor.getString(7));
					contact.setMealSharePic(cursor.getString(8));
					contact_list.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			// Errors are logged, and the list is returned whether it is empty or partly filled.
			Log.e("all_contact", "" + e);
		}
		return contact_list;
	}

	// Updating single contact
	public int Update_Table(FoodListBean MultiPage) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// mealId is used only in the WHERE clause and never put into values, so the key itself
		// does not change. update returns 1 when a row has this id and 0 when none does, since
		// mealId is unique.
		int mealId = MultiPage.getMealId();
		String mealName = MultiPage.getMealName();
		String mealContent = MultiPage.getMealContent();
		String mealPic = MultiPage.getMealPic();
		String mealUserId = MultiPage.getMealUserId();
		String mealMonth = MultiPage.getMealMonth();
		String mealDateTime = MultiPage.getMealDateTime();
		String mealSortDateTime = MultiPage.getMealSortDateTime();
		String mealSharePic = MultiPage.getMealSharePic();
		
		values.put(KEY_NAME, mealName); // Contact Name
		values.put(KEY_CONTANT, mealContent);
		values.put(KEY_PIC, mealPic);
		values.put(KEY_USERID, mealUserId);
		values.put(KEY_MONTH, mealMonth);
		values.put(KEY_DATETIME, mealDateTime);
		values.put(KEY_SORTDATETIME, mealSortDateTime);
		values.put(KEY_SHAREPIC, mealSharePic);

		// updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(mealId) });
	}

	// Deleting single contact
	public void Delete_Item(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// An id with no matching row deletes nothing and raises no error.
		db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });
		db.close();
	}

	// Getting contacts Count
	public int Get_Total_Contacts() {
		// getCount on a cursor over every row gives the row count, and an empty table gives 0.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}

}
