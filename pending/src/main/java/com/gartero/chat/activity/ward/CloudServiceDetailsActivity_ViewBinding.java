package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

import o3.c_2;
import o3.g_2;

public final class CloudServiceDetailsActivity_ViewBinding implements Unbinder {

    public CloudServiceDetailsActivity target;

    public View view2131363377;

    @j1_2
    public CloudServiceDetailsActivity_ViewBinding(CloudServiceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public CloudServiceDetailsActivity_ViewBinding(final CloudServiceDetailsActivity target, View source) {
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
        CloudServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
