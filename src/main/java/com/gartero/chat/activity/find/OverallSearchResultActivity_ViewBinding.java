/*
 * Connects the back button of an OverallSearchResultActivity to its onClick method through a
 * debouncing listener, and removes that connection on unbind. The constructor must run before
 * unbind, and unbind can succeed only once: a second call finds target already null and throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class OverallSearchResultActivity_ViewBinding implements Unbinder {
    private OverallSearchResultActivity target;

    private View clickView;

    @UiThread
    public OverallSearchResultActivity_ViewBinding(OverallSearchResultActivity target) {
        // The one-argument form looks for the button anywhere in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverallSearchResultActivity_ViewBinding(final OverallSearchResultActivity target, View source) {
        this.target = target;

        // findRequiredView fails, using the quoted description, when the layout has no iv_back
        // view.
        clickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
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


        // Removing the listener drops the anonymous class's captured reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
