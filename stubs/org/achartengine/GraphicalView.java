// Stand-in for AChartEngine's GraphicalView (chart renderer): a plain View that draws each series'
// points joined by lines in its renderer's colour, scaled to the data (and to the renderer's Y
// minimum when set), with the text labels and axis titles; no zoom, pan or clicks.
package org.achartengine;

import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(mRenderer.getMarginsColor());
		int[] m = mRenderer.getMargins();
		float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
		if (right <= left || bottom <= top)
			return;

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX)
			return;
		// Only the Y minimum is read; the renderer's X minimum and maximum and its Y maximum are
		// ignored, while AChartEngine honours all four.
		if (!Double.isNaN(mRenderer.getYAxisMin()))
			minY = mRenderer.getYAxisMin();
		double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
		float scaleX = (float) ((right - left) / spanX), scaleY = (float) ((bottom - top) / spanY);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mRenderer.getLabelsColor());
		mPaint.setTextSize(mRenderer.getLabelsTextSize());
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Only the added text labels are drawn; AChartEngine by default also draws numeric axis
		// labels and a legend, which this view never does.
		for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet())
			canvas.drawText(label.getValue(), left + (float) (label.getKey() - minX) * scaleX,
					bottom + mPaint.getTextSize() + 2, mPaint);
		canvas.drawText(mRenderer.getXTitle(), (left + right) / 2, getHeight() - 2, mPaint);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		for (Map.Entry<Double, String> label : mRenderer.getYTextLabels().entrySet())
			canvas.drawText(label.getValue(), left - 4, bottom - (float) (label.getKey() - minY) * scaleY, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(mRenderer.getYTitle(), 2, top - 4, mPaint);

		int count = Math.min(mDataset.getSeriesCount(), mRenderer.getSeriesRendererCount());
		for (int s = 0; s < count; s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			XYSeriesRenderer r = mRenderer.getSeriesRendererAt(s);
			mPaint.setColor(r.getColor());
			mPaint.setStrokeWidth(r.getLineWidth());
			float px = 0, py = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + (float) (series.getX(i) - minX) * scaleX;
				float y = bottom - (float) (series.getY(i) - minY) * scaleY;
				if (i > 0)
					canvas.drawLine(px, py, x, y, mPaint);
				if (r.getPointStyle() == PointStyle.CIRCLE) {
					mPaint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawCircle(x, y, r.getLineWidth() + 2, mPaint);
					mPaint.setStyle(Paint.Style.FILL);
				}
				px = x;
				py = y;
			}
		}
	}
}
