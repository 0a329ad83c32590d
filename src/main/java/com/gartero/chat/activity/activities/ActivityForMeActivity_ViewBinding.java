/*
 * Looks up each view field of ActivityForMeActivity under a root view by resource id and assigns
 * it, failing with an error naming the field if a view is missing. It also routes back-button
 * clicks to the activity's onClick. unbind reverses this by clearing the fields and the listener,
 * and may run only once per binding.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityForMeActivity_ViewBinding implements Unbinder {
    public ActivityForMeActivity target;
    public View onClickView;

    @UiThread
    public ActivityForMeActivity_ViewBinding(ActivityForMeActivity target) {
        // With no root given, the lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityForMeActivity_ViewBinding(final ActivityForMeActivity target, View onclick) {
        this.target = target;

        View view;
        // tv_title comes from the app's resources, matching the BindView on the field, as do the
        // other ids.
        target.tvTitle = Utils.findRequiredViewAsType(onclick, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBottomDivider = Utils.findRequiredView(onclick, com.gartero.chat.R.id.titleBottomDivider, "field 'titleBottomDivider'");
        target.tvTag1 = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
        target.rvActivityIng = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.rv_activity_ing, "field 'rvActivityIng'", RecyclerView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
        target.rvActivityFinish = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.rv_activity_finish, "field 'rvActivityFinish'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvNoneData = Utils.findRequiredViewAsType(onclick, com.gartero.chat.R.id.tvNoneData, "field 'tvNoneData'", TextView.class);
        // The back button is not stored on the activity, so it is kept here for unbind to detach
        // its listener.
        view = Utils.findRequiredView(onclick, com.gartero.chat.R.id.imgBack, "method 'onClick'");
        onClickView = view;
        // The debouncing wrapper drops rapid repeated taps before they reach onClick.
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
        ActivityForMeActivity target = this.target;
        // target is set to null below, so a second unbind hits this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.tvTag1 = null;
        target.rvActivityIng = null;
        target.tvTag2 = null;
        target.rvActivityFinish = null;
        target.nestedScrollView = null;
        target.tvNoneData = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        onClickView.setOnClickListener(null);
        onClickView = null;
    }
}
