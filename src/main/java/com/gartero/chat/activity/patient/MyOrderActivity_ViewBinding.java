/*
 * Wires the iv_back view of a MyOrderActivity layout to the activity's onClick through a
 * debouncing listener, and removes it on unbind. unbind works once and throws on any later call.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyOrderActivity_ViewBinding implements Unbinder {
    public MyOrderActivity target;

    public View llBack;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the decor view, which requires the activity's layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if iv_back is missing under source.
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
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener releases the captured activity.
        llBack.setOnClickListener(null);
        llBack = null;
    }
}
