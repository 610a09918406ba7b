/*
 * Keeps twelve glass toggles for the diary's day. initializeGUI loads that day's water row, if
 * there is one, into mGlassStatus and wires each button; each tap flips one entry, calls saveWater
 * and then repaints through showGlasses. mGlassStatus is the single source for the table row, the
 * button colours and the ounce total. saveWater updates the stored row when is_Stored is set, or
 * else adds it and reads back its id; when a connection is available it also starts
 * WaterUploadAsyncTask with the day's total in ounces.
 */
package com.jalvorio.solution.activity.modules;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

/**
 * The water of the day the diary shows: twelve 8 oz glasses. A tap fills an empty glass or
 * empties a full one; the day's glasses are stored in the water table and the day's total is sent
 * to the server.
 */
public class WaterModule extends Fragment {

	/**
	 * Position i here is glass i everywhere: button i, mGlassStatus[i] and column KEY_w{i} of the
	 * water row.
	 */
	private static final int[] GLASS_IDS = { R.id.nut_water_glass0, R.id.nut_water_glass1,
			R.id.nut_water_glass2, R.id.nut_water_glass3, R.id.nut_water_glass4,
			R.id.nut_water_glass5, R.id.nut_water_glass6, R.id.nut_water_glass7,
			R.id.nut_water_glass8, R.id.nut_water_glass9, R.id.nut_water_glass10,
			R.id.nut_water_glass11 };

	private Button btnViewLeftMenuSlide;
	private Button[] btnViewGlasses = new Button[12];
	private TextView txtViewHeader, txtViewTotal;
	private DatabaseHandler mDataHandler;
	private String mCurrentDate = "";
	/**
	 * Empty until the day's row exists; saveWater passes it into every bean, so updates need the
	 * id read back after the first add.
	 */
	private String mWaterID = "";
	private boolean[] mGlassStatus = new boolean[12];
	private boolean is_Stored;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_water, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		// str[0] is shown as the header, and str[1] is the date key for every water-table read and
		// write in this fragment.
		String[] str = AldaLorUtils.getCurrentDate(NT_Constants.S_F_F_currentDateCounter);
		mCurrentDate = str[1];

		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_water_menuBtn);
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_water_headerTxt);
		txtViewTotal = (TextView) rootView.findViewById(R.id.nut_water_totalTxt);
		txtViewHeader.setText(str[0]);

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		NT_WaterBean waterObj = mDataHandler.getWaterObj(mCurrentDate);
		if (waterObj != null) {
			is_Stored = true;
			mWaterID = waterObj.getKEY_itemID();
			String[] glasses = { waterObj.getKEY_w0(), waterObj.getKEY_w1(), waterObj.getKEY_w2(),
					waterObj.getKEY_w3(), waterObj.getKEY_w4(), waterObj.getKEY_w5(),
					waterObj.getKEY_w6(), waterObj.getKEY_w7(), waterObj.getKEY_w8(),
					waterObj.getKEY_w9(), waterObj.getKEY_w10(), waterObj.getKEY_w11() };
			for (int i = 0; i < glasses.length; i++)
				mGlassStatus[i] = "1".equals(glasses[i]);
		}

		for (int i = 0; i < GLASS_IDS.length; i++) {
			// Copied into a final local so each listener keeps its own index rather than the loop
			// variable.
			final int glass = i;
			btnViewGlasses[i] = (Button) rootView.findViewById(GLASS_IDS[i]);
			btnViewGlasses[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The status is flipped before saving so that the stored row and the upload
					// carry the new state.
					mGlassStatus[glass] = !mGlassStatus[glass];
					saveWater();
					showGlasses();
				}
			});
		}
		showGlasses();
	}

	/**
	 * Stores the day's glasses, adding the day's row the first time, and sends the day's total.
	 */
	private void saveWater() {
		String[] w = new String[12];
		for (int i = 0; i < w.length; i++)
			w[i] = mGlassStatus[i] ? "1" : "0";
		NT_WaterBean waterObj = new NT_WaterBean(mWaterID, w[0], w[1], w[2], w[3], w[4], w[5],
				w[6], w[7], w[8], w[9], w[10], w[11], mCurrentDate);
		if (is_Stored) {
			mDataHandler.updateWaterTable(waterObj);
		} else {
			mDataHandler.addWater(waterObj);
			is_Stored = true;
			// The added row's id is read back by date, so the next tap updates this row instead of
			// adding a second one for the same day.
			mWaterID = mDataHandler.getWaterObj(mCurrentDate).getKEY_itemID();
		}
		// Offline taps change only the local row. Because each upload carries the whole day's
		// total rather than a change, the server catches up on the next tap made while connected.
		if (AldaLorUtils.isConnectivityAvailable(getActivity()))
			new WaterUploadAsyncTask("" + getWaterOz(), "oz").execute();
	}

	private int getWaterOz() {
		int unit = 0;
		for (int i = 0; i < mGlassStatus.length; i++) {
			if (mGlassStatus[i])
				unit++;
		}
		// Each full glass counts as 8 oz, so five full glasses give 40 oz and all twelve give 96.
		return unit * 8;
	}

	private void showGlasses() {
		for (int i = 0; i < btnViewGlasses.length; i++) {
			btnViewGlasses[i].setBackgroundColor(getResources().getColor(
					mGlassStatus[i] ? R.color.nut_glass_full : R.color.nut_glass_empty));
			btnViewGlasses[i].setTextColor(getResources().getColor(
					mGlassStatus[i] ? R.color.nut_light_text : R.color.nut_dark_text));
		}
		// The goal is the database's "Water" value, giving text such as "40 oz of 64 oz".
		txtViewTotal.setText(getWaterOz() + " oz of " + mDataHandler.getValues("Water") + " oz");
	}

	private class WaterUploadAsyncTask extends AsyncTask<Void, Void, Void> {
		private String mQuantity, mUnit, mResponceStr = "";

		private WaterUploadAsyncTask(String quantity, String unit) {
			this.mQuantity = quantity;
			this.mUnit = unit;
		}

		@Override
		protected Void doInBackground(Void... params) {
			PostMethodInterface commonPost = new CommonPostMethodBridanor();
			mResponceStr = commonPost.nut_WaterUpload(mQuantity, mUnit);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The reply is only logged; a failed upload is neither retried nor shown to the user.
			Log.d("Response Str", "" + mResponceStr);
		}
	}
}
