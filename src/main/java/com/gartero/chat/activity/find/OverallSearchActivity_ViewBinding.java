/*
 * Binds tv_cancel and tv_most_hot of OverallSearchActivity to its onClick(View) and releases them
 * in unbind, which may be called once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OverallSearchActivity_ViewBinding implements Unbinder {

    public OverallSearchActivity activity;
    /**
     * Holds tv_cancel; firstView holds tv_most_hot.
     */
    public View cancelView;
    public View firstView;

    @UiThread
    public OverallSearchActivity_ViewBinding(OverallSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverallSearchActivity_ViewBinding(final OverallSearchActivity target, View source) {
        activity = target;
        View view;
        // findRequiredView returns tv_cancel as a plain View, and only a click listener is
        // attached to it here.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_most_hot, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Removing the listener drops the target it captured; without this step the view would
        // still call onClick(View) after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        firstView.setOnClickListener(null);
        firstView = null;
    }
}
