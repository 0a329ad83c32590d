/*
 * Binds four views of PatientListNewActivity to the activity's onClick, each behind a debouncing
 * listener: the back button, the right icon, and the left and right tabs. The constructor looks
 * them up in that order with the fully qualified R class, since R is not imported. unbind clears
 * target, then each listener and reference in the same order.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientListNewActivity_ViewBinding implements Unbinder {
    public PatientListNewActivity target;
    public View view2131363377;
    public View view2131363637;
    /**
     * Holds the ll_tab_left view; view2131367011 holds ll_tab_right.
     */
    public View view2131367006;
    public View view2131367011;

    @UiThread
    public PatientListNewActivity_ViewBinding(PatientListNewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // After one successful unbind, target is null, so a second call throws
        // IllegalStateException.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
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
    public PatientListNewActivity_ViewBinding(final PatientListNewActivity activity, View source) {
        this.target = activity;
        // findRequiredView throws if back_btn is missing from the decor view, for instance when
        // called before setContentView.
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.back_btn, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tabs and buttons share this onClick, so the activity must tell them apart by
                // v's id.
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
        // A missing ll_tab_left throws here after back_btn and iv_right already hold listeners,
        // with no binding returned to undo them.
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
