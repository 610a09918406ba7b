// Small replacement for the SlidingMenu widget: a frame holding the menu ("behind") view under the
// content ("above") view. Shown, the menu is uncovered by shifting the content right, leaving the
// behind offset of it in sight with the shadow at its edge; a tap on that part shows the content
// again. No drag or animation.
package com.jalvorio.solution.activity.slidemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private View mBehind, mAbove;
	private boolean mMenuShowing = false;
	private int mBehindOffset = 0, mShadowWidth = 0, mTouchModeAbove = 0;
	private float mFadeDegree = 0;
	private Drawable mShadow;

	public SlidingMenu(Context context) {
		super(context);
	}

	void setMenu(View behind) {
		if (mBehind != null)
			removeView(mBehind);
		mBehind = behind;
		addView(behind, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBehindOffset(mBehindOffset);
	}

	void setContent(View above) {
		if (mAbove != null)
			removeView(mAbove);
		mAbove = above;
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		update();
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId, getContext().getTheme());
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		setBehindOffset(getResources().getDimensionPixelSize(resId));
	}

	private void setBehindOffset(int offset) {
		mBehindOffset = offset;
		if (mBehind != null)
			((LayoutParams) mBehind.getLayoutParams()).rightMargin = offset;
		requestLayout();
		update();
	}

	public void setFadeDegree(float degree) {
		// This value and the touch mode are only stored, and nothing reads them, while the library
		// dims the menu by this degree as it slides and uses the mode to choose where a swipe can
		// open it.
		mFadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		update();
	}

	public void showContent() {
		mMenuShowing = false;
		update();
	}

	public void toggle() {
		if (mMenuShowing)
			showContent();
		else
			showMenu();
	}

	private void update() {
		if (mBehind != null)
			mBehind.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
		if (mAbove != null)
			mAbove.setTranslationX(mMenuShowing ? Math.max(0, getWidth() - mBehindOffset) : 0);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		update();
	}

	private boolean onAbove(MotionEvent ev) {
		return mMenuShowing && mAbove != null && ev.getX() >= mAbove.getLeft() + mAbove.getTranslationX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return onAbove(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mMenuShowing)
			return super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP && onAbove(ev))
			showContent();
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mMenuShowing && mShadow != null && mAbove != null) {
			int edge = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			mShadow.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			mShadow.draw(canvas);
		}
	}
}
