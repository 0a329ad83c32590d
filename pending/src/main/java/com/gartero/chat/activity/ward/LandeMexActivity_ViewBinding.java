package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Both views call the same target.onClick, so onClick has to tell them apart from the view it is
 * passed.
 */
public final class LandeMexActivity_ViewBinding implements Unbinder {

    public LandeMexActivity target;

    public View view2131363377;

    public View view2131366601;

    @j1_2
    public LandeMexActivity_ViewBinding(LandeMexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public LandeMexActivity_ViewBinding(final LandeMexActivity target, View source) {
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

    /**
     * Target is cleared first, so if a later step throws, a retry reports "already cleared"
     * instead of detaching the rest.
     */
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
