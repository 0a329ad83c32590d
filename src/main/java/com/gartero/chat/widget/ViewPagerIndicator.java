/*
 * Draws a row of small round dots, one per page of a ViewPager, with the dot for the selected page
 * white and the rest gray. setViewPager rebuilds the dots from the adapter's count, paints the
 * current page, and moves the page-change listener from any earlier pager to the new one. After
 * that, each onPageSelected call repaints through select.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 小圆点指示器：每页一个点，当前页为白色
 */
public class ViewPagerIndicator extends LinearLayout {

    private ViewPager boundViewPager;
    /**
     * Kept in one field so the same instance can be removed from the old pager before it is added
     * to the new one, and setting the same pager twice does not register it twice.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Dot diameter is 6dp in pixels. For example, density 3 gives 18px dots with a 9px margin
        // on each side. The dots are built only here, so the dot count follows the adapter only as
        // of this call.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        if (boundViewPager != null) {
            boundViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        boundViewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new oval drawable is made for each dot on each call. A position outside 0 to
            // count-1 leaves every dot gray.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(drawable);
        }
    }
}
