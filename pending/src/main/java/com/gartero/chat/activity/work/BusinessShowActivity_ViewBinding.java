package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds a single clicked view. Unbind undoes it and can run only once.
 */
public final class BusinessShowActivity_ViewBinding implements Unbinder {

    public BusinessShowActivity target;

    public View view2131363377;

    @j1_2
    public BusinessShowActivity_ViewBinding(BusinessShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public BusinessShowActivity_ViewBinding(final BusinessShowActivity target, View source) {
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
        BusinessShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener drops the view's reference to the captured activity.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
