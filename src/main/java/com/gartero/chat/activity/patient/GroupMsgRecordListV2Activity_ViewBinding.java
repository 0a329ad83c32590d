/*
 * Connects the iv_back and llyt_filter views of a GroupMsgRecordListV2Activity layout to the
 * activity's onClick. Each view is found under the source, stored and given a debouncing listener
 * that passes along the view that was clicked. unbind, allowed only once, clears target and then
 * both listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupMsgRecordListV2Activity_ViewBinding implements Unbinder {
    public GroupMsgRecordListV2Activity target;

    public View llBack;

    public View tvUp;

    @UiThread
    public GroupMsgRecordListV2Activity_ViewBinding(GroupMsgRecordListV2Activity target) {
        // With the decor view as source, both ids are resolved within the activity's current
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMsgRecordListV2Activity_ViewBinding(final GroupMsgRecordListV2Activity target,
                                                    View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The llyt_filter view is kept in tvUp; a failed lookup throws after iv_back has already
        // been wired.
        view = Utils.findRequiredView(source, R.id.llyt_filter, "method 'onClick'");
        tvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GroupMsgRecordListV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeated unbind is caught here, since target is nulled on the first call.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvUp.setOnClickListener(null);
        // Clearing the listener lets go of the activity reference it captured.
        tvUp = null;
    }
}
