/*
 * Attaches one debounced click listener to iv_btn_left that forwards to
 * ExpertProfileActivity.onClick, and detaches it in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ExpertProfileActivity_ViewBinding implements Unbinder {

    public ExpertProfileActivity target;

    public View view2131363377;

    @UiThread
    public ExpertProfileActivity_ViewBinding(ExpertProfileActivity target) {
        // Uses the decor view as the lookup root, so construct only once the activity's content is
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertProfileActivity_ViewBinding(final ExpertProfileActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException citing the onClick binding when iv_btn_left is not found.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_btn_left, "method 'onClick'");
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
        ExpertProfileActivity target = this.target;
        // Repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
