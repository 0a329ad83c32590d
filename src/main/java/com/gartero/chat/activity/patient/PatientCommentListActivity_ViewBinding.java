/*
 * Binds R.id.back_btn of PatientCommentListActivity to the activity's onClick and releases that
 * binding on unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientCommentListActivity_ViewBinding implements Unbinder {
    public PatientCommentListActivity target;
    public View view2131363377;

    @UiThread
    public PatientCommentListActivity_ViewBinding(PatientCommentListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // unbind works once: the first call nulls target, and the second finds null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
        }
    }

    @UiThread
    public PatientCommentListActivity_ViewBinding(final PatientCommentListActivity activity, View source) {
        this.target = activity;
        // R is named with its full package here, since this file does not import it; a missing
        // back_btn throws IllegalStateException.
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.back_btn, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs only when the debouncing listener accepts the click; clicks that arrive
                // before its main-thread re-enable are dropped.
                activity.onClick(v);
            }
        });
    }
}
