package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * There is no single-argument constructor, so the caller must pass the fragment's inflated view as
 * source.
 */
public final class ClinicCodeFragment_ViewBinding implements Unbinder {

    public ClinicCodeFragment target;

    public View clickView;
    public View instructionsView;

    @j1_2
    public ClinicCodeFragment_ViewBinding(final ClinicCodeFragment target, View source) {
        this.target = target;

        // Both views forward to target.onClick, which must branch on the view id.
        View view;
        view = g_2.e(source, 2131363621, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        view = g_2.e(source, R.id.tx_instructions, "method 'onClick'");
        instructionsView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
