/*
 * Sends taps on the fragment's img_cancle view to its onClick, and detaches that listener in
 * unbind. A second unbind throws.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkkSCodeFragment_ViewBinding implements Unbinder {

    public ilinkkSCodeFragment target;

    public View clickView;

    @UiThread
    public ilinkkSCodeFragment_ViewBinding(final ilinkkSCodeFragment target, View source) {
        this.target = target;

        View view;
        // The id is qualified with the app's R class because R is not imported in this file. The
        // lookup throws if the view is absent.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.img_cancle, "method 'onClick'");
        clickView = view;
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

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
