/*
 * Attaches a debounced click listener to tv_submit in a RecordInformationFragment's view,
 * forwarding taps to the fragment's onClick(View), and removes it in unbind.
 */
package com.gartero.chat.activity.patient.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RecordInformationFragment_ViewBinding implements Unbinder {
    public RecordInformationFragment target;
    public View button1;

    /**
     * The root passed in must already contain tv_submit, or findRequiredView throws
     * IllegalStateException.
     */
    @UiThread
    public RecordInformationFragment_ViewBinding(final RecordInformationFragment recordInformationFragment, View view) {
        this.target = recordInformationFragment;
        this.button1 = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_submit, "method 'onClick'");
        this.button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recordInformationFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that any later unbind call fails the null check above.
        this.target = null;
        this.button1.setOnClickListener(null);
        this.button1 = null;
    }
}
