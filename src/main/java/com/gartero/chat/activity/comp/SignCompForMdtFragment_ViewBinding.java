/*
 * Sends taps on tv_confirm, found under the given source view, to SignCompForMdtFragment's onClick
 * method. unbind removes the listener and can run only once.
 */
package com.gartero.chat.activity.comp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public final class SignCompForMdtFragment_ViewBinding implements Unbinder {
    public SignCompForMdtFragment target;

    public View clickView;

    @UiThread
    public SignCompForMdtFragment_ViewBinding(final SignCompForMdtFragment target, View source) {
        this.target = target;

        View view;
        // source must contain tv_confirm, otherwise findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        clickView = view;
        // Debounced, so a rapid double tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignCompForMdtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
