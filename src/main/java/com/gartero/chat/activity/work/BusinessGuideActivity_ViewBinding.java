/*
 * Hooks iv_back and tv_right of BusinessGuideActivity up to the activity's onClick, each through
 * its own debounced listener, and unhooks them in unbind. Both lookups are required, so a layout
 * missing either id makes the constructor throw, and unbind can run once per binding.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class BusinessGuideActivity_ViewBinding implements Unbinder {

    public BusinessGuideActivity target;

    /**
     * Holds the iv_back view.
     */
    public View view2131363377;

    public View view2131366601;

    @UiThread
    public BusinessGuideActivity_ViewBinding(BusinessGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessGuideActivity_ViewBinding(final BusinessGuideActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound after iv_back; a failure here leaves iv_back's listener attached.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before fields are nulled, since the field is the only handle this
        // class keeps to the view.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131366601.setOnClickListener(null);
        this.view2131366601 = null;
    }
}
