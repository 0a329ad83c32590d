/*
 * Routes clicks on the iv_back and btn_submit views of a FreeClinicTWSettingActivity layout to the
 * activity's onClick. Each view is looked up under the source, held in a field and given a
 * debouncing listener. unbind, allowed once, nulls target and then detaches both listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Back and submit bindings; unqualified R is the app's, and ll_back is taken from the
 * app's R in full.
 */
public final class FreeClinicTWSettingActivity_ViewBinding implements Unbinder {
    public FreeClinicTWSettingActivity target;

    public View llBack;

    public View btnSubmit;

    @UiThread
    public FreeClinicTWSettingActivity_ViewBinding(FreeClinicTWSettingActivity target) {
        // Uses the decor view, so the activity's layout must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeClinicTWSettingActivity_ViewBinding(final FreeClinicTWSettingActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if iv_back is not found, which stops construction at this
        // view.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back,
                "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btn_submit is wired the same way, and onClick tells the two apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FreeClinicTWSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here because target is already null.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        btnSubmit.setOnClickListener(null);
        // Both fields end null, so the binding holds no views.
        btnSubmit = null;
    }
}
