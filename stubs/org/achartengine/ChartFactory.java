// Stand-in for AChartEngine's ChartFactory (chart renderer): makes the view of a line chart.
package org.achartengine;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import android.content.Context;

public final class ChartFactory {

	private ChartFactory() {
	}

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		// Unlike AChartEngine, nulls or unequal series counts are not rejected.
		return new GraphicalView(context, dataset, renderer);
	}
}
