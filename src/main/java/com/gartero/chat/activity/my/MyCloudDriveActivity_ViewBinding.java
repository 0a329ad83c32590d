/*
 * Fills MyCloudDriveActivity's four @BindView fields from its window and routes back clicks to its
 * no-argument onClick through a debouncing listener. unbind reverses both, nulling the activity's
 * fields and detaching the listener, and may run only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

public class MyCloudDriveActivity_ViewBinding implements Unbinder {
    public MyCloudDriveActivity target;

    public View viewBack;

    @UiThread
    public MyCloudDriveActivity_ViewBinding(MyCloudDriveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCloudDriveActivity_ViewBinding(final MyCloudDriveActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups cast the found view to the given class and throw if the id is missing or
        // the view has another type; title_bottom_divider only needs to be a plain View.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.tabLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled below.
        MyCloudDriveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.tabLayout = null;
        target.viewPager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
