/*
 * Connects the iv_back and tv_right views of an OnlinePatientListActivity layout to the activity's
 * onClick. Both views are looked up under the source and stored, and each gets a debouncing
 * listener that forwards the clicked view. unbind nulls target, then clears both listeners, and
 * may be called only once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OnlinePatientListActivity_ViewBinding implements Unbinder {
    public OnlinePatientListActivity target;

    public View llBack;

    public View tvAdd;

    @UiThread
    public OnlinePatientListActivity_ViewBinding(OnlinePatientListActivity target) {
        // The decor view is searched, so the content view must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePatientListActivity_ViewBinding(final OnlinePatientListActivity target,
                                                 View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_right is stored in tvAdd; onClick receives it and can tell it apart from iv_back.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OnlinePatientListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here because target is already gone.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvAdd.setOnClickListener(null);
        // Both fields are null afterwards, so the binding keeps no views alive.
        tvAdd = null;
    }
}
