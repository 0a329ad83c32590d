/*
 * Routes clicks on the back and filter views of MyGroupDiskListActivity to its single onClick
 * through debouncing listeners, without assigning any view fields. Both views are kept here so
 * unbind can remove their listeners. unbind clears target first, so a repeated call throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyGroupDiskListActivity_ViewBinding implements Unbinder {
    public MyGroupDiskListActivity target;

    /**
     * Holds the view found under the id tv_filter, kept for listener removal in unbind.
     */
    public View viewTvDiskList;
    public View viewIvBack;

    @UiThread
    public MyGroupDiskListActivity_ViewBinding(MyGroupDiskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGroupDiskListActivity_ViewBinding(final MyGroupDiskListActivity target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw, naming the method in its message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The filter view shares the back view's handler, so onClick must branch on the view id.
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
        viewTvDiskList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyGroupDiskListActivity target = this.target;
        // Detects a repeated unbind through the target that the first call cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both listeners capture the activity, so both are detached before their views are
        // released.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDiskList.setOnClickListener(null);
        viewTvDiskList = null;
    }
}
