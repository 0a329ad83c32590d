package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Single-view binding: construction attaches one listener and unbind removes it.
 */
public final class ExpertProfileActivity_ViewBinding implements Unbinder {

    public ExpertProfileActivity target;

    public View view2131363377;

    @j1_2
    public ExpertProfileActivity_ViewBinding(ExpertProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public ExpertProfileActivity_ViewBinding(final ExpertProfileActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, 2131363377, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExpertProfileActivity target = this.target;
        // A repeated unbind fails here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
