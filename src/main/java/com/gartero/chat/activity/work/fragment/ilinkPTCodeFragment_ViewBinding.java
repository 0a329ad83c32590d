/*
 * Routes taps on the img_cancle and tx_instructions views of the fragment to its single onClick,
 * which receives the tapped view and decides what to do. The binding keeps both views so unbind
 * can detach their listeners, and unbind refuses to run twice.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkPTCodeFragment_ViewBinding implements Unbinder {

    public ilinkPTCodeFragment target;

    public View clickView;
    public View instructionsView;

    @UiThread
    public ilinkPTCodeFragment_ViewBinding(final ilinkPTCodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent
        // from source.
        view = Utils.findRequiredView(source, R.id.img_cancle, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_instructions, "method 'onClick'");
        instructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before the fields are nulled, because the anonymous listeners hold
        // the fragment through the captured target.
        clickView.setOnClickListener(null);
        clickView = null;
        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
