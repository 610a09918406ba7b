/*
 * Builds a seven-day line chart of one daily nutrition total, or water, against its goal, read
 * from the tracker's database. NT_Constants supplies the value to chart and the last day.
 * initializeGUI picks the diary column, goal key and unit from that type, gets each day's total
 * through DatabaseHandler (or counts water glasses through getWaterOz), and hands two series to
 * AChartEngine. All the work happens once, while the view is created, so the chart shows the data
 * as it stood when the screen opened. The menu button toggles the sliding menu through
 * NutritionTrackerHome's static instance.
 */
package com.jalvorio.solution.activity.modules;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_WaterBean;
import com.aldalor.utils.AldaLorUtils;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Charts the summary value picked on the summary screen (NT_Constants.Graph_Current_Type) for the
 * seven days that end on the day it showed (NT_Constants.Graph_Current_Data_Counter), against
 * its goal.
 */
public class GraphModule extends Fragment {

	/**
	 * Number of points on the chart; raising it widens the window backwards, so the last point
	 * stays on the chosen day.
	 */
	private static final int DAYS = 7;

	private Button btnViewLeftMenuSlide;
	private TextView txtViewHeader, txtViewValue;
	private LinearLayout llViewChart;
	private DatabaseHandler mDataHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.nut_graph, container, false);
		initializeGUI(rootView);
		return rootView;
	}

	private void initializeGUI(View rootView) {
		mDataHandler = DatabaseHandler.getDataBaseHandler(getActivity());
		btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_graph_menuBtn);
		txtViewHeader = (TextView) rootView.findViewById(R.id.nut_graph_headerTxt);
		txtViewValue = (TextView) rootView.findViewById(R.id.nut_graph_valueTxt);
		llViewChart = (LinearLayout) rootView.findViewById(R.id.nut_graph_chart);

		btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NutritionTrackerHome.nutritionTrackerHome.toggle();
			}
		});

		// The column summed from the diary (null for water), the goal's key and the unit.
		String type = NT_Constants.Graph_Current_Type;
		// Any type not matched below keeps these calorie defaults, including the empty string
		// NT_Constants starts with.
		String column = "nf_calories", goalKey = "Calories", unit = "Cal";
		if (type.equalsIgnoreCase("Pro_Consumed")) {
			column = "nf_protein"; goalKey = "Protein"; unit = "g";
		} else if (type.equalsIgnoreCase("Carb_Consumed")) {
			column = "nf_total_carbohydrate"; goalKey = "Carbs"; unit = "g";
		} else if (type.equalsIgnoreCase("Sugar_Consumed")) {
			column = "nf_sugars"; goalKey = "Sugar"; unit = "g";
		} else if (type.equalsIgnoreCase("Fiber_Consumed")) {
			column = "nf_dietary_fiber"; goalKey = "Fiber"; unit = "g";
		} else if (type.equalsIgnoreCase("Fat_Consumed")) {
			column = "nf_total_fat"; goalKey = "Fat"; unit = "g";
		} else if (type.equalsIgnoreCase("Water_Consumed")) {
			// A null column makes the loop count glass marks through getWaterOz instead of summing
			// a diary column.
			column = null; goalKey = "Water"; unit = "oz";
		}
		txtViewHeader.setText(goalKey);

		// A missing or non-numeric goal leaves this at 0, so the goal line lies on the axis and
		// the text reads "of 0".
		float goal = 0;
		try {
			goal = Float.parseFloat(mDataHandler.getValues(goalKey));
		} catch (Exception e) {
		}

		XYSeries valueSeries = new XYSeries(goalKey);
		XYSeries goalSeries = new XYSeries("Goal");
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
		// Declared outside the loop so that, once the loop ends, it still holds the last day's
		// value for the text below.
		int value = 0;
		for (int i = 0; i < DAYS; i++) {
			// The offset runs from counter−6 up to counter, so with Graph_Current_Data_Counter at
			// 0 the points run from six days ago to today. Element [1] of getCurrentDate's result
			// is the string the diary and water lookups take.
			String date = AldaLorUtils.getCurrentDate(NT_Constants.Graph_Current_Data_Counter - DAYS + 1 + i)[1];
			// Month comes from characters 5–6 and day from 8–9, so the date string must keep that
			// fixed layout; otherwise parseInt throws here.
			int month = Integer.parseInt(date.substring(5, 7));
			int day = Integer.parseInt(date.substring(8, 10));
			if (column == null)
				value = getWaterOz(date);
			else
				value = mDataHandler.getGraphMealObj(month, day, column);
			valueSeries.add(i, value);
			// The same goal at every x draws it as a flat line across the week.
			goalSeries.add(i, goal);
			// Each x index gets a "month/day" label without leading zeros in place of the bare
			// index.
			multiRenderer.addXTextLabel(i, month + "/" + day);
		}
		// The last point is the day the summary showed.
		txtViewValue.setText(value + " of " + (int) goal + " " + unit);

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(valueSeries);
		dataset.addSeries(goalSeries);

		XYSeriesRenderer valueRenderer = new XYSeriesRenderer();
		valueRenderer.setColor(Color.BLUE);
		valueRenderer.setPointStyle(PointStyle.CIRCLE);
		valueRenderer.setFillPoints(true);
		valueRenderer.setLineWidth(3);
		XYSeriesRenderer goalRenderer = new XYSeriesRenderer();
		goalRenderer.setColor(Color.GREEN);
		goalRenderer.setLineWidth(2);

		multiRenderer.setMarginsColor(Color.WHITE);
		multiRenderer.setLabelsColor(Color.BLACK);
		multiRenderer.setAxesColor(Color.BLACK);
		multiRenderer.setXLabelsColor(Color.BLACK);
		// Starting the y axis at 0 keeps small totals from being stretched to fill the chart.
		multiRenderer.setYAxisMin(0);
		multiRenderer.setShowLegend(false);
		multiRenderer.setZoomEnabled(false, false);
		multiRenderer.setXTitle("Days");
		multiRenderer.setYTitle(unit);
		// Renderers pair with series by order, so value then goal must match the order the dataset
		// added them.
		multiRenderer.addSeriesRenderer(valueRenderer);
		multiRenderer.addSeriesRenderer(goalRenderer);

		GraphicalView mChart = ChartFactory.getLineChartView(getActivity(), dataset, multiRenderer);
		llViewChart.addView(mChart);
	}

	// each of the 12 marked glasses counts as 8 oz
	private int getWaterOz(String date) {
		// A day with no record counts as nothing drunk.
		NT_WaterBean waterObj = mDataHandler.getWaterObj(date);
		if (waterObj == null)
			return 0;
		String[] glasses = { waterObj.getKEY_w0(), waterObj.getKEY_w1(), waterObj.getKEY_w2(),
				waterObj.getKEY_w3(), waterObj.getKEY_w4(), waterObj.getKEY_w5(),
				waterObj.getKEY_w6(), waterObj.getKEY_w7(), waterObj.getKEY_w8(),
				waterObj.getKEY_w9(), waterObj.getKEY_w10(), waterObj.getKEY_w11() };
		int unit = 0;
		for (int i = 0; i < glasses.length; i++) {
			// Only the exact string "1" marks a glass; null or any other value does not count.
			if ("1".equals(glasses[i]))
				unit++;
		}
		// For example, five marked glasses give 40 oz.
		return unit * 8;
	}
}
