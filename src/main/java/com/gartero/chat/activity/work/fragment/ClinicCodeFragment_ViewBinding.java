/*
 * Wires the img_cancle and tx_instructions views so that a tap on either one reaches the same
 * target.onClick, which tells them apart by the view it receives. unbind removes both listeners
 * and drops every reference it holds. A second call to unbind throws.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClinicCodeFragment_ViewBinding implements Unbinder {

    public ClinicCodeFragment target;

    public View clickView;
    public View instructionsView;

    @UiThread
    public ClinicCodeFragment_ViewBinding(final ClinicCodeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if source has no view with the id, so binding
        // fails at once instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.img_cancle, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_instructions, "method 'onClick'");
        instructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the fragment reachable after unbind.
        clickView.setOnClickListener(null);
        clickView = null;
        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
