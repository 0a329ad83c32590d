/*
 * Connects R.id.back_btn and R.id.tv_right of PatientManageActivity to the activity's onClick,
 * each with its own debouncing listener, and undoes both in unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientManageActivity_ViewBinding implements Unbinder {
    public PatientManageActivity target;
    public View view2131363377;
    public View view2131366601;

    @UiThread
    public PatientManageActivity_ViewBinding(PatientManageActivity activity) {
        // Uses the decor view as the lookup root, so construction must follow setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared first; a later unbind sees null and throws rather than touching
            // cleared views.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131366601.setOnClickListener(null);
            this.view2131366601 = null;
        }
    }

    @UiThread
    public PatientManageActivity_ViewBinding(final PatientManageActivity activity, View source) {
        this.target = activity;
        // The description "method 'onClick'" appears in the IllegalStateException thrown when
        // back_btn is absent.
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.back_btn, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views end in this one method, which receives the clicked view so the
                // activity can tell them apart.
                activity.onClick(v);
            }
        });
        View view2131366601 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view2131366601;
        // tv_right gets a separate listener instance but the same handler as back_btn.
        view2131366601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }
}
