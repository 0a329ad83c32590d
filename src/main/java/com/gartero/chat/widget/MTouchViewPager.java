/*
 * Records the last disallow-intercept request. While interception is disallowed, multi-pointer
 * events briefly re-allow it so the pager's own dispatch can intercept them, and then restore the
 * request.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MTouchViewPager extends ViewPager {

	/**
	 * Mirrors the most recent requestDisallowInterceptTouchEvent value, including the two calls
	 * made in dispatchTouchEvent.
	 */
	private boolean mIsDisallowIntercept = false;

	public MTouchViewPager(Context context) {
		super(context);
	}

	public MTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
			requestDisallowInterceptTouchEvent(false);
			boolean handled = super.dispatchTouchEvent(ev);
			// Restores the child's request, so single-pointer events after this stay
			// un-intercepted.
			requestDisallowInterceptTouchEvent(true);
			return handled;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		mIsDisallowIntercept = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
