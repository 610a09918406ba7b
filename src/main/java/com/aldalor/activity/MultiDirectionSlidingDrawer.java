/*
 * Lays out two children along one axis: a handle pinned to one edge and a content view that fills
 * the rest of the drawer. The direction is read once from the layout attributes, and the two views
 * are looked up after inflation. mExpanded alone decides, in onLayout, which edge the handle sits
 * on. open() and close() flip that flag, show or hide the content and request a new layout;
 * animateOpen() adds a slide on the content after open().
 */
package com.aldalor.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A drawer declared in a layout with two children, a handle and a content (app:handle,
 * app:content), that slides in the given app:direction. The handle always shows: at the edge the
 * drawer comes from while it is closed, at the far edge while it is open. The content shows only
 * while the drawer is open, filling the rest of the drawer.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	/**
	 * Values of app:direction; any value other than SLIDE_UP, SLIDE_DOWN or SLIDE_LEFT is laid out
	 * and animated as SLIDE_RIGHT.
	 */
	public static final int SLIDE_LEFT = 0;
	public static final int SLIDE_UP = 1;
	public static final int SLIDE_RIGHT = 2;
	public static final int SLIDE_DOWN = 3;

	private static final int ANIMATION_DURATION = 300;

	private final int mHandleId;
	private final int mContentId;
	private final int mDirection;
	private View mHandle;
	private View mContent;
	/**
	 * Set only by open() and close(); it is false after inflation, so the drawer starts closed.
	 */
	private boolean mExpanded;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyle, 0);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, SLIDE_UP);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both ids must name views inside the drawer, because measuring and layout use both views
		// directly.
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		mContent.setVisibility(View.GONE);
	}

	private boolean isVertical() {
		return mDirection == SLIDE_UP || mDirection == SLIDE_DOWN;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The spec sizes are used whatever the mode, so the drawer takes the full size offered to
		// it.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		if (isVertical()) {
			// The content gets the height left after the handle: 500 offered and a 50 px handle
			// give 450. The max keeps that from going negative when less than the handle is
			// offered.
			height = Math.max(height, mHandle.getMeasuredHeight());
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height - mHandle.getMeasuredHeight(), MeasureSpec.EXACTLY));
		} else {
			width = Math.max(width, mHandle.getMeasuredWidth());
			mContent.measure(MeasureSpec.makeMeasureSpec(width - mHandle.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int hw = mHandle.getMeasuredWidth();
		int hh = mHandle.getMeasuredHeight();
		// On the cross axis the handle is centred: a width of 300 and a handle of 100 put its left
		// edge at 100.
		int handleLeft = (width - hw) / 2;
		int handleTop = (height - hh) / 2;
		int contentLeft = 0;
		int contentTop = 0;
		switch (mDirection) {
		case SLIDE_UP:
			// Sliding up with a height of 500 and a handle of 50, the closed handle sits at the
			// bottom with its top at 450. The open handle sits at the top, with the content below
			// it from 50 down.
			handleTop = mExpanded ? 0 : height - hh;
			contentTop = hh;
			break;
		case SLIDE_DOWN:
			handleTop = mExpanded ? height - hh : 0;
			break;
		case SLIDE_LEFT:
			handleLeft = mExpanded ? 0 : width - hw;
			contentLeft = hw;
			break;
		default:
			handleLeft = mExpanded ? width - hw : 0;
			break;
		}
		mHandle.layout(handleLeft, handleTop, handleLeft + hw, handleTop + hh);
		mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(),
				contentTop + mContent.getMeasuredHeight());
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void open() {
		mExpanded = true;
		mContent.setVisibility(View.VISIBLE);
		requestLayout();
	}

	public void close() {
		mExpanded = false;
		mContent.setVisibility(View.GONE);
		requestLayout();
	}

	/**
	 * Opens the drawer and slides the content in from the edge the drawer comes from.
	 */
	public void animateOpen() {
		open();
		float fromX = 0, fromY = 0;
		switch (mDirection) {
		case SLIDE_UP: fromY = 1; break;
		case SLIDE_DOWN: fromY = -1; break;
		case SLIDE_LEFT: fromX = 1; break;
		default: fromX = -1; break;
		}
		// RELATIVE_TO_SELF 1 means one content height or width: sliding up, the content starts a
		// full height below its place and moves to 0 over 300 ms.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, 0);
		slide.setDuration(ANIMATION_DURATION);
		mContent.startAnimation(slide);
	}

	public void animateClose() {
		// Hides the content at once; no animation runs.
		close();
	}
}
