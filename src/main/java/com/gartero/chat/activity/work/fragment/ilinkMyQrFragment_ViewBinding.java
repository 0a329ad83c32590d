/*
 * Sends taps on the fragment's tx_instructions view to target.onClick through a debouncing
 * listener, and removes that listener in unbind. Calling unbind a second time throws, because
 * target is already null by then.
 */
package com.gartero.chat.activity.work.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkMyQrFragment_ViewBinding implements Unbinder {

    public ilinkMyQrFragment target;

    public View instructionsView;

    @UiThread
    public ilinkMyQrFragment_ViewBinding(final ilinkMyQrFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tx_instructions, "method 'onClick'");
        instructionsView = view;
        // DebouncingOnClickListener ignores further taps until a re-enable step it posts has run
        // on the main thread, so a quick double tap calls onClick once.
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

        instructionsView.setOnClickListener(null);
        instructionsView = null;
    }
}
