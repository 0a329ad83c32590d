package com.gartero.chat.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds only a click handler for the back button. No view field on the target is set.
 */
public final class MyFollowersInAddressBookActivity_ViewBinding implements Unbinder {
    public MyFollowersInAddressBookActivity target;

    public View viewIvBack;

    @j1_2
    public MyFollowersInAddressBookActivity_ViewBinding(MyFollowersInAddressBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public MyFollowersInAddressBookActivity_ViewBinding(final MyFollowersInAddressBookActivity target, View source) {
        this.target = target;
        View view = g_2.e(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFollowersInAddressBookActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
