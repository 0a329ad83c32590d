/*
 * Connects one clickable view in the fragment's layout to the fragment's onClick, and removes that
 * link again in unbind. The constructor needs the layout to exist already, because the lookup
 * throws if the view is missing. unbind may run only once.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkLandeMexFragment_ViewBinding implements Unbinder {

    public ilinkLandeMexFragment target;

    public View clickView;

    @UiThread
    public ilinkLandeMexFragment_ViewBinding(final ilinkLandeMexFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the onClick binding if source holds no view with
        // this id.
        view = Utils.findRequiredView(source, 2131363621, "method 'onClick'");
        clickView = view;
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

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
