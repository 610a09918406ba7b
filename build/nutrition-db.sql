-- Schema and first data of src/main/assets/NUTRITION_TRACKER_DB.db, the database that
-- com.aldalor.database.DatabaseHandler copies from the assets on first use.
-- Columns stand in the order the table classes read them by position.
-- Rebuild: rm -f src/main/assets/NUTRITION_TRACKER_DB.db && sqlite3 src/main/assets/NUTRITION_TRACKER_DB.db < build/nutrition-db.sql
-- (or: python3 -c "import sqlite3; sqlite3.connect('src/main/assets/NUTRITION_TRACKER_DB.db').executescript(open('build/nutrition-db.sql').read())")

PRAGMA page_size = 1024;
-- DatabaseHandler.DATABASE_VERSION
PRAGMA user_version = 1;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- Table_Goal: one row per goal; setValues only updates these rows.
CREATE TABLE GOAL_TABLE (id INTEGER PRIMARY KEY, Key TEXT, Value TEXT);
INSERT INTO GOAL_TABLE (Key, Value) VALUES
	('Calories', '2300'), ('Protein', '60'), ('Carbs', '130'), ('Fat', '65'),
	('Water', '64'), ('Sugar', '25'), ('Fiber', '25');

-- Table_Meal2 (the food diary) and My_Table_Meal2 (the user's own foods): NT_FoodBean's order.
CREATE TABLE MEAL_TABLE2 (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, item_name TEXT,
	brand_id TEXT, brand_name TEXT, nf_calories TEXT, nf_total_fat TEXT, nf_saturated_fat TEXT,
	nf_trans_fatty_acid TEXT, nf_polyunsaturated_fat TEXT, nf_monounsaturated_fat TEXT,
	nf_cholesterol TEXT, nf_sodium TEXT, nf_total_carbohydrate TEXT, nf_sugars TEXT, nf_protein TEXT,
	nf_serving_size_qty TEXT, nf_serving_size_unit TEXT, nf_serving_weight_grams TEXT,
	remote_db_key TEXT, remote_db_id TEXT, nf_date TEXT, nf_type TEXT, nf_month TEXT, nf_day TEXT,
	nf_totalItem TEXT, nf_dietary_fiber TEXT);
CREATE TABLE MY_MEAL_TABLE2 (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, item_name TEXT,
	brand_id TEXT, brand_name TEXT, nf_calories TEXT, nf_total_fat TEXT, nf_saturated_fat TEXT,
	nf_trans_fatty_acid TEXT, nf_polyunsaturated_fat TEXT, nf_monounsaturated_fat TEXT,
	nf_cholesterol TEXT, nf_sodium TEXT, nf_total_carbohydrate TEXT, nf_sugars TEXT, nf_protein TEXT,
	nf_serving_size_qty TEXT, nf_serving_size_unit TEXT, nf_serving_weight_grams TEXT,
	remote_db_key TEXT, remote_db_id TEXT, nf_date TEXT, nf_type TEXT, nf_month TEXT, nf_day TEXT,
	nf_totalItem TEXT, nf_dietary_fiber TEXT);

-- Table_Water: twelve 8 oz glasses a day, "1" when drunk; NT_WaterBean's order.
CREATE TABLE WATER_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, w0 TEXT, w1 TEXT, w2 TEXT, w3 TEXT,
	w4 TEXT, w5 TEXT, w6 TEXT, w7 TEXT, w8 TEXT, w9 TEXT, w10 TEXT, w11 TEXT, date TEXT);

-- Table_UserInfo: the row the share CSV is written from; NT_UserInfoBean's order.
CREATE TABLE UserInfo_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, User_Name TEXT, User_Phone TEXT,
	User_Email TEXT, Avg_Daily_Calories TEXT, Avg_Month_Calories TEXT, Calories_Goal TEXT,
	Avg_Daily_Carbs TEXT, Avg_Month_Carbs TEXT, Carbs_Goal TEXT, Avg_Daily_Fat TEXT,
	Avg_Month_Fat TEXT, Fat_Goal TEXT, Avg_Daily_Protein TEXT, Avg_Month_Protein TEXT,
	Protein_Goal TEXT);

-- Table_Search: foods added to the diary, for the Recent and Frequent lists.
CREATE TABLE SEARCH_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, item_name TEXT,
	nf_date TEXT, repeatCount INTEGER);

-- All_ExercisesTable: the catalogue (Type 'All_Ex') and the user's own exercises (Type 'My_Ex').
-- CaloriesBurned is for Minutes at CurrentWeight (lb): weight / 2.2 * Mets / 60 * minutes.
CREATE TABLE ALL_EXCER_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, Codes TEXT, Mets TEXT,
	Description TEXT, CaloriesBurned TEXT, CurrentWeight TEXT, Minutes TEXT, Frequency INTEGER,
	Type TEXT);
INSERT INTO ALL_EXCER_TABLE (Codes, Mets, Description, CaloriesBurned, CurrentWeight, Minutes, Frequency, Type) VALUES
	('17190', '3.5', 'Walking, 3 mph, level surface', '119', '150', '30', 0, 'All_Ex'),
	('12050', '9.8', 'Running, 6 mph', '334', '150', '30', 0, 'All_Ex'),
	('02010', '6.8', 'Bicycling, stationary, moderate effort', '232', '150', '30', 0, 'All_Ex'),
	('18310', '5.8', 'Swimming laps, freestyle, light effort', '198', '150', '30', 0, 'All_Ex'),
	('02048', '5.0', 'Elliptical trainer, moderate effort', '170', '150', '30', 0, 'All_Ex'),
	('02150', '2.5', 'Yoga, Hatha', '85', '150', '30', 0, 'All_Ex');

-- ExerciseLogTable: one row per logged exercise; log_Time is "yyyy-MM-dd HH:mm:ss".
CREATE TABLE EXERCISE_LOG (id INTEGER PRIMARY KEY AUTOINCREMENT, Codes TEXT, CaloriesBurned TEXT,
	Minutes TEXT, log_Time TEXT, Description TEXT);

-- All_StrengthTable: the catalogue (Type 'ALL_Str') and the user's own (Type 'My_Str').
CREATE TABLE ALL_STRENGTH_TABLE (id INTEGER PRIMARY KEY, Description TEXT, No_Of_Sets TEXT,
	Repetition TEXT, Weight_Per_Repetition TEXT, Frequency INTEGER, Type TEXT);
INSERT INTO ALL_STRENGTH_TABLE (id, Description, No_Of_Sets, Repetition, Weight_Per_Repetition, Frequency, Type) VALUES
	(1, 'Bench press', '3', '10', '65', 0, 'ALL_Str'),
	(2, 'Squat', '3', '10', '45', 0, 'ALL_Str'),
	(3, 'Biceps curl', '3', '12', '15', 0, 'ALL_Str'),
	(4, 'Lat pulldown', '3', '10', '60', 0, 'ALL_Str'),
	(5, 'Leg press', '3', '12', '90', 0, 'ALL_Str'),
	(6, 'Push-up', '3', '15', '0', 0, 'ALL_Str');

-- StrengthLogTable: one row per logged strength set; log_Time is "yyyy-MM-dd HH:mm:ss".
CREATE TABLE Strength_LOG (id INTEGER PRIMARY KEY, Description TEXT, No_Of_Sets TEXT,
	Repetition TEXT, Weight_Per_Repetition TEXT, log_Time TEXT);
