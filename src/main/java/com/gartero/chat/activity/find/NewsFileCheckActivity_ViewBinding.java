/*
 * Hooks bt_back and btn_open of NewsFileCheckActivity to onClick(View) in the constructor and
 * unhooks them in unbind, which throws if called twice.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewsFileCheckActivity_ViewBinding implements Unbinder {

    public NewsFileCheckActivity activity;
    /**
     * Holds btn_open. Its click reaches the same onClick(View) as bt_back and is told apart only
     * by the view id.
     */
    public View backView;
    public View openView;

    @UiThread
    public NewsFileCheckActivity_ViewBinding(NewsFileCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsFileCheckActivity_ViewBinding(final NewsFileCheckActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClick'");
        backView = view;
        // Debounced: a click is ignored while a previous click's re-enable post is pending, and
        // this holds across bt_back and btn_open alike.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
        openView = view;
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
        // Nulling the activity first makes any later unbind fail fast at the check above.
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
        openView.setOnClickListener(null);
        openView = null;
    }
}
