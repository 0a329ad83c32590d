/*
 * Binds four views of PatientManageV2Activity, back_btn, iv_right, ll_tab_left and ll_tab_right,
 * to the activity's onClick through debouncing listeners. The constructor searches for them in
 * that order and stores each in a field named by a number. unbind nulls target first, then
 * detaches and drops the four views in the same order. The ids and field names match
 * PatientListNewActivity_ViewBinding.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientManageV2Activity_ViewBinding implements Unbinder {
    public PatientManageV2Activity target;
    public View view2131363377;
    /**
     * Holds the R.id.iv_right view.
     */
    public View view2131363637;
    /**
     * Holds ll_tab_left; view2131367011 holds ll_tab_right.
     */
    public View view2131367006;
    public View view2131367011;

    @UiThread
    public PatientManageV2Activity_ViewBinding(PatientManageV2Activity activity) {
        // The decor view is searched, so all four ids must be in the content view set before this
        // call.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws here, because the first call left target null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Detaching each listener keeps the views from holding the anonymous listeners, which
            // capture the activity.
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131363637.setOnClickListener(null);
            this.view2131363637 = null;
            this.view2131367006.setOnClickListener(null);
            this.view2131367006 = null;
            this.view2131367011.setOnClickListener(null);
            this.view2131367011 = null;
        }
    }

    @UiThread
    public PatientManageV2Activity_ViewBinding(final PatientManageV2Activity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.back_btn, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131363637 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "method 'onClick'");
        this.view2131363637 = view2131363637;
        view2131363637.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // A missing ll_tab_left throws IllegalStateException here, after two listeners were
        // attached and with no binding left to unbind them.
        View view2131367006 = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_tab_left, "method 'onClick'");
        this.view2131367006 = view2131367006;
        view2131367006.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131367011 = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_tab_right, "method 'onClick'");
        this.view2131367011 = view2131367011;
        view2131367011.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
