/*
 * Attaches one onClick method of a TopicsActivity to four views: back, recommended, mine and
 * search. Each view is looked up as required, so a layout missing any of the four ids fails in the
 * constructor. The found view is stored in its own field and given a debouncing listener that
 * forwards the clicked view. unbind must come once and detaches all four in the order they were
 * attached.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TopicsActivity_ViewBinding implements Unbinder {
    public TopicsActivity target;

    public View view2131363377;

    public View view2131366566;

    public View view2131366179;

    public View view2131363656;

    @UiThread
    public TopicsActivity_ViewBinding(TopicsActivity target) {
        // The decor view root means the activity's layout must be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicsActivity_ViewBinding(final TopicsActivity target, View source) {
        this.target = target;

        // One local is reused for all four lookups; the fields hold each view for unbind.
        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Recommended and mine share the handler with back, so onClick tells them apart by view
        // id.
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
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_search, "method 'onClick'");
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
        // A repeated unbind throws here before any field is read.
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
