package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds a single clickable view of the fragment to target.onClick.
 */
public final class ilinkkSCodeFragment_ViewBinding implements Unbinder {

    public ilinkkSCodeFragment target;

    public View clickView;

    @j1_2
    public ilinkkSCodeFragment_ViewBinding(final ilinkkSCodeFragment target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, 2131363621, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws if unbind runs again; a null target is the cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
