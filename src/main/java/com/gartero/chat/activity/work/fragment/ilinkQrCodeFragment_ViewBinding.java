/*
 * Hooks the fragment's img_cancle and tx_instructions views to target.onClick with debounced
 * listeners, and unhooks them in unbind. unbind can run only once, since the first call nulls
 * target and the guard then throws.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkQrCodeFragment_ViewBinding implements Unbinder {

    public ilinkQrCodeFragment target;

    public View clickView;
    public View instructionsView;

    @UiThread
    public ilinkQrCodeFragment_ViewBinding(final ilinkQrCodeFragment target, View source) {
        this.target = target;

        View view;
        // A missing view makes this throw IllegalStateException, so the layout must contain both
        // ids before binding.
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

        // Detaching the listeners lets the fragment be released even if the views outlive the
        // binding.
        clickView.setOnClickListener(null);
        clickView = null;
        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
