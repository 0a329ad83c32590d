/*
 * Binds two views, tv_left and tv_right, to a single handler: each gets its own debounced listener
 * that passes the clicked view to LandeMexActivity.onClick, which must tell them apart by id.
 * unbind clears the listeners in the order they were set and nulls every reference, after which
 * the binding cannot be reused.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LandeMexActivity_ViewBinding implements Unbinder {

    public LandeMexActivity target;

    /**
     * Holds the tv_left view, kept only so unbind can remove its listener.
     */
    public View view2131363377;

    public View view2131366601;

    @UiThread
    public LandeMexActivity_ViewBinding(LandeMexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandeMexActivity_ViewBinding(final LandeMexActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // If tv_right is missing, the exception comes after tv_left already has its listener,
        // leaving that one attached.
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
        LandeMexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131366601.setOnClickListener(null);
        this.view2131366601 = null;
    }
}
