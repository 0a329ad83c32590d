package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Two views share one onClick on the target and are looked up in the fragment's source view.
 */
public final class ilinkQrCodeFragment_ViewBinding implements Unbinder {

    public ilinkQrCodeFragment target;

    public View clickView;
    public View instructionsView;

    @j1_2
    public ilinkQrCodeFragment_ViewBinding(final ilinkQrCodeFragment target, View source) {
        this.target = target;

        // Fields hold each view so unbind can remove exactly these listeners.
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
        // Unbinding twice throws instead of passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
