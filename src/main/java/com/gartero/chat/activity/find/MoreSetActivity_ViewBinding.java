/*
 * Routes clicks on bt_back, tv_admin_setting and btn_close of MoreSetActivity to its
 * onClick(View), and keeps each view so unbind can detach its listener. bt_back is stored in
 * backView and btn_close in firstView.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MoreSetActivity_ViewBinding implements Unbinder {

    public MoreSetActivity activity;
    public View backView;
    /**
     * Holds tv_admin_setting. This class only forwards the tap, and onClick(View) decides what it
     * does.
     */
    public View adminSettingView;
    public View firstView;

    @UiThread
    public MoreSetActivity_ViewBinding(MoreSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSetActivity_ViewBinding(final MoreSetActivity target, View source) {
        activity = target;
        View view;
        // The id here is bt_back. findRequiredView throws, with the "method 'onClick'" description
        // in its message, if the layout has no view with that id.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_admin_setting, "method 'onClick'");
        adminSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener forwards the clicked view, so onClick(View) tells btn_close from
                // bt_back by id.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws here, so the owner must call unbind exactly once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
        adminSettingView.setOnClickListener(null);
        adminSettingView = null;
        firstView.setOnClickListener(null);
        firstView = null;
    }
}
