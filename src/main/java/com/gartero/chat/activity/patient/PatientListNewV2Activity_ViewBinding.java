/*
 * Wires three views of PatientListNewV2Activity, R.id.back, R.id.tv_right and R.id.tv_read, to the
 * activity's onClick through debouncing listeners. Construction finds them in that order. unbind
 * runs once, nulling target and then removing each listener and reference.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientListNewV2Activity_ViewBinding implements Unbinder {
    public PatientListNewV2Activity target;
    public View view2131363377;
    public View view2131366601;
    /**
     * Holds the view found by R.id.tv_read.
     */
    public View view2131366674;

    @UiThread
    public PatientListNewV2Activity_ViewBinding(PatientListNewV2Activity activity) {
        // Every lookup searches the decor view, so the content layout must be in place first.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first turns any second unbind into the exception above.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131366601.setOnClickListener(null);
            this.view2131366601 = null;
            this.view2131366674.setOnClickListener(null);
            this.view2131366674 = null;
        }
    }

    @UiThread
    public PatientListNewV2Activity_ViewBinding(final PatientListNewV2Activity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131366601 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view2131366601;
        view2131366601.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // If tv_read is missing, the throw comes after back and tv_right already have listeners
        // pointing at the activity.
        View view2131366674 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_read, "method 'onClick'");
        this.view2131366674 = view2131366674;
        view2131366674.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A click here is dropped when another debounced click was just accepted and the
                // main thread has not yet run the re-enable.
                activity.onClick(v);
            }
        });
    }
}
