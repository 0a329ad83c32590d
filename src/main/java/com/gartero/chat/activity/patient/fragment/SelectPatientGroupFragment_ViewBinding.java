/*
 * Routes taps on btn_submit in a SelectPatientGroupFragment's view to the fragment's onClick(View)
 * via a ButterKnife debouncing listener, and undoes that in unbind.
 */
package com.gartero.chat.activity.patient.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectPatientGroupFragment_ViewBinding implements Unbinder {
    public SelectPatientGroupFragment target;
    public View button1;

    @UiThread
    public SelectPatientGroupFragment_ViewBinding(final SelectPatientGroupFragment selectPatientGroupFragment, View view) {
        this.target = selectPatientGroupFragment;
        // btn_submit is required: if the supplied root lacks it, binding throws
        // IllegalStateException.
        this.button1 = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
        this.button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectPatientGroupFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the listener releases the fragment it captured. After this the binding cannot
        // be unbound again, because target is null.
        this.button1.setOnClickListener(null);
        this.button1 = null;
    }
}
