/*
 * Subclass of the flyco SlidingTabLayout with no behavior of its own: each constructor passes
 * straight to the parent, so all tab handling comes from the library.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 首页频道标签栏（与 ViewPager 联动，支持角标）
 */
public class HomeSlidingTabLayout extends SlidingTabLayout {

    public HomeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
