/*
 * Routes clicks on the back view of MyFollowersInAddressBookActivity to its onClick through a
 * debouncing listener. No view fields are assigned. The view is kept here only so unbind can
 * remove the listener. unbind can run once, and a second call throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyFollowersInAddressBookActivity_ViewBinding implements Unbinder {
    public MyFollowersInAddressBookActivity target;

    public View viewIvBack;

    @UiThread
    public MyFollowersInAddressBookActivity_ViewBinding(MyFollowersInAddressBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFollowersInAddressBookActivity_ViewBinding(final MyFollowersInAddressBookActivity target, View source) {
        this.target = target;
        // The view is required but bound to no activity field, so only its click handler is
        // attached.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFollowersInAddressBookActivity target = this.target;
        // target is the only marker of a completed unbind. A null value means the listener was
        // already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaches the listener, whose closure captures the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
