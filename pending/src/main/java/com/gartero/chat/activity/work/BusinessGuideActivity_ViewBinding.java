package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Both views call the same target.onClick, so that handler must branch on its view argument.
 */
public final class BusinessGuideActivity_ViewBinding implements Unbinder {

    public BusinessGuideActivity target;

    public View view2131363377;

    public View view2131366601;

    @j1_2
    public BusinessGuideActivity_ViewBinding(BusinessGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root passed in. The one-argument form above passes the activity window's decor
     * view.
     */
    @j1_2
    public BusinessGuideActivity_ViewBinding(final BusinessGuideActivity target, View source) {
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
        view = g_2.e(source, 2131366601, "method 'onClick'");
        this.view2131366601 = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131366601.setOnClickListener(null);
        this.view2131366601 = null;
    }
}
