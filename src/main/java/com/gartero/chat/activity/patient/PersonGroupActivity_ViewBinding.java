/*
 * Connects three views of PersonGroupActivity, iv_back, tv_update and iv_add, to the activity's
 * onClick through separate debouncing listeners. The constructor looks them up in that order.
 * unbind may be called once; it nulls target and then removes each listener and reference.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PersonGroupActivity_ViewBinding implements Unbinder {
    public PersonGroupActivity target;
    public View view2131363377;
    /**
     * Holds R.id.tv_update; view2131367022 holds R.id.iv_add.
     */
    public View view2131362036;
    public View view2131367022;

    @UiThread
    public PersonGroupActivity_ViewBinding(PersonGroupActivity activity) {
        // Searches the decor view, so it must follow setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // A second unbind meets null here and throws IllegalStateException.
            this.target = null;
            this.view2131363377.setOnClickListener(null);
            this.view2131363377 = null;
            this.view2131362036.setOnClickListener(null);
            this.view2131362036 = null;
            this.view2131367022.setOnClickListener(null);
            this.view2131367022 = null;
        }
    }

    @UiThread
    public PersonGroupActivity_ViewBinding(final PersonGroupActivity activity, View source) {
        this.target = activity;
        View view2131363377 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view2131363377;
        view2131363377.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view2131362036 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_update, "method 'onClick'");
        this.view2131362036 = view2131362036;
        view2131362036.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // Last lookup: if iv_add is missing, iv_back and tv_update already have listeners when the
        // exception is thrown.
        View view2131367022 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_add, "method 'onClick'");
        this.view2131367022 = view2131367022;
        view2131367022.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs only for clicks the debouncing listener accepts; one arriving before its
                // posted main-thread re-enable is ignored.
                activity.onClick(v);
            }
        });
    }
}
