package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binding for the back button only, routed to the activity's onClick.
 */
public final class InviteListActivity_ViewBinding implements Unbinder {
    public InviteListActivity target;
    public View backView;

    @j1_2
    public InviteListActivity_ViewBinding(InviteListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.e(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null here means the bindings were already cleared, so a repeat call throws.
        InviteListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Removing the listener drops the view's hold on the captured activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
