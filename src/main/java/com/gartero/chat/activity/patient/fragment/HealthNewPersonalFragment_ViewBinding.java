/*
 * Binds the tv_submit view in a HealthNewPersonalFragment's layout to the fragment's onClick(View)
 * with ButterKnife, debouncing repeated taps, and detaches it again in unbind.
 */
package com.gartero.chat.activity.patient.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HealthNewPersonalFragment_ViewBinding implements Unbinder {
    public HealthNewPersonalFragment target;
    public View button1;

    /**
     * The caller passes the fragment's root view, and tv_submit must be inside it or
     * findRequiredView throws.
     */
    @UiThread
    public HealthNewPersonalFragment_ViewBinding(final HealthNewPersonalFragment healthNewPersonalFragment, View view) {
        this.target = healthNewPersonalFragment;
        this.button1 = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_submit, "method 'onClick'");
        this.button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                healthNewPersonalFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.button1.setOnClickListener(null);
        this.button1 = null;
    }
}
