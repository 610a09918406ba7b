/*
 * Opens the app's SQLite database, which ships prebuilt as an asset and is copied into the app's
 * databases folder when no file is there yet. Every public method then routes one read or write to
 * a helper object for that table. Each method fetches the open database from SQLiteOpenHelper and
 * hands it to the helper. Helpers such as the log and goal tables close the database when they
 * finish, and the next getReadableDatabase or getWritableDatabase call reopens it. A single shared
 * instance is kept in a static field and handed out by getDataBaseHandler.
 */
package com.aldalor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.aldalor.model.AllExerciseBean;
import com.aldalor.model.AllStrengthBean;
import com.aldalor.model.Exercise_LogBean;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_GoalBean;
import com.aldalor.model.NT_SearchBean;
import com.aldalor.model.NT_UserInfoBean;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.model.Strength_LogBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static String TAG = "DataBaseHelper"; 

	/**
	 * Returns the shared handler, building it on the first call with the given context; later
	 * calls ignore their context argument. The constructor also stores itself in mDatabaseHandler,
	 * so building a handler directly with new replaces the shared one.
	 */
	public static DatabaseHandler getDataBaseHandler(Context context)
	{
		if(mDatabaseHandler==null)
		{
			mDatabaseHandler = new DatabaseHandler(context);
		}

		return mDatabaseHandler;

	}

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "NUTRITION_TRACKER_DB.db";


	/**
	 * One helper per table, each created in the constructor; every call passes the currently open
	 * database to the helper instead of the helper holding its own.
	 */
	private Table_Meal2 mMealTable2;	
	private My_Table_Meal2 mMytableMeal2;
	private Table_Goal mTable_Goal;
	private Table_Water mWaterTable;
	private Table_UserInfo mUserInfoTable;
	private Table_Search mTable_Search;
	private All_ExercisesTable mALLExerciseTable; 
	private ExerciseLogTable mExcExerciseLogTable;

	private All_StrengthTable mAll_StrengthTable;
	private StrengthLogTable mStrengthLogTable;

	private static DatabaseHandler mDatabaseHandler = null;

	/**
	 * Static and rewritten by each constructor call; holds the databases folder path ending in a
	 * slash, so DATABASE_NAME can be appended directly to form the file path.
	 */
	private static String DB_PATH = "";

	private Context mContext;
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DatabaseHandler(Context context) {

		// A null cursor factory gives default cursors. With version 1 and an empty onUpgrade, no
		// schema migration ever runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		mContext = context;

		//Write a full path to the databases of your application
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// From API 17 the folder comes from the application's data directory; older devices
			// use the fixed /data/data/<package> layout. Both end in /databases/, the folder
			// SQLiteOpenHelper opens DATABASE_NAME from.
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		}
		else
		{
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}

		mMealTable2 = new Table_Meal2();    
		mMytableMeal2 = new My_Table_Meal2();

		mTable_Goal = new Table_Goal();    

		mWaterTable = new Table_Water();

		mUserInfoTable = new Table_UserInfo();

		mTable_Search = new Table_Search();

		mALLExerciseTable = new All_ExercisesTable();

		mExcExerciseLogTable = new ExerciseLogTable();

		mAll_StrengthTable = new All_StrengthTable();
		mStrengthLogTable = new StrengthLogTable();

		// Stored before the copy, so the static field refers to this instance from here on.
		mDatabaseHandler = this;
		try        
		{
			// The order matters: the asset is copied first, so getWritableDatabase then opens the
			// copied file rather than creating a fresh empty one. Exceptions from either step are
			// dropped here, so construction still completes and later calls open whatever file is
			// present.
			createDataBase();
			updateDBTables_V13(this.getWritableDatabase());
		}
		catch (Exception e)
		{
		}

	}


	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException{

		// Any file at the path counts as an existing database whatever its contents, so the asset
		// is copied at most once unless the file is removed.
		boolean mDataBaseExist = checkDataBase();
		if(!mDataBaseExist)
		{
			// Opening and closing once creates the databases folder and an empty database file, so
			// FileOutputStream in copyDataBase can open the path, which the copy then overwrites.
			// During this open onCreate calls createDataBase again, but the file exists by then,
			// so no nested copy happens.
			this.getReadableDatabase();
			this.close();
			try 
			{
				//Copy the database from assets
				copyDataBase();
				Log.e(TAG, "createDatabase database created");
			} 
			catch (IOException mIOException) 
			{
				// Converting the IOException to an Error lets it escape the constructor's catch
				// (Exception), so a failed asset copy fails construction instead of leaving an
				// empty database. The partly written file is removed, so the next start copies
				// the asset again.
				new File(DB_PATH + DATABASE_NAME).delete();
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Only logs; the database passed in is not used.
	 */
	private void updateDBTables_V13(SQLiteDatabase db)
	{
		Log.d("Database", "All Tables Created");
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + DATABASE_NAME);
		return dbFile.exists();
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException
	{
		//Open your local db as the input stream
		InputStream mInput = mContext.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DATABASE_NAME;
		//Open the empty db as the output stream
		OutputStream mOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
		// bytes just read, so a 2500-byte asset is written as 1024, 1024 and 452 bytes.
		while ((mLength = mInput.read(mBuffer))>0)
		{			
			mOutput.write(mBuffer, 0, mLength);
		}
		//Close the streams
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	/**
	 * Runs when SQLiteOpenHelper opens a database whose version is still 0. createDataBase copies
	 * only when the file is absent, and any exception it throws is logged here rather than passed
	 * on.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try
		{
			createDataBase();
		}
		catch (Exception e)
		{
			Log.e("", e.toString());
		}

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	public void addFood2 (NT_FoodBean contact,Context context)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		mMealTable2.addFood(db,contact,context);	        
		
	}
	
	public void addMyFood2 (NT_FoodBean contact,Context context)
	{
		SQLiteDatabase db = this.getWritableDatabase(); 

		mMytableMeal2.addFood(db,contact,context);	        
		
	}

	public ArrayList<NT_FoodBean> getMyFood2List()
	{
		SQLiteDatabase db = this.getWritableDatabase(); 
		
		return mMytableMeal2.getMyFoodList(db);
	}
		
	public void addGoal(NT_GoalBean contact)
	{
		SQLiteDatabase db = this.getWritableDatabase(); 

		mTable_Goal.addGoal(db,contact);	        
	}



	public void addWater(NT_WaterBean contact) {   
		SQLiteDatabase db = this.getWritableDatabase(); 

		mWaterTable.addWater(db,contact);
	}

	public void addUserInfo(NT_UserInfoBean userInfoBean) {   
		SQLiteDatabase db = this.getWritableDatabase(); 

		mUserInfoTable.addUserInfo(db,userInfoBean);	
	}

	public void deleteUserInfo() {   
		SQLiteDatabase db = this.getWritableDatabase(); 

		mUserInfoTable.deleteUserInfo(db);        
	}

	public void addSearchedFood(NT_SearchBean obj)
	{
		// Passes the handler itself rather than an open database, so the search table gets its
		// database from the handler.
		mTable_Search.addSearchedFood(this, obj);	
	}

	public int getSummaryMealObj(String date, String colName) 
	{       
		// Returns 0 when the lookup throws, so a caller cannot tell a failure from a real zero
		// total.
		try
		{
			SQLiteDatabase db = this.getReadableDatabase(); 

			return mMealTable2.getSummaryMealObj(db, date, colName);
		}
		catch (Exception e)
		{
			Log.d("", e.toString());
		}       

		return 0;	
	}


	/**
	 * Returns null rather than an empty list when the query throws, so callers must check for null
	 * before iterating.
	 */
	public ArrayList<NT_FoodBean> getMealObjList(String strDate, String strWhereClause)
	{  
		try
		{
			SQLiteDatabase db = this.getReadableDatabase(); 

			return mMealTable2.getMealObjList(db, strDate, strWhereClause);
		}
		catch (Exception e)
		{
			Log.e("", e.toString());
		}

		return null;

	}

	public NT_WaterBean getWaterObj(String strDate)
	{
		SQLiteDatabase db = this.getReadableDatabase(); 
		
		return mWaterTable.getWater(db, strDate);
	}

	public String getValues(String key)
	{
		SQLiteDatabase db = this.getReadableDatabase(); 
		
		return mTable_Goal.getValues(db, key);
	}
	/**
	 * The write goes through getReadableDatabase. That call normally returns the same writable
	 * database as getWritableDatabase and falls back to read-only only when the database cannot be
	 * opened for writing. The exercise and strength writers below work the same way.
	 */
	public void setValues(String key, String value)
	{
		SQLiteDatabase db = this.getReadableDatabase(); 
		
		mTable_Goal.setValues(db, key,value);
	}

	public String getAverageInfoFields(String strDate)
	{
		SQLiteDatabase db = this.getReadableDatabase(); 

		return mMealTable2.getAverageInfoFields(db,strDate);
	}

	public ArrayList<NT_FoodBean> getTrendsMealObjList()
	{
		SQLiteDatabase db = this.getReadableDatabase(); 
		return mMealTable2.getTrendsMealObjList(db);
	}

	public String getAverageMonthInfoFields(String strDate) {
		SQLiteDatabase db = this.getReadableDatabase(); 

		return mMealTable2.getAverageMonthInfoFields(db, strDate);
	}

	public void deleteRecentFrequent(String strID) {

		SQLiteDatabase db = this.getReadableDatabase(); 

		mTable_Search.deleteSearchFood(db, strID);	
	}

	public ArrayList<String> getRecent() {
		SQLiteDatabase db = this.getReadableDatabase(); 

		return mTable_Search.getRecent(db);

	}

	public ArrayList<String> getFrequent() {
		SQLiteDatabase db = this.getReadableDatabase(); 

		return mTable_Search.getFrequent(db);

	}

	/**
	 * As with getSummaryMealObj, 0 is returned when the query throws.
	 */
	public int getGraphMealObj(int strMonth,int strDay, String strWhereClause)
	{
		try
		{			
			SQLiteDatabase db = this.getReadableDatabase(); 

			return mMealTable2.getGraphMealObj(db, strMonth, strDay, strWhereClause);
		}
		catch (Exception e)
		{
			Log.e("", e.toString());
		}
		return 0;
	}

	public void updateWaterTable(NT_WaterBean waterBean)
	{
		// Errors from the update are logged and dropped, so the caller gets no sign of failure.
		try
		{
			SQLiteDatabase db = this.getWritableDatabase(); 

			mWaterTable.updateWaterTable(db,waterBean);
		}
		catch (Exception e)
		{
			Log.d("", e.toString());
		}

	}
	/**
	 * Copies the database file to BACK_UP_DB.db in the external storage root. Nothing happens when
	 * that folder is not writable. An older backup is deleted whenever the folder is writable,
	 * even if no database file exists to replace it.
	 */
	public void writeToSD() throws IOException {
		// This local DB_PATH hides the static field and holds the full file path from
		// getDatabasePath, not just the folder.
		String DB_PATH = mContext.getDatabasePath(DATABASE_NAME).toString();

		File sd = new File(Environment.getExternalStorageDirectory().toString());
		if (sd.canWrite()) {
			String fileName = "BACK_UP_DB.db";
			File currentDB = new File(DB_PATH);
			File backupDB = new File(sd, fileName);

			if (backupDB.exists())
			{
				backupDB.delete();
			}

			if (currentDB.exists())
			{
				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();
				// A single transferFrom call copies src.size() bytes into the new backup file,
				// starting at offset 0.
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
			}	
		}
	}

	public void deleteFoodInfo2(NT_FoodBean mealObj)
	{
		SQLiteDatabase db = this.getWritableDatabase(); 

		mMealTable2.deleteFoodInfo(db, mealObj);
	}
	
	public void deleteWaterInfo(NT_WaterBean waterObj)
	{
		SQLiteDatabase db = this.getWritableDatabase(); 

		mWaterTable.deleteWaterInfo(db, waterObj);
	}

	/**
	 * Returns null on any exception, as getMyMealObjID below does, so callers must handle null.
	 */
	public NT_FoodBean getMealObjID(String id)
	{
		try
		{
			SQLiteDatabase db = this.getReadableDatabase(); 
			
			return mMealTable2.getMealObjID(db,id);
	
		}
		catch (Exception e)
		{
			Log.d("", e.toString());
		}

		return null;
	}
	
	public NT_FoodBean getMyMealObjID(String id)
	{
		try
		{
			SQLiteDatabase db = this.getReadableDatabase(); 
			
			return mMytableMeal2.getMealObjID(db,id);
	
		}
		catch (Exception e)
		{
			Log.d("", e.toString());
		}

		return null;
	}
	
	

	/*
	 * Read Write for All Exercise_Table 
	 * 
	 */
	public ArrayList<AllExerciseBean> getAllExerciseList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mALLExerciseTable.getAllExerciseList(db);
	}
	
	/**
	 * Overload that passes a search string to the exercise table, while the no-argument form lists
	 * without one; the strength lists below follow the same pattern.
	 */
	public ArrayList<AllExerciseBean> getAllExerciseList(String strSearch) {
		SQLiteDatabase db = this.getReadableDatabase();

		return mALLExerciseTable.getAllExerciseList(db, strSearch);
	}

	public ArrayList<AllExerciseBean> getMyExerciseList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mALLExerciseTable.getMyExerciseList(db);
	}

	public ArrayList<AllExerciseBean> getFrequentExerciseList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mALLExerciseTable.getFrequentExerciseList(db);
	}

	public void updateAllExerciseTableList(String[] colunmValues, String key_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		mALLExerciseTable.updateAllExerciseRecord(db,colunmValues,key_id);

	}

	public void insertMyExerciseTableList(String[] colunmValues) {

			SQLiteDatabase db = this.getReadableDatabase();

		mALLExerciseTable.insertMyExerciseTableList(db,colunmValues);
	}

	
	/*
	 * Read Write for Exercise_Log Table 
	 * 
	 */
	
	
	public ArrayList<Exercise_LogBean> getAllExerciseLog( String excerciseDate) {
		SQLiteDatabase db = this.getReadableDatabase();

		return mExcExerciseLogTable.getAllExerciseLog(db, excerciseDate);
	}

	public void addExerciseLog(String[] colunmValues) {
		SQLiteDatabase db = this.getReadableDatabase();

		mExcExerciseLogTable.addExerciseLog(db, colunmValues);	
	}

	public void deleteExerciseInfo(Exercise_LogBean ntExerciseObj) {

		SQLiteDatabase db = this.getReadableDatabase();

		mExcExerciseLogTable.deleteExerciseLog(db, ntExerciseObj);
	}
	/*
	 * Read Write for All Strength_Table 
	 * 
	 */

	
	public ArrayList<AllStrengthBean> getAllStrengthList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mAll_StrengthTable.getAllStrengthList(db);
	}
	
	public ArrayList<AllStrengthBean> getAllStrengthList(String strSearch) {
		SQLiteDatabase db = this.getReadableDatabase();

		return mAll_StrengthTable.getAllStrengthList(db, strSearch);
	}
	
	public ArrayList<AllStrengthBean> getMyStrengthList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mAll_StrengthTable.getMyStrengthList(db);
	}

	public ArrayList<AllStrengthBean> getFrequentStrengthList() {
		SQLiteDatabase db = this.getReadableDatabase();

		return mAll_StrengthTable.getFrequentStrengthList(db);
	}
	
	
	public void updateAllStrengthTableList(String[] colunmValues, String key_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		mAll_StrengthTable.updateAllStrengthTableList(db,colunmValues,key_id);

	}

	public void insertMyStrengthList(String[] colunmValues) {

			SQLiteDatabase db = this.getReadableDatabase();

		mAll_StrengthTable.insertMyStrengthList(db,colunmValues);
	}


	/*
	 * Read Write for Strength_Log Table 
	 * 
	 */

	public void addStrengthLog(String[] colunmValues) {
		SQLiteDatabase db = this.getReadableDatabase();

		mStrengthLogTable.addStrengthLog(db, colunmValues);	
	}
	
	public ArrayList<Strength_LogBean> getAllStrengthLog( String strengthLogDate) {
		SQLiteDatabase db = this.getReadableDatabase();

		return mStrengthLogTable.getAllStrengthLog(db, strengthLogDate);
	}

	
	public void deleteStrengthInfo(Strength_LogBean strengthObj) {

		SQLiteDatabase db = this.getReadableDatabase();

		mStrengthLogTable.deleteExerciseLog(db, strengthObj);
	}

}
