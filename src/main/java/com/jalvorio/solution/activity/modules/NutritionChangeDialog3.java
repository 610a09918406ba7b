/*
 * Builds a per-user nutrition summary, writes it as a CSV in app-private storage and uploads it,
 * all from a small dialog with Save and Cancel buttons. Save first picks a timestamped file name,
 * then starts UploadAsyncTask. The task computes averages from the meal trend list and reads the
 * stored goals, then fillUserInfoTable replaces the single UserInfo row and createCsvFormate
 * renders that table to the file. The file is then posted. The file name is shared state through
 * mFileName, so it must be set before the task runs.
 */
package com.jalvorio.solution.activity.modules;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.aldalor.model.NT_UserInfoBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class NutritionChangeDialog3 extends Dialog {

    private Button btnViewCancel;
    private Button btnViewSave;
    private Context mContext;
    /**
     * Default name only; the Save handler replaces it via getFileName() before starting the task,
     * and both createCsvFormate and the upload read this field, so they address the same file.
     */
    private String mFileName = "UserInfo.csv";

    public NutritionChangeDialog3(Context context) {

        super(context);
        setCancelable(true);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nut_dialog_3);
        mContext = context;
        btnViewCancel = (Button) findViewById(R.id.change_nutCancelBtn);
        btnViewSave = (Button) findViewById(R.id.change_nutSaveBtn);


        btnViewCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        btnViewSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without connectivity no file is generated and nothing is sent; only a pop-up is
                // shown.
                if (AldaLorUtils.isConnectivityAvailable(mContext)) {
                    mFileName = getFileName();
                    new UploadAsyncTask().execute();
                } else {
                    AldaLorUtils.showDialogPopUp(mContext, "The application requires working internet connection.");
                }
                // Runs in both branches, so the dialog closes at once; the task uses mContext
                // rather than this dialog, so its progress spinner and toast still work after
                // dismissal.
                dismiss();
            }
        });

    }


    /**
     * Runs the whole export on a background thread: statistics, the database write, CSV generation
     * and the network post. The UI is touched only in onPreExecute and onPostExecute, where a
     * spinner covers the work.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;
        private String mResponceStr = "";

        @Override
        protected void onPreExecute() {
            mProgressDialog = ProgressDialog.show(mContext, "", "Loading", true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            DatabaseHandler databaseHandler = DatabaseHandler.getDataBaseHandler(mContext);
            ArrayList<NT_FoodBean> trendArrayList = databaseHandler.getTrendsMealObjList();
            try {
                // Lifetime averages per logged day; each figure is recomputed by a separate pass
                // over the same list.
                String totalMonthCalo = getLifeTimeAvgInfo(trendArrayList, "totalMonthCalo");
                String totalMonthCarbohydrate = getLifeTimeAvgInfo(trendArrayList, "totalMonthCarbohydrate");
                String totalMonthFat = getLifeTimeAvgInfo(trendArrayList, "totalMonthFat");
                String totalMonthProtein = getLifeTimeAvgInfo(trendArrayList, "totalMonthProtein");


                String avgMonthCalo = getMonthAvgInfo(trendArrayList, "totalMonthCalo");
                String avgMonthCarbohydrate = getMonthAvgInfo(trendArrayList, "totalMonthCarbohydrate");
                String avgMonthFat = getMonthAvgInfo(trendArrayList, "totalMonthFat");
                String avgMonthProtein = getMonthAvgInfo(trendArrayList, "totalMonthProtein");


                String user_name = PreferenceUtils.getUserName(mContext);
                String user_email = PreferenceUtils.getUserEmail(mContext);
                String user_phone = PreferenceUtils.getUserPhone(mContext);


                String TotalCalc = databaseHandler.getValues("Calories");
                String TotalProtein = databaseHandler.getValues("Protein");
                String TotalCarbs = databaseHandler.getValues("Carbs");
                String TotalFat = databaseHandler.getValues("Fat");
                databaseHandler.getValues("Water");

                // The leading "" fills the id slot; the argument order must match the column order
                // that createCsvFormate reads back by position.
                NT_UserInfoBean userInfoBean = new NT_UserInfoBean("", user_name, user_phone, user_email,
                        totalMonthCalo, avgMonthCalo, TotalCalc,
                        totalMonthCarbohydrate, avgMonthCarbohydrate, TotalCarbs,
                        totalMonthFat, avgMonthFat, TotalFat,
                        totalMonthProtein, avgMonthProtein, TotalProtein);
                fillUserInfoTable(databaseHandler, userInfoBean);
            } catch (Exception sqlEx) {
                // Any failure while computing, storing or writing the CSV is only logged, and the
                // upload below still runs against whatever file exists at that path.
                Log.e("In Share ", sqlEx.getMessage(), sqlEx);
            }

            // Same directory and name that createCsvFormate wrote to, because mFileName was fixed
            // before execute().
            final File selectedFile = new File(getExportDir(), mFileName);

            PostMethodInterface commonPost = new CommonPostMethodBridanor();
			mResponceStr = commonPost.nut_shareData(selectedFile, mFileName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d("Response Str", mResponceStr);
            try {
                // Expects a JSON body with a "response" object holding "file_name"; a parse
                // failure or missing key skips the toast silently.
                JSONObject mainObj = new JSONObject(mResponceStr);
                JSONObject responce = mainObj.getJSONObject("response");
                String fileName = responce.getString("file_name");
                if (fileName.equalsIgnoreCase(fileName)) {
                    Toast.makeText(mContext, "File Shared successfully.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
            	
            }
            // Outside the try, so the spinner closes whether or not the response parsed.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Deleting before adding keeps UserInfo_TABLE at the one row just built, so the CSV below
     * describes only the current user.
     */
    private void fillUserInfoTable(DatabaseHandler databaseHandler, NT_UserInfoBean userInfoBean) throws IOException {
        databaseHandler.deleteUserInfo();
        databaseHandler.addUserInfo(userInfoBean);
        createCsvFormate(databaseHandler);
    }

    private void createCsvFormate(DatabaseHandler databaseHandler) throws IOException {
        CSVWriter csvWrite;
        File exportDir = getExportDir();
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        File file = new File(exportDir, mFileName);
        // Has no effect if the file already exists; FileWriter then truncates it.
        file.createNewFile();
        csvWrite = new CSVWriter(new FileWriter(file));
        Cursor curCSV = databaseHandler.getReadableDatabase().rawQuery("SELECT * FROM UserInfo_TABLE", null);

        String user_id;
        String user_name;
        String user_phone;
        String user_email;
        String totalMonthCalo;
        String avgMonthCalo;
        String totalMonthCarbohydrate;
        String avgMonthCarbohydrate;
        String totalMonthFat;
        String avgMonthFat;
        String totalMonthProtein;
        String avgMonthProtein;
        String Calories_Goal;
        String Carbs_Goal;
        String Fat_Goal;
        String Protein_Goal;

        String[] userInfoArray = {"User_Name", "User_Phone", "User_Email", "Avg_Daily_Calories", "Avg_Month_Calories", "Calories_Goal",
                "Avg_Daily_Carbs", "Avg_Month_Carbs", "Carbs_Goal", "Avg_Daily_Fat", "Avg_Month_Fat", "Fat_Goal",
                "Avg_Daily_Protein", "Avg_Month_Protein", "Protein_Goal"};


        // Columns are read by position 0 to 15, so this depends on UserInfo_TABLE keeping the same
        // column order as the bean constructor.
        while (curCSV.moveToNext()) {

            user_id = curCSV.getString(0);
            user_name = curCSV.getString(1);
            user_phone = curCSV.getString(2);
            user_email = curCSV.getString(3);
            totalMonthCalo = curCSV.getString(4);
            avgMonthCalo = curCSV.getString(5);
            Calories_Goal = curCSV.getString(6);

            totalMonthCarbohydrate = curCSV.getString(7);
            avgMonthCarbohydrate = curCSV.getString(8);
            Carbs_Goal = curCSV.getString(9);

            totalMonthFat = curCSV.getString(10);
            avgMonthFat = curCSV.getString(11);
            Fat_Goal = curCSV.getString(12);

            totalMonthProtein = curCSV.getString(13);
            avgMonthProtein = curCSV.getString(14);
            Protein_Goal = curCSV.getString(15);


            String arrStr[] = {user_id, user_name, user_phone, user_email, totalMonthCalo, avgMonthCalo, Calories_Goal, totalMonthCarbohydrate,
                    avgMonthCarbohydrate, Carbs_Goal, totalMonthFat, avgMonthFat, Fat_Goal, totalMonthProtein, avgMonthProtein, Protein_Goal};

            // Writes a vertical three-column layout with an empty first column, a label in the
            // second and a value in the third. For 15 labels it writes 1 leading blank row, then
            // 15 label rows, and 2 blank rows after email, Calories_Goal, Carbs_Goal and Fat_Goal,
            // giving 24 rows per database row.
            for (int i = 0; i < 15; i++) {
                String[] row;

                if (i == 0) {
                    row = new String[3];
                    row[0] = "";
                    row[1] = "";
                    row[2] = "";
                    csvWrite.writeNext(row);
                }

                row = new String[3];
                row[0] = "";
                row[1] = userInfoArray[i];
                // The offset of one skips user_id at arrStr[0]. For example, i = 3 pairs
                // "Avg_Daily_Calories" with arrStr[4], the lifetime calorie average.
                row[2] = arrStr[i + 1];
                csvWrite.writeNext(row);
                if (i == 2 || i == 5 || i == 8 || i == 11) {
                    row = new String[3];
                    row[0] = "";
                    row[1] = "";
                    row[2] = "";
                    csvWrite.writeNext(row);
                    csvWrite.writeNext(row);
                }
            }
        }
        csvWrite.close();
        curCSV.close();
    }

    private File getExportDir() {
        return mContext.getFilesDir();
    }

    /**
     * Sums one nutrient over every entry and divides by the number of days seen. For example,
     * entries of 500 and 700 on one date and 600 on the next give 1800 / 2, which returns "900".
     * With an empty list, 0f/0 is NaN and the int cast returns "0".
     */
    private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList, String type) {
        String dateStr = "";
        int dayCounter = 0;
        float totalType = 0;

        for (int i = 0; i < trendArrayList.size(); i++) {
            NT_FoodBean ntFoodObj = trendArrayList.get(i);

            // A day is counted each time the date differs from the previous entry's date. The
            // count equals the number of distinct days only when entries sharing a date are
            // adjacent in the list.
            if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
                dateStr = ntFoodObj.getNf_date();
                dayCounter++;
            }
            // A value that does not parse as a float adds nothing to the total, but its date still
            // counts as a day.
            try {
                if (type.equalsIgnoreCase("totalMonthCalo")) {
                    totalType = totalType + Float.parseFloat(ntFoodObj.getNf_calories());
                } else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
                    totalType = totalType + Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
                } else if (type.equalsIgnoreCase("totalMonthFat")) {
                    totalType = totalType + Float.parseFloat(ntFoodObj.getNf_total_fat());
                } else if (type.equalsIgnoreCase("totalMonthProtein")) {
                    totalType = totalType + Float.parseFloat(ntFoodObj.getNf_protein());
                }
            } catch (Exception ex) {

            }
        }
        // The cast truncates toward zero, so 899.9 becomes "899".
        return "" + (int) (totalType / dayCounter);
    }

    private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList, String type) {
        String dateStr = "";
        int dayCounter = 0;
        float totalType = 0;

        for (int i = 0; i < trendArrayList.size(); i++) {
            NT_FoodBean ntFoodObj = trendArrayList.get(i);

            // Same algorithm as getLifeTimeAvgInfo, restricted to entries that isInMonth accepts.
            // If no entry falls in the current month, 0/0 again yields "0".
            if (isInMonth(ntFoodObj.getNf_date())) {
                if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
                    dateStr = ntFoodObj.getNf_date();
                    dayCounter++;
                }
                try {
                    if (type.equalsIgnoreCase("totalMonthCalo")) {
                        totalType = totalType + Float.parseFloat(ntFoodObj.getNf_calories());
                    } else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
                        totalType = totalType + Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
                    } else if (type.equalsIgnoreCase("totalMonthFat")) {
                        totalType = totalType + Float.parseFloat(ntFoodObj.getNf_total_fat());
                    } else if (type.equalsIgnoreCase("totalMonthProtein")) {
                        totalType = totalType + Float.parseFloat(ntFoodObj.getNf_protein());
                    }
                } catch (Exception ex) {
                }
            }
        }
        return "" + (int) (totalType / dayCounter);
    }

    private boolean isInMonth(String nf_date) {
        // Calendar.MONTH is zero-based, so 1 is added to match the two-digit month in the date
        // string.
        int mm = Calendar.getInstance().get(Calendar.MONTH) + 1;
        try {
            // Expects the year first and the month at characters 5 and 6, as in yyyy-MM-dd. Short or
            // non-numeric dates return false.
            String strMonth = nf_date.substring(5, 7);
            int month = Integer.parseInt(strMonth);
            // The year is checked as a string prefix, so an entry from the same month in an
            // earlier year is rejected.
            if (mm == month && nf_date.startsWith("" + Calendar.getInstance().get(Calendar.YEAR))) {
                return true;
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Produces names of the form first_last_yyyy-MM-dd-HH-mm-ss.csv. The time goes down to the
     * second, so saves made in different seconds do not overwrite each other in the files
     * directory.
     */
    public String getFileName() {
        String User_First_Name = PreferenceUtils.getUserName(mContext);
        String User_Last_Name = PreferenceUtils.getUserLastName(mContext);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String Time_Stamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        Log.d("User_First_Name", User_First_Name);
        Log.d("User_Last_Name", User_Last_Name);
        Log.d("Time_Stamp", Time_Stamp);

        String File_Name = User_First_Name + "_" + User_Last_Name + "_" + Time_Stamp + ".csv";

        Log.d("File_Name", File_Name);

        return File_Name;
    }

}
