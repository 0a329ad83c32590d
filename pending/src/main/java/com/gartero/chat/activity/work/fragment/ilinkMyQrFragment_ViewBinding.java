package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds only tx_instructions; its taps reach target.onClick with that view as the argument.
 */
public final class ilinkMyQrFragment_ViewBinding implements Unbinder {

    public ilinkMyQrFragment target;

    public View instructionsView;

    @j1_2
    public ilinkMyQrFragment_ViewBinding(final ilinkMyQrFragment target, View source) {
        this.target = target;

        View view;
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
        // A second unbind throws; target being null marks the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
