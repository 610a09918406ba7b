// Stand-in for AChartEngine's XYMultipleSeriesRenderer (chart renderer): the chart's settings and
// one XYSeriesRenderer per series. Settings the stand-in view does not draw are only kept.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.graphics.Color;
import android.graphics.Paint;

public class XYMultipleSeriesRenderer {

	public enum Orientation {
		HORIZONTAL
	}

	private final List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	private final Map<Double, String> mXTextLabels = new TreeMap<Double, String>();
	private final Map<Double, String> mYTextLabels = new TreeMap<Double, String>();
	private int[] mMargins = { 20, 30, 10, 20 };
	private int mMarginsColor = Color.TRANSPARENT;
	private int mLabelsColor = Color.LTGRAY;
	private float mLabelsTextSize = 10;
	private double mYAxisMin = Double.NaN;
	private String mXTitle = "";
	private String mYTitle = "";
	private int mAxesColor;
	private float mChartTitleTextSize;
	private float mAxisTitleTextSize;
	private double mBarSpacing;
	private boolean mShowLegend = true;
	private boolean mZoomXEnabled = true, mZoomYEnabled = true, mZoomButtonsVisible;
	private Paint.Align mXLabelsAlign, mYLabelsAlign;
	private int mXLabelsColor;
	private final Map<Integer, Integer> mYLabelsColors = new TreeMap<Integer, Integer>();
	private Orientation mOrientation = Orientation.HORIZONTAL;
	private boolean mClickEnabled;
	private int mSelectableBuffer;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return mRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	/** Margins in pixels: top, left, bottom, right. */
	public void setMargins(int[] margins) {
		mMargins = margins;
	}

	public int[] getMargins() {
		return mMargins;
	}

	public void setMarginsColor(int color) {
		mMarginsColor = color;
	}

	public int getMarginsColor() {
		return mMarginsColor;
	}

	public void setLabelsColor(int color) {
		mLabelsColor = color;
	}

	public int getLabelsColor() {
		return mLabelsColor;
	}

	public void setLabelsTextSize(float size) {
		mLabelsTextSize = size;
	}

	public float getLabelsTextSize() {
		return mLabelsTextSize;
	}

	public void setYAxisMin(double min) {
		mYAxisMin = min;
	}

	/** NaN when not set. */
	public double getYAxisMin() {
		return mYAxisMin;
	}

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public String getXTitle() {
		return mXTitle;
	}

	public void setYTitle(String title) {
		mYTitle = title;
	}

	public String getYTitle() {
		return mYTitle;
	}

	public void addXTextLabel(double x, String text) {
		mXTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return mXTextLabels;
	}

	public void addYTextLabel(double y, String text) {
		mYTextLabels.put(y, text);
	}

	public Map<Double, String> getYTextLabels() {
		return mYTextLabels;
	}

	public void setAxesColor(int color) {
		mAxesColor = color;
	}

	public void setChartTitleTextSize(float size) {
		mChartTitleTextSize = size;
	}

	public void setAxisTitleTextSize(float size) {
		mAxisTitleTextSize = size;
	}

	public void setBarSpacing(double spacing) {
		mBarSpacing = spacing;
	}

	public void setShowLegend(boolean show) {
		mShowLegend = show;
	}

	public void setZoomEnabled(boolean xEnabled, boolean yEnabled) {
		mZoomXEnabled = xEnabled;
		mZoomYEnabled = yEnabled;
	}

	public void setZoomButtonsVisible(boolean visible) {
		mZoomButtonsVisible = visible;
	}

	public void setXLabelsAlign(Paint.Align align) {
		mXLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		mYLabelsAlign = align;
	}

	public void setXLabelsColor(int color) {
		mXLabelsColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		mYLabelsColors.put(scale, color);
	}

	public void setOrientation(Orientation orientation) {
		mOrientation = orientation;
	}

	public void setClickEnabled(boolean enabled) {
		mClickEnabled = enabled;
	}

	public void setSelectableBuffer(int buffer) {
		mSelectableBuffer = buffer;
	}
}
