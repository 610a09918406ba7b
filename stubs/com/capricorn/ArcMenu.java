// Small replacement for the ArcMenu widget: a centre button with items that, once expanded, lie in
// an arc above it. A tap on an item closes the menu and runs the item's listener; a tap on the
// open centre closes the menu and dismisses the dialog given by setDialog.
package com.capricorn;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArcMenu extends ViewGroup {

	private final TextView mCentre;
	private final List<View> mItems = new ArrayList<View>();
	private final int mRadius;
	private int mCellSize;
	private boolean mExpanded = false;
	private Dialog mDialog;
	private Activity mActivity;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = (int) (110 * getResources().getDisplayMetrics().density);
		mCentre = new TextView(context);
		mCentre.setText("+");
		mCentre.setTextSize(36);
		mCentre.setTextColor(Color.WHITE);
		mCentre.setGravity(Gravity.CENTER);
		mCentre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mExpanded) {
					setExpanded(true);
					return;
				}
				setExpanded(false);
				if (mDialog != null && (mActivity == null || !mActivity.isFinishing()))
					mDialog.dismiss();
			}
		});
		addView(mCentre);
	}

	public void addItem(View item, final OnClickListener listener) {
		item.setVisibility(mExpanded ? VISIBLE : GONE);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setExpanded(false);
				listener.onClick(v);
			}
		});
		mItems.add(item);
		addView(item);
	}

	/** The dialog that holds this menu, dismissed when the menu is closed from its centre. */
	public void setDialog(Dialog dialog, Activity activity) {
		mDialog = dialog;
		mActivity = activity;
	}

	public void doExpand() {
		setExpanded(true);
	}

	/**
	 * Items appear and vanish at once, with no animation, unlike the library's ArcMenu, which
	 * animates them out from the centre and back along the arc.
	 */
	private void setExpanded(boolean expanded) {
		mExpanded = expanded;
		for (View item : mItems)
			item.setVisibility(expanded ? VISIBLE : GONE);
		mCentre.setText(expanded ? "\u00d7" : "+");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mCellSize = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(unspecified, unspecified);
			mCellSize = Math.max(mCellSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		setMeasuredDimension(resolveSize(2 * (mRadius + mCellSize), widthMeasureSpec),
				resolveSize(mRadius + 2 * mCellSize, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centreX = (r - l) / 2;
		int centreY = (b - t) - getPaddingBottom() - mCellSize / 2;
		place(mCentre, centreX, centreY);
		int radius = Math.max(0, Math.min(mRadius, Math.min(centreX, centreY) - mCellSize / 2));
		int count = mItems.size();
		for (int i = 0; i < count; i++) {
			// left to right over the upper half circle
			double angle = count == 1 ? Math.PI / 2 : Math.PI - Math.PI * i / (count - 1);
			place(mItems.get(i), centreX + (int) (radius * Math.cos(angle)),
					centreY - (int) (radius * Math.sin(angle)));
		}
	}

	private void place(View child, int x, int y) {
		int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
		child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
	}
}
