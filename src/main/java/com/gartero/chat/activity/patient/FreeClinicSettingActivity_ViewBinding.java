/*
 * Links three views of a FreeClinicSettingActivity layout, ids iv_back, constraint and
 * bt_to_tixian, to the activity's onClick. The constructor finds each one under the source view in
 * that order, stores it and sets a debouncing listener that forwards the clicked view. unbind
 * reverses this once: it nulls target, then clears every listener and field.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * R here is the app's; constraint resolves through it, and ll_back and btn_done
 * are qualified with the app's R in full.
 */
public final class FreeClinicSettingActivity_ViewBinding implements Unbinder {
    public FreeClinicSettingActivity target;

    public View llBack;

    public View constraint;

    public View btnDone;

    @UiThread
    public FreeClinicSettingActivity_ViewBinding(FreeClinicSettingActivity target) {
        // Searches the decor view, so this should follow the activity setting its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeClinicSettingActivity_ViewBinding(final FreeClinicSettingActivity target,
                                                 View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back,
                "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The view with id constraint is kept in the field of the same name and shares the single
        // onClick handler.
        view = Utils.findRequiredView(source, R.id.constraint, "method 'onClick'");
        constraint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The bt_to_tixian view is held in btnDone, and clicks on it go to the same onClick as the
        // other two views.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.bt_to_tixian,
                "method 'onClick'");
        btnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FreeClinicSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Guards against a double unbind; target is cleared before any view.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        constraint.setOnClickListener(null);
        constraint = null;
        // Removing the listener lets the activity be released even if the view outlives this
        // binding.
        btnDone.setOnClickListener(null);
        btnDone = null;
    }
}
