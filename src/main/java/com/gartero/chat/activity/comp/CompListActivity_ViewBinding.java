/*
 * Routes taps on the back icon iv_back and the right-hand icon iv_right of CompListActivity to its
 * one onClick method, which receives the tapped view. unbind clears both listeners and can be
 * called once.
 */
package com.gartero.chat.activity.comp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public final class CompListActivity_ViewBinding implements Unbinder {
    public CompListActivity target;

    public View firstClickView;

    public View secondClickView;

    @UiThread
    public CompListActivity_ViewBinding(CompListActivity target) {
        // Searches the decor view, which contains the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CompListActivity target = this.target;
        // target is null after the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }

    @UiThread
    public CompListActivity_ViewBinding(final CompListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_back is missing from the layout, and the message names the onClick method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        firstClickView = view;
        // Debounced, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
