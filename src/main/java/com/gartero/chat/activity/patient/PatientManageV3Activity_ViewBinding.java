/*
 * Binds R.id.iv_back and R.id.tv_menu of PatientManageV3Activity to the activity's onClick through
 * debouncing listeners, and removes both on unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientManageV3Activity_ViewBinding implements Unbinder {
    public PatientManageV3Activity target;
    public View view2131363377;
    /**
     * Holds the view found by R.id.tv_menu.
     */
    public View view2131363637;

    @UiThread
    public PatientManageV3Activity_ViewBinding(PatientManageV3Activity activity) {
        // The content view must be set first, since both ids are searched in the decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After the first unbind, target stays null, so a repeat call throws instead of
            // clearing views twice.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131363637.setOnClickListener(null);
            this.view2131363637 = null;
        }
    }

    @UiThread
    public PatientManageV3Activity_ViewBinding(final PatientManageV3Activity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Throws if tv_menu is absent, leaving iv_back already wired to the activity.
        View view2131363637 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_menu, "method 'onClick'");
        this.view2131363637 = view2131363637;
        view2131363637.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClick handles iv_back and tv_menu, which it tells apart by v.
                activity.onClick(v);
            }
        });
    }
}
