// Stand-in for AChartEngine's PointStyle (chart renderer): how GraphicalView marks a series' points.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
