/*
 * Connects the iv_back and btn_submit views of a GreenAccessSettingActivity layout to the
 * activity's onClick and disconnects them on unbind. The constructor looks up each required view
 * under the source, keeps it and sets a debouncing listener that hands the clicked view to
 * onClick. unbind can be called only once, and it clears target before the listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Back and submit bindings for the activity; btn_submit resolves through the app's R
 * imported above, ll_back through the same R in full.
 */
public final class GreenAccessSettingActivity_ViewBinding implements Unbinder {
    public GreenAccessSettingActivity target;

    public View llBack;

    public View btnSubmit;

    @UiThread
    public GreenAccessSettingActivity_ViewBinding(GreenAccessSettingActivity target) {
        // The decor view is the source, so both ids must exist in the content the activity has
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccessSettingActivity_ViewBinding(final GreenAccessSettingActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // The string passed here is used only in the exception raised when iv_back is missing.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back,
                "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmit = view;
        // The debouncing listener ignores a click that comes before the previous one's re-enable
        // is posted, so a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GreenAccessSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw immediately.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
