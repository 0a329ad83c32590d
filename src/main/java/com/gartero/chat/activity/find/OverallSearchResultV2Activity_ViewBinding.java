/*
 * Connects the back button and the delete-history icon of an OverallSearchResultV2Activity to the
 * activity's single onClick method, each through its own debouncing listener. The activity must
 * tell the two apart by view id. unbind detaches both listeners and can succeed only once, since a
 * second call finds target null and throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class OverallSearchResultV2Activity_ViewBinding implements Unbinder {
    private OverallSearchResultV2Activity target;

    private View clickView;
    private View clearHistoryView;

    @UiThread
    public OverallSearchResultV2Activity_ViewBinding(OverallSearchResultV2Activity target) {
        // Without an explicit root, both views are searched for in the window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverallSearchResultV2Activity_ViewBinding(final OverallSearchResultV2Activity target, View source) {
        this.target = target;

        clickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // findRequiredView fails with the quoted description if iv_del_history is missing from the
        // layout.
        clearHistoryView = Utils.findRequiredView(source, R.id.iv_del_history, "method 'onClick'");
        clearHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Both listeners capture the activity, so each must be removed to release it.
        clickView.setOnClickListener(null);
        clickView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
