/*
 * Connects the iv_back control of InviteByAddressBookActivity to the activity's onClick. The
 * constructor finds the view and adds a debouncing listener, and unbind reverses this once,
 * throwing if called again.
 */
package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteByAddressBookActivity_ViewBinding implements Unbinder {
    public InviteByAddressBookActivity target;
    public View backView;

    @UiThread
    public InviteByAddressBookActivity_ViewBinding(InviteByAddressBookActivity target) {
        // Works only after the content view is set, since the lookup starts at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteByAddressBookActivity_ViewBinding(final InviteByAddressBookActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local for the null check, and the fields are then cleared
        // through this.
        InviteByAddressBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target and the listener lets the activity be collected once the view tree
            // no longer needs it.
            this.target = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
