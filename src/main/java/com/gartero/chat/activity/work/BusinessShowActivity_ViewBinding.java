/*
 * Sets a debounced listener on iv_back that passes the view to BusinessShowActivity.onClick, and
 * removes it in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class BusinessShowActivity_ViewBinding implements Unbinder {

    public BusinessShowActivity target;

    public View view2131363377;

    @UiThread
    public BusinessShowActivity_ViewBinding(BusinessShowActivity target) {
        // Roots the search at the decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessShowActivity_ViewBinding(final BusinessShowActivity target, View source) {
        this.target = target;

        View view;
        // Fails with IllegalStateException when iv_back is absent, before any listener is set.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessShowActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
    }
}
