/*
 * Binds the iv_back control of InviteListActivity so that taps reach the activity's onClick.
 * unbind clears the listener, the view and the target, and can run only once.
 */
package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteListActivity_ViewBinding implements Unbinder {
    public InviteListActivity target;
    public View backView;

    @UiThread
    public InviteListActivity_ViewBinding(InviteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException for the 'onClick' method if iv_back is missing from the
        // layout.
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
        // Guards against a second unbind by checking a local copy of target.
        InviteListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
