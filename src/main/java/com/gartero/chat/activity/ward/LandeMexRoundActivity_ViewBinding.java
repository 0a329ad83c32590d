/*
 * Connects the tv_left and tv_right views of LandeMexRoundActivity to its onClick method through
 * debounced listeners, and unbind later removes both. The same onClick receives either view, so
 * the activity branches on the view's id. Call the one-argument constructor only after the content
 * view is set, because it searches the window's decor view.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LandeMexRoundActivity_ViewBinding implements Unbinder {

    public LandeMexRoundActivity target;

    public View view2131363377;

    public View view2131366601;

    @UiThread
    public LandeMexRoundActivity_ViewBinding(LandeMexRoundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandeMexRoundActivity_ViewBinding(final LandeMexRoundActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
        this.view2131363377 = view;
        // The debounce gate is static and shared with every other debounced listener, so a tap on
        // tv_right right after one on tv_left can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LandeMexRoundActivity target = this.target;
        // Guards against a second unbind, which finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131366601.setOnClickListener(null);
        this.view2131366601 = null;
    }
}
