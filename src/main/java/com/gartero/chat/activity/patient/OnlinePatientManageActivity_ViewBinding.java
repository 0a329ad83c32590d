/*
 * Binds three views of an OnlinePatientManageActivity layout, ids iv_back, tv_right and
 * layout_filter, to the activity's onClick. Each one is found under the source view in turn,
 * stored in a field and given a debouncing listener that hands the clicked view to onClick. unbind
 * runs once, nulling target and then removing every listener.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OnlinePatientManageActivity_ViewBinding implements Unbinder {
    public OnlinePatientManageActivity target;

    public View llBack;

    public View tvAdd;

    public View llGroup;

    @UiThread
    public OnlinePatientManageActivity_ViewBinding(OnlinePatientManageActivity target) {
        // Uses the decor view as source, so ids resolve within the layout the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePatientManageActivity_ViewBinding(final OnlinePatientManageActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // The description string is used only in the error thrown when iv_back is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The layout_filter view is kept in llGroup; if it is absent, the two earlier views stay
        // wired.
        view = Utils.findRequiredView(source, R.id.layout_filter, "method 'onClick'");
        llGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OnlinePatientManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so repeated unbind calls are rejected here.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvAdd.setOnClickListener(null);
        tvAdd = null;
        llGroup.setOnClickListener(null);
        // This was the last listener; after this no view holds the activity.
        llGroup = null;
    }
}
