/*
 * Binds only iv_back of MemberApplyActivity, sending its clicks to the activity's no-argument
 * onClick(), and removes that listener in unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MemberApplyActivity_ViewBinding implements Unbinder {

    public MemberApplyActivity activity;
    public View backView;

    @UiThread
    public MemberApplyActivity_ViewBinding(MemberApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberApplyActivity_ViewBinding(final MemberApplyActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, so onClick() cannot tell views apart; binding
                // a second view to it would make both clicks look the same.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling activity first marks the binding as cleared. The listener still holds the target
        // until the next line removes it.
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
