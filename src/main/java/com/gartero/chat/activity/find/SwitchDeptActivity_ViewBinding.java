/*
 * Hooks the back button and the submit button of a SwitchDeptActivity to one onClick method and
 * unhooks them on unbind. Both lookups are required, so a layout missing either id fails during
 * construction. Each listener debounces clicks and forwards the view, leaving the activity to
 * branch on its id.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SwitchDeptActivity_ViewBinding implements Unbinder {
    public SwitchDeptActivity target;

    public View view2131363377;

    public View submitView;

    @UiThread
    public SwitchDeptActivity_ViewBinding(SwitchDeptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchDeptActivity_ViewBinding(final SwitchDeptActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // submitView keeps this button so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, which would otherwise act on fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
