/*
 * Attaches one view, id iv_back, in a GroupMsgRecordListActivity layout to the activity's onClick
 * through a debouncing listener, and detaches it on unbind. unbind can run only once because it
 * nulls target first.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupMsgRecordListActivity_ViewBinding implements Unbinder {
    public GroupMsgRecordListActivity target;

    public View llBack;

    @UiThread
    public GroupMsgRecordListActivity_ViewBinding(GroupMsgRecordListActivity target) {
        // Looks in the decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMsgRecordListActivity_ViewBinding(final GroupMsgRecordListActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if iv_back is not present under source.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GroupMsgRecordListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener lets the activity be freed even if the view is still held
        // elsewhere.
        llBack.setOnClickListener(null);
        llBack = null;
    }
}
