/*
 * Binds the group-select screen's title and list views into the activity's fields and routes
 * clicks on the back and done buttons to onViewClicked. unbind clears those fields and listeners
 * and refuses to run a second time.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class GroupSelectActivity_ViewBinding implements Unbinder {

    private GroupSelectActivity target;

    private View viewDone;

    private View viewBack;

    @UiThread
    public GroupSelectActivity_ViewBinding(GroupSelectActivity target) {
        // Uses the window's decor view as the root, so every bound ID must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSelectActivity_ViewBinding(final GroupSelectActivity target, View source) {
        this.target = target;

        View view;
        // The find helper fails immediately if the view is missing or has a different type, naming
        // the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.rvGroups = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_groups, "field 'rvGroups'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_back, "method 'onViewClicked'");
        viewBack = view;
        // Debouncing listeners drop rapid repeat taps, so a double tap on done does not deliver
        // the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_done, "method 'onViewClicked'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSelectActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvGroups = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
