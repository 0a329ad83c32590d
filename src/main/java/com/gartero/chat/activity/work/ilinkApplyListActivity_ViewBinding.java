/*
 * Routes taps on the activity's iv_back and tv_right views to its onClick through debounced
 * listeners. The one-argument constructor searches the whole window, starting from the decor view.
 * unbind detaches both listeners and may be called only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class ilinkApplyListActivity_ViewBinding implements Unbinder {

    public ilinkApplyListActivity target;

    public View backView;
    public View submitView;

    @UiThread
    public ilinkApplyListActivity_ViewBinding(ilinkApplyListActivity target) {
        // The decor view is the root of the activity's window, so this must run after the content
        // view is set, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ilinkApplyListActivity_ViewBinding(final ilinkApplyListActivity target, View source) {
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
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so any later call hits this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
