/*
 * Routes clicks on three views of an XhMoreActivity, iv_left, tv_left_s and rl_center_s, into its
 * single onClick method, and removes those routes on unbind. Each view is a required lookup kept
 * in its own field. Each gets a debouncing listener that forwards the clicked view, so the
 * activity must branch on view id. The layout must contain all three ids or construction fails.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class XhMoreActivity_ViewBinding implements Unbinder {
    public XhMoreActivity target;

    public View view2131363377;

    public View view2131366054;

    public View view2131365422;

    @UiThread
    public XhMoreActivity_ViewBinding(XhMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XhMoreActivity_ViewBinding(final XhMoreActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left_s, "method 'onClick'");
        view2131366054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The third required view; a missing rl_center_s id makes the whole binding fail.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_center_s, "method 'onClick'");
        view2131365422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second unbind so listeners are not cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        view2131366054.setOnClickListener(null);
        view2131366054 = null;
        view2131365422.setOnClickListener(null);
        view2131365422 = null;
    }
}
