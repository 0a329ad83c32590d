/*
 * Wires four views of an XhNewActivity, iv_left, tv_recommended, tv_mine and iv_right_first, to
 * its onClick method and unwires them on unbind. Every lookup is required, so the layout must
 * define all four ids before the constructor runs. Each found view is stored in a field and
 * receives a debouncing listener that forwards the clicked view. unbind may run once and clears
 * each listener before dropping the reference.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class XhNewActivity_ViewBinding implements Unbinder {
    public XhNewActivity target;

    public View view2131363377;

    public View view2131366566;

    public View view2131366179;

    public View view2131363656;

    @UiThread
    public XhNewActivity_ViewBinding(XhNewActivity target) {
        // Uses the activity window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XhNewActivity_ViewBinding(final XhNewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_recommended and tv_mine share the same handler, so onClick decides by id which one
        // was pressed.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_recommended, "method 'onClick'");
        view2131366566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_mine, "method 'onClick'");
        view2131366179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_right_first is stored in view2131363656 for removal in unbind.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right_first, "method 'onClick'");
        view2131363656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of hitting the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        view2131366566.setOnClickListener(null);
        view2131366566 = null;
        view2131366179.setOnClickListener(null);
        view2131366179 = null;
        view2131363656.setOnClickListener(null);
        view2131363656 = null;
    }
}
