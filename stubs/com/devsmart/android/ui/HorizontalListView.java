// Small replacement for the HorizontalListView widget: an AdapterView that lays its adapter's views
// side by side in a row, scrolled by dragging (a plain offset), and reports item taps through
// performItemClick. Every cell that falls within its width is laid out, so a layout wider than
// the screen holds the whole row.
package com.devsmart.android.ui;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private boolean mDataChanged = false;
	private int mOffset = 0;
	private int mFirstPosition = 0;
	private int mLastWidth = -1, mLastHeight = -1, mLastOffset = -1;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Dragging only moves the offset, and there is no onFling, so a flung row stops
				// where the finger leaves it; the library's widget keeps scrolling with a
				// Scroller.
				mOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = mFirstPosition + i;
						return performItemClick(child, position, mAdapter.getItemId(position));
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		mOffset = 0;
		mDataChanged = true;
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return mGesture.onTouchEvent(ev) || handled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Not given a height: as high as the first cell.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null
				&& mAdapter.getCount() > 0) {
			View cell = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
			int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			cell.measure(unspecified, unspecified);
			int height = cell.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left, height = bottom - top;
		if (mAdapter == null) {
			removeAllViewsInLayout();
			return;
		}
		if (mDataChanged || width != mLastWidth || height != mLastHeight || mOffset != mLastOffset) {
			fillCells(width, height);
			return;
		}
		// Nothing moved: lay the present cells again, side by side, for any change of their size.
		int x = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
		for (int i = 0; i < getChildCount(); i++)
			x = layoutCell(getChildAt(i), x, height);
	}

	/** Takes every cell from the adapter and keeps those that fall within the width. */
	private void fillCells(int width, int height) {
		List<View> old = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++)
			old.add(getChildAt(i));
		removeAllViewsInLayout();
		boolean reuse = mAdapter.getViewTypeCount() == 1;

		int count = mAdapter.getCount();
		View[] cells = new View[count];
		int total = 0;
		// Every position is fetched and measured on each refill to find the total width, whereas
		// the library's widget asks the adapter only for the views coming into sight.
		for (int position = 0; position < count; position++) {
			View convert = reuse && !old.isEmpty() ? old.remove(0) : null;
			cells[position] = mAdapter.getView(position, convert, this);
			measureCell(cells[position], height);
			total += cells[position].getMeasuredWidth();
		}
		mOffset = Math.max(0, Math.min(mOffset, total - width));

		int x = -mOffset;
		mFirstPosition = -1;
		for (int position = 0; position < count; position++) {
			View cell = cells[position];
			int cellWidth = cell.getMeasuredWidth();
			if (x + cellWidth > 0 && x < width) {
				if (mFirstPosition < 0)
					mFirstPosition = position;
				LayoutParams params = cell.getLayoutParams();
				addViewInLayout(cell, -1, params != null ? params : generateDefaultLayoutParams(), true);
				layoutCell(cell, x, height);
			}
			x += cellWidth;
		}
		mFirstPosition = Math.max(0, mFirstPosition);
		mDataChanged = false;
		mLastWidth = width;
		mLastHeight = height;
		mLastOffset = mOffset;
	}

	private void measureCell(View cell, int height) {
		LayoutParams params = cell.getLayoutParams();
		if (params == null)
			params = generateDefaultLayoutParams();
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
				getPaddingTop() + getPaddingBottom(), params.height);
		cell.measure(widthSpec, heightSpec);
	}

	private int layoutCell(View cell, int x, int height) {
		measureCell(cell, height);
		int top = getPaddingTop();
		cell.layout(x, top, x + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
		return x + cell.getMeasuredWidth();
	}
}
