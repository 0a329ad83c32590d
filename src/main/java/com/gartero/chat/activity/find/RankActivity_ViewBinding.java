/*
 * Connects the back and share buttons of a RankActivity to its onClick method and disconnects them
 * again. Each button is looked up as a required view, kept in a field and given a debouncing
 * listener that hands the clicked view to the activity, so onClick must tell the two apart by id.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RankActivity_ViewBinding implements Unbinder {
    public RankActivity target;

    public View view2131363377;

    public View view2131363666;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused; the field set just above keeps the back button for unbind.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_share, "method 'onClick'");
        view2131363666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        view2131363666.setOnClickListener(null);
        view2131363666 = null;
    }
}
