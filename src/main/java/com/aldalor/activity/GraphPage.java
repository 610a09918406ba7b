/*
 * Shows a user's weight history as a swipeable gallery of line charts, one chart per entry of the
 * server's "weights" array. onCreate first parses any cached response so charts can appear at
 * once. When a connection is available, YourAsyncTaskGraph then fetches a fresh response, caches
 * it and parses it again. handleResponse turns the JSON into per-page day and weight arrays plus
 * the starting and target weights, then attaches GraphGalleryAdapter, whose getView builds each
 * chart from that state. The raw response string, the parsed lists and the flage flag are fields
 * shared by all three parts.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Graph_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphPage extends SecondBase {

	LinearLayout GraphllContent;
	LinearLayout GraphReslldesign;
	LinearLayout base_LY_top;
	ArrayList<Graph_Bean> GetResponceGraphArray = new ArrayList<Graph_Bean>();
	/**
	 * Raw JSON of the latest response, cached or fetched; empty means nothing is known yet, which
	 * drives the dialogs in onCreate and onPreExecute.
	 */
	String GetResponceForParse = "";

	String user_id1 = "";
	String clinic_id = BaseActivity.CLINIC_ID;
	String[] arrayweight;
	double max_weight = 0;
	/**
	 * Parsed from "starting_weight"; getView derives the Y-axis tick range from it.
	 */
	double start_Weight = 0;
	double current_weight = 0;
	String[] weightname;
	int[] weightOrader;
	int[] lbsWeightDate;
	int total_month = 0;
	/**
	 * One array per gallery page, index-aligned with DateParsResponce: element k of both comes
	 * from the same timeline entry.
	 */
	ArrayList<Double[]> WeightParsResponce = null;
	ArrayList<Double[]> DateParsResponce = null;
	LinearLayout chart_container;
	GraphicalView mChart;
	Gallery gallery, graph_page_gallery;
	TextView graph_txt_title;
	int aaayPos = 0;
	/**
	 * Set to true when parsing fails or the response is null; every chart-filling block in getView
	 * is skipped while it is true, and nothing in this class sets it back to false.
	 */
	boolean flage = false;
	JSONArray weightsArray = null;
	public final String[] months = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October", "November",
			"December" };

	/**
	 * Chart margins in pixels, in the order AChartEngine's setMargins expects: top, left, bottom,
	 * right.
	 */
	int[] margins = { 20, // top
			50, // left
			30, // bottom
			20 // right
	};
	String[] xstr = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"11", " 12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
			"22", " 23", "24", "25", "26", "27", " 28", "29", " 30", " 31" };
	int[] arrayTargetW = new int[15];

	/**
	 * X positions for days 0 to 31; xstr holds the label text for the same index.
	 */
	int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
			18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
	String currentDateandTime = "";
	String currentyear = "";

	@SuppressLint("SimpleDateFormat") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		graph_txt_title = (TextView) findViewById(R.id.graph_txt_title);
		GraphllContent = (LinearLayout) findViewById(R.id.baseLinearLayout_bo2);

		GraphReslldesign = new LinearLayout(this);
		GraphReslldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.grapg_page, null);

		GraphllContent.addView(GraphReslldesign);
		graph_page_gallery = (Gallery) GraphllContent
				.findViewById(R.id.graph_page_gallery);

		user_id1 = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("user_id", "nothing");

		// Formats the current month and year as month-year, so after the split element 1 is the
		// four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
		currentDateandTime = sdf.format(new Date());
		String[] sdtr = currentDateandTime.split("-");
		currentyear = sdtr[1];

		GraphllContent.setOrientation(LinearLayout.HORIZONTAL);

		WeightParsResponce = new ArrayList<Double[]>();
		DateParsResponce = new ArrayList<Double[]>();

		// Cached data is parsed before any network call, so a previous result is shown even
		// offline.
		GetResponceForParse = CacheUtils.getGraphData(GraphPage.this);
		if (!GetResponceForParse.equalsIgnoreCase("")) {
			handleResponse(GetResponceForParse);
		}
		if (AldaLorUtils.isConnectivityAvailable(this))
			new YourAsyncTaskGraph().execute();
		else {
			// The connection warning appears only when there is no cached response to show.
			if (GetResponceForParse.equalsIgnoreCase(""))
				AldaLorUtils
						.showDialogPopUp(GraphPage.this,
								"The application requires working internet connection.");
		}

	}

	/**
	 * One gallery page per entry of weightsArray, so the adapter is only attached after
	 * handleResponse has filled that array.
	 */
	private class GraphGalleryAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		GraphGalleryAdapter() {
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {

			return weightsArray.length();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent1) {
			// A fresh item layout is inflated for every call, so each call builds a new chart.
			View imageLayout = inflater.inflate(R.layout.graph_view_item, null);
			chart_container = (LinearLayout) imageLayout
					.findViewById(R.id.chart_container);

			chart_container.setOrientation(LinearLayout.VERTICAL);
			try {
				// Parses the whole response again and reassigns weightsArray, so the page reflects
				// the current GetResponceForParse string.
				JSONObject jsonobObject = new JSONObject(GetResponceForParse);

				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				weightsArray = myjson1.getJSONArray("weights");
				String s = weightsArray.get(position).toString();
				JSONArray timeline = new JSONArray(s);
				// the month title is taken from the first entry of this page
				JSONObject lastw = timeline.getJSONObject(0);
				JSONObject jsonarrayCOL2 = lastw.getJSONObject("Weight");

				// The date is split on "-" as year, month, day; month "03" picks months[2],
				// "March", and the title is set whenever a page view is built.
				String ster = jsonarrayCOL2.getString("date").toString();
				String dateTitle[] = ster.split("-");
				String month = months[Integer.valueOf(dateTitle[1]) - 1];

				graph_txt_title.setText("Weight Graph " + month + "-"
						+ dateTitle[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			int[] weightOrader = new int[(int) (start_Weight + 2)];
			String[] weightname = new String[(int) (start_Weight + 2)];
			int i;
			int jjj = 0;

			// Y tick values run from 0 in steps of 50 up to start_Weight + 100; a start_Weight of
			// 200 gives ticks 0, 50, 100, 150, 200, 250 and 300.
			for (i = 0; i <= start_Weight + 100; i += 50) {
				weightOrader[jjj] = i;
				weightname[jjj] = String.valueOf(i);
				jjj++;
			}

			// The four series are the user's weights, a zero baseline, a vertical line at x = 0
			// and a flat target line.
			XYSeries graphLineSeries = new XYSeries("");

			XYSeries expenseSeries = new XYSeries("");
			XYSeries expenseSeriesLbs = new XYSeries("");
			XYSeries expenseSeriesTarget = new XYSeries("weight ");
			expenseSeriesTarget.setTitle("Target Weigh");

			if (!flage) {
				int jj = 0;
				// Pairs each day of the month (x) with the weight recorded that day (y) for this
				// gallery page.
				for (i = 1; i <= DateParsResponce.get(position).length; i++) {
					graphLineSeries.add(
							DateParsResponce.get(position)[jj],
							WeightParsResponce.get(position)[jj]);
					jj++;
					flage = false;
				}
			}

			if (!flage) {
				for (i = 0; i < weightOrader.length; i++) {
					// All points share x = 0, so this series draws a vertical line at the Y-axis
					// up to the top tick.
					expenseSeries.add(0, weightOrader[i]);
				}
			}

			if (!flage) {
				for (i = 0; i < x.length; i++) {
					// A flat line at y = 0 across days 0 to 31, marking the X-axis.
					expenseSeriesLbs.add(x[i], 0);
				}
			}

			if (!flage) {
				for (i = 0; i < x.length; i++) {
					// A flat line at the target weight across the whole month.
					expenseSeriesTarget.add(x[i], max_weight);
				}
			}

			// Series are matched to renderers by index, so this order pairs the weights with the
			// blue renderer and the target with the green one.
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

			dataset.addSeries(graphLineSeries);
			dataset.addSeries(expenseSeriesLbs);
			dataset.addSeries(expenseSeries);
			dataset.addSeries(expenseSeriesTarget);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.BLUE);

			incomeRenderer.setChartValuesTextSize(20);
			incomeRenderer.setPointStyle(PointStyle.CIRCLE);
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(3);

			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(Color.BLACK);
			expenseRenderer.setChartValuesTextSize(20);
			expenseRenderer.setLineWidth(3);

			XYSeriesRenderer LLbexpenseRenderer = new XYSeriesRenderer();
			LLbexpenseRenderer.setColor(Color.BLACK);
			LLbexpenseRenderer.setChartValuesTextSize(20);
			LLbexpenseRenderer.setLineWidth(3);

			XYSeriesRenderer TargetLLbexpenseRenderer = new XYSeriesRenderer();
			TargetLLbexpenseRenderer.setColor(Color.GREEN);
			LLbexpenseRenderer.setChartValuesTextSize(20);

			TargetLLbexpenseRenderer.setLineWidth(2);

			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			multiRenderer.setMarginsColor(Color.WHITE);
			multiRenderer.setLabelsColor(Color.BLACK);

			multiRenderer.setMargins(margins);
			multiRenderer.setAxesColor(Color.BLACK);
			multiRenderer.setLabelsTextSize(10);

			// With the Y minimum just above zero, the baseline series at y = 0 sits on the lower
			// edge of the plot.
			multiRenderer.setYAxisMin(0.1);

			multiRenderer.setChartTitleTextSize(25);
			multiRenderer.setAxisTitleTextSize(25);
			multiRenderer.setBarSpacing(0);
			multiRenderer.setShowLegend(false);

			multiRenderer.setZoomEnabled(false, false);

			// setting a title for x and y axis
			multiRenderer.setXTitle("Days");
			multiRenderer.setYTitle("Lbs");

			multiRenderer.setXLabelsAlign(Paint.Align.RIGHT);
			multiRenderer.setYLabelsAlign(Paint.Align.RIGHT);

			multiRenderer.setXLabelsColor(Color.BLACK);
			multiRenderer.setYLabelsColor(0, Color.BLACK);
			multiRenderer.setZoomButtonsVisible(true);

			// Both branches add the same label, so every day from 0 to 31 gets an X label.
			for (i = 0; i < x.length; i++) {
				if (i == 5 || i == 10 || i == 15 || i == 20 || i == 25
						|| i == 30 || i == 35)
					multiRenderer.addXTextLabel(x[i], xstr[i]);
				else
					multiRenderer.addXTextLabel(x[i], xstr[i]);

			}
			if (!flage) {

				for (i = 0; i < weightOrader.length; i++) {
					multiRenderer.addYTextLabel(weightOrader[i], weightname[i]);
				}
			}

			multiRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
			// Added in the same order as the dataset series, which is how each series gets its
			// colour.
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			multiRenderer.addSeriesRenderer(LLbexpenseRenderer);
			multiRenderer.addSeriesRenderer(TargetLLbexpenseRenderer);

			// The chart view is built with the renderer as configured at this point.
			mChart = ChartFactory.getLineChartView(getBaseContext(), dataset,
					multiRenderer);
			multiRenderer.setClickEnabled(true);
			multiRenderer.setSelectableBuffer(10);
			chart_container.addView(mChart);

			return imageLayout;
		}
	}

	/**
	 * Reads the field GetResponceForParse, the same string both callers pass in. On success it
	 * rebuilds the per-page day and weight arrays and attaches a new adapter. A "failed" message
	 * leaves all earlier state and the current adapter in place.
	 */
	private void handleResponse(String getResponceForParse) {
		try {
			if (GetResponceForParse != null) {
				try {
					JSONObject jsonobObject = new JSONObject(
							GetResponceForParse);
					JSONObject myjson1 = jsonobObject.getJSONObject("response");

					String succ = myjson1.getString("message");
					if (!succ.equals("failed")) {

						weightsArray = myjson1.getJSONArray("weights");
						start_Weight = Double.parseDouble(myjson1
								.getString("starting_weight"));
						max_weight = Double.parseDouble(myjson1
								.getString("target_weight"));
						current_weight = Double.parseDouble(myjson1
								.getString("current_weight"));
						// Cleared before refilling, so parsing the cached response and then the
						// fetched one does not append duplicate pages.
						DateParsResponce.clear();
						WeightParsResponce.clear();
						for (int i = 0; i < weightsArray.length(); i++) {
							String s = weightsArray.get(i).toString();
							JSONArray timeline = new JSONArray(s);

							Double[] weightValues = new Double[timeline
									.length()];
							Double[] Daystr = new Double[timeline.length()];
							for (int k = 0; k < timeline.length(); k++) {
								JSONObject lastw = timeline.getJSONObject(k);
								JSONObject jsonarrayCOL2 = lastw
										.getJSONObject("Weight");
								Graph_Bean graph_Bean = new Graph_Bean();
								graph_Bean.setWeight(jsonarrayCOL2
										.getString("weight"));
								graph_Bean.setMonth(jsonarrayCOL2
										.getString("date"));

								String[] arryDay = jsonarrayCOL2.getString(
										"date").split("-");
								weightValues[k] = Double.parseDouble(jsonarrayCOL2
										.getString("weight"));

								// The day part of the date, such as "14", becomes the x value
								// 14.0.
								Daystr[k] = Double.parseDouble(arryDay[2]);
							}

							DateParsResponce.add(Daystr);
							WeightParsResponce.add(weightValues);
						}

						// A new adapter is attached on every successful parse, so the fetched data
						// replaces the pages built from the cache.
						graph_page_gallery
								.setAdapter(new GraphGalleryAdapter());

					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any missing key or unparsable number lands here, and later charts are drawn
					// without data.
					flage = true;
				}
			} else {
				GetResponceGraphArray.add(new Graph_Bean());
				flage = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class YourAsyncTaskGraph extends AsyncTask<Void, Void, Void> {

		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The loading dialog is shown only when no cached data is already on screen.
			if (GetResponceForParse.equalsIgnoreCase(""))
				this._ProgressDialog = ProgressDialog.show(GraphPage.this, "",
						"Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				PostMethodInterface _Common = new CommonPostMethodBridanor();

				// Runs on the background thread and posts the clinic and user ids from onCreate;
				// the UI is touched only in onPostExecute.
				String reply = _Common.graph_show(clinic_id, user_id1);
				// A failed request gives null, and the field keeps its value as on an exception.
				if (reply != null)
					GetResponceForParse = reply;
				Log.d("GetResponceForParse------------------------------------",
						GetResponceForParse);

			} catch (Exception e) {
				// On a network or service exception the response field keeps its previous value.
				GetResponceGraphArray.add(new Graph_Bean());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (this._ProgressDialog != null && _ProgressDialog.isShowing())
				_ProgressDialog.dismiss();
			// The current response is written back to the cache even when the fetch failed, in
			// which case it is the previous value.
			CacheUtils.setGraphData(GraphPage.this, GetResponceForParse);

			// Parsing and adapter attachment run on the UI thread, since they touch the gallery.
			handleResponse(GetResponceForParse);

		}
	}

}
