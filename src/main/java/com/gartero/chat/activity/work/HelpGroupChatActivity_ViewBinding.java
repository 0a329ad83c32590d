/*
 * Binds the iv_back view of HelpGroupChatActivity to the activity's onClick through a debounced
 * listener and releases it in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HelpGroupChatActivity_ViewBinding implements Unbinder {

    public HelpGroupChatActivity target;

    /**
     * Holds iv_back so unbind can reach it.
     */
    public View view2131363377;

    @UiThread
    public HelpGroupChatActivity_ViewBinding(HelpGroupChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpGroupChatActivity_ViewBinding(final HelpGroupChatActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view;
        // Quick repeated taps reach onClick once until the shared debounce gate reopens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HelpGroupChatActivity target = this.target;
        // Second call fails here; the binding cannot be unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the view's reference to the activity through the anonymous
        // listener.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
