/*
 * Attaches a click listener to the view with id tv_left so that each accepted click calls
 * CloudServiceDetailsActivity.onClick with that view; unbind reverses this. Both the constructor
 * and unbind run on the UI thread, and unbind succeeds once per binding.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CloudServiceDetailsActivity_ViewBinding implements Unbinder {

    public CloudServiceDetailsActivity target;

    public View view2131363377;

    @UiThread
    public CloudServiceDetailsActivity_ViewBinding(CloudServiceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudServiceDetailsActivity_ViewBinding(final CloudServiceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if source has no tv_left, naming the onClick binding in its
        // message.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CloudServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener removes the view's path to the activity held by the anonymous
        // listener.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
