/*
 * Builds a fragment that reads the all-days and this-month averages of four nutrients, plus their
 * goals, from the database once, when the view is created, and shows them as text. The same
 * figures are packed into one NT_UserInfoBean held in a field. When a connection is available, the
 * Share tap starts ShareAsyncTask, which writes that bean through the user-info table into a CSV
 * in the app's files directory and posts the file. The file name is fixed on the main thread
 * before the task starts, and the outcome is judged on the main thread from the server's JSON
 * reply.
 */
package com.jalvorio.solution.activity.modules;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_UserInfoBean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.PreferenceUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shows the user's daily averages (all days and this month) of calories, carbs, fat and protein
 * with their goals; Share writes them to a CSV file and sends it to the server.
 */
public class ShareModule extends Fragment {

	/**
	 * Fifteen labels, one per stored column after the row id, in the same order the values are
	 * passed to NT_UserInfoBean in initializeGUI; createCsvFile pairs LABELS[i] with column i + 1,
	 * so reordering either side mislabels the file.
	 */
	private static final String[] LABELS = { "User_Name", "User_Phone", "User_Email",
			"Avg_Daily_Calories", "Avg_Month_Calories", "Calories_Goal", "Avg_Daily_Carbs",
			"Avg_Month_Carbs", "Carbs_Goal", "Avg_Daily_Fat", "Avg_Month_Fat", "Fat_Goal",
			"Avg_Daily_Protein", "Avg_Month_Protein", "Protein_Goal" };

	private Button btnViewLeftMenuSlide, btnViewShare;
	private TextView txtViewInfo;
	private DatabaseHandler mDataHandler;
	private NT_UserInfoBean mUserInfoObj;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_share, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_share_menuBtn);
		btnViewShare = (Button) rootView.findViewById(R.id.nut_share_shareBtn);
		txtViewInfo = (TextView) rootView.findViewById(R.id.nut_share_infoTxt);

		// "calories,carbs,fat,protein" per day, over all days and over this month
		String mToday = AldaLorUtils.getCurrentDate(0)[1];
		// Each average string must split into at least four fields, indexed 0 calories, 1 carbs, 2
		// fat and 3 protein, or the indexing below throws.
		String[] daily = mDataHandler.getAverageInfoFields(mToday).split(",");
		String[] month = mDataHandler.getAverageMonthInfoFields(mToday).split(",");
		String[] goals = { mDataHandler.getValues("Calories"), mDataHandler.getValues("Carbs"),
				mDataHandler.getValues("Fat"), mDataHandler.getValues("Protein") };

		// The figures are captured only here, so a later Share sends what was on screen when the
		// view was built, not fresh averages.
		mUserInfoObj = new NT_UserInfoBean("", PreferenceUtils.getUserName(getActivity()),
				PreferenceUtils.getUserPhone(getActivity()),
				PreferenceUtils.getUserEmail(getActivity()), daily[0], month[0], goals[0],
				daily[1], month[1], goals[1], daily[2], month[2], goals[2], daily[3], month[3],
				goals[3]);

		String[] names = { "Calories", "Carbs (g)", "Fat (g)", "Protein (g)" };
		String info = "Daily average: all days / this month / goal\n";
		for (int i = 0; i < names.length; i++)
			info += "\n" + names[i] + ": " + daily[i] + " / " + month[i] + " / " + goals[i];
		txtViewInfo.setText(info);

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		btnViewShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Offline, nothing is written or sent; only the dialog shows.
				if (AldaLorUtils.isConnectivityAvailable(getActivity())) {
					new ShareAsyncTask(getFileName()).execute();
				} else {
					AldaLorUtils.showDialogPopUp(getActivity(),
							"The application requires working internet connection.");
				}
			}
		});
	}

	/**
	 * First_Last_yyyy-MM-dd-HH-mm-ss.csv
	 */
	private String getFileName() {
		// Seconds resolution gives each share its own file name, so a new file replaces an earlier
		// one only when two taps fall in the same second.
		String time_Stamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
		return PreferenceUtils.getUserName(getActivity()) + "_"
				+ PreferenceUtils.getUserLastName(getActivity()) + "_" + time_Stamp + ".csv";
	}

	/**
	 * Keeps the averages as the one row of the user-info table and writes that row to the file, a
	 * label and its value a line.
	 */
	private void createCsvFile(File file) throws IOException {
		// Clearing first keeps exactly one row, so the loop below writes fifteen lines rather than
		// fifteen for every earlier share.
		mDataHandler.deleteUserInfo();
		mDataHandler.addUserInfo(mUserInfoObj);

		CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
		Cursor curCSV = mDataHandler.getReadableDatabase().rawQuery("SELECT * FROM UserInfo_TABLE", null);
		while (curCSV.moveToNext()) {
			// column 0 is the row id, the labels start at column 1
			for (int i = 0; i < LABELS.length; i++)
				csvWrite.writeNext(new String[] { LABELS[i], curCSV.getString(i + 1) });
		}
		curCSV.close();
		csvWrite.close();
	}

	private class ShareAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;
		/**
		 * The reply starts empty and stays so when building or posting the file throws, which
		 * onPostExecute then reads as a failed share.
		 */
		private String mFileName, mResponceStr = "";

		private ShareAsyncTask(String fileName) {
			this.mFileName = fileName;
		}

		@Override
		protected void onPreExecute() {
			// The indeterminate dialog is shown before the background work and dismissed in
			// onPostExecute whatever the outcome.
			mProgressDialog = ProgressDialog.show(getActivity(), "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			File file = new File(getActivity().getFilesDir(), mFileName);
			try {
				// The CSV is written before the post, and an exception from either step is only
				// logged, leaving mResponceStr empty.
				createCsvFile(file);
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				mResponceStr = commonPost.nut_shareData(file, mFileName);
			} catch (Exception e) {
				Log.e("In Share ", "" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();
			Log.d("Response Str", "" + mResponceStr);
			// The server answers {"response":{"file_name":…}} when it has kept the file.
			try {
				// The value is discarded; only the presence of response.file_name matters, and any
				// parse error or missing key, including the empty string left by a failure, falls
				// through to the failure dialog.
				new JSONObject(mResponceStr).getJSONObject("response").getString("file_name");
				Toast.makeText(getActivity(), "File Shared successfully.", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				AldaLorUtils.showDialogPopUp(getActivity(), "The file could not be shared.");
			}
		}
	}
}
