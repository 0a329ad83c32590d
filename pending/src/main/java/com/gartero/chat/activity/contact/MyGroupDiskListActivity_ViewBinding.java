package com.gartero.chat.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds click handlers for the back button and the disk-list view, both to onClick. No target
 * fields are set, so onClick has to branch on the view id.
 */
public final class MyGroupDiskListActivity_ViewBinding implements Unbinder {
    public MyGroupDiskListActivity target;

    public View viewTvDiskList;
    public View viewIvBack;

    @j1_2
    public MyGroupDiskListActivity_ViewBinding(MyGroupDiskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public MyGroupDiskListActivity_ViewBinding(final MyGroupDiskListActivity target, View source) {
        this.target = target;

        View view = g_2.e(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        view = g_2.e(source, R.id.tv_disk_list, "method 'onClick'");
        viewTvDiskList = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyGroupDiskListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their captured reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDiskList.setOnClickListener(null);
        viewTvDiskList = null;
    }
}
