/*
 * Hooks the back area rl_back and the add button btn_add of CommonReplyActivity to the activity's
 * shared onClick method, passing in the clicked view. unbind removes both hooks and may run only
 * once.
 */
package com.gartero.chat.activity.commonlanguage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public final class CommonReplyActivity_ViewBinding implements Unbinder {
    public CommonReplyActivity target;

    public View firstClickView;

    public View secondClickView;

    @UiThread
    public CommonReplyActivity_ViewBinding(CommonReplyActivity target) {
        // Looks the views up in the window's decor view, so the activity must have set its content
        // view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        CommonReplyActivity target = this.target;
        // A second unbind throws here, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the activity, which the anonymous callbacks hold.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }

    @UiThread
    public CommonReplyActivity_ViewBinding(final CommonReplyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        firstClickView = view;
        // Repeated quick taps on the back area reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
