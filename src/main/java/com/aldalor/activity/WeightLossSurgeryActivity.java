/*
 * Shows a list of page titles for menu "10" inside the base layout and opens a tapped page's url
 * in WeightLossSurgeory. Rows live in DashboardActivity's static list, which the adapter reads on
 * every call. handleResponse parses a reply into a new list, swaps it in and refreshes the view. A
 * cached reply is parsed first; then, when a connection exists, a background task fetches the
 * server's reply, caches it and parses it again.
 */
package com.aldalor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The clinic's weight-loss-surgery pages. The cached reply shows at once, then the server's reply
 * for menu "10" replaces it. A tap opens the page's url in WeightLossSurgeory.
 */
public class WeightLossSurgeryActivity extends BaseActivity {

	private static final String MENU_ID = "10";
	private Context ctx;
	private LinearLayout weightLossllContent, weightLosslldesign;
	private ListView weight_loss_surgery_listview;
	private ListBaseAdapter mListBaseAdapter;
	/**
	 * Stays "" when nothing is cached; onCreate and the task's onPreExecute use that to choose
	 * between the cached list, the offline dialog and the loading spinner.
	 */
	private String mCacheData = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		weightLossllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		weightLosslldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.weight_loss_surgery_list, null);
		weightLossllContent.addView(weightLosslldesign);
		weight_loss_surgery_listview = (ListView) weightLosslldesign.findViewById(R.id.weight_loss_surgery_listview);

		// The rows live in DashboardActivity's static list, {title, url} each.
		DashboardActivity.arrayListWeightloss = new ArrayList<String[]>();
		// The adapter has no rows of its own, so replacing the static list and calling
		// notifyDataSetChanged is all a refresh needs.
		mListBaseAdapter = new ListBaseAdapter();
		weight_loss_surgery_listview.setAdapter(mListBaseAdapter);

		mCacheData = CacheUtils.getWeightLossSurgeryData(ctx);
		if (!mCacheData.equalsIgnoreCase("")) {
			handleResponse(mCacheData);
		}

		// Offline with a cached copy, the cached list stays on screen and no dialog shows.
		if (AldaLorUtils.isConnectivityAvailable(ctx)) {
			new YourAsyncTaskWeightLoss().execute();
		} else if (mCacheData.equalsIgnoreCase("")) {
			AldaLorUtils.showDialogPopUp(this, "The application requires working internet connection.");
		}

		weight_loss_surgery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent i = new Intent(WeightLossSurgeryActivity.this, WeightLossSurgeory.class);
				Bundle bundle = new Bundle();
				// arg2 is the tapped position, which indexes the same list the adapter draws;
				// index 1 of the row is its url.
				bundle.putString("url", DashboardActivity.arrayListWeightloss.get(arg2)[1]);
				i.putExtras(bundle);
				startActivity(i);
				FlurryAgent.logEvent("Weight Loss Surgery Detail Information");
			}
		});
	}

	public class ListBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return DashboardActivity.arrayListWeightloss.size();
		}

		@Override
		public Object getItem(int position) {
			return DashboardActivity.arrayListWeightloss.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row layout's root must be a TextView for this cast.
			TextView rowView = (TextView) inflater.inflate(R.layout.weight_loss_surgery_row, parent, false);
			rowView.setText(DashboardActivity.arrayListWeightloss.get(position)[0]);
			return rowView;
		}
	}

	class YourAsyncTaskWeightLoss extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The spinner shows only when nothing cached is on screen.
			if (mCacheData.equalsIgnoreCase("")) {
				_ProgressDialog = ProgressDialog.show(WeightLossSurgeryActivity.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// Runs off the main thread and puts the reply in DashboardActivity's static field,
				// which onPostExecute reads on the main thread. An exception leaves that field as
				// it was.
				DashboardActivity.WeightLossGetResponceForParse = commonPost.supportGroup(CLINIC_ID, MENU_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// A failed request leaves the cached copy and the list as they are.
			if (DashboardActivity.WeightLossGetResponceForParse != null) {
				// The raw reply is cached before it is parsed, so the next start shows it even if
				// parsing fails here.
				CacheUtils.setWeightLossSurgeryData(ctx, DashboardActivity.WeightLossGetResponceForParse);
				handleResponse(DashboardActivity.WeightLossGetResponceForParse);
			}
		}
	}

	/**
	 * The expected shape is {"response":{"pages":[{"title":..,"url":..},..]}}. Malformed JSON
	 * leaves the list as it was.
	 */
	private void handleResponse(String mResponse) {
		try {
			JSONArray pages = new JSONObject(mResponse).getJSONObject("response").getJSONArray("pages");
			// Rows go into a new list that is swapped in only after every page parses, so one page
			// without a title or url leaves the old list on screen.
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (int i = 0; i < pages.length(); i++) {
				JSONObject page = pages.getJSONObject(i);
				rows.add(new String[] { page.getString("title"), page.getString("url") });
			}
			DashboardActivity.arrayListWeightloss = rows;
			// Both callers run on the main thread, as the adapter refresh requires.
			mListBaseAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
