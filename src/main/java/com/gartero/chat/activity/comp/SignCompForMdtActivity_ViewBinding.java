/*
 * Sends taps on the back icon iv_back of SignCompForMdtActivity to its onClick method. unbind
 * removes that listener and may run once.
 */
package com.gartero.chat.activity.comp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public final class SignCompForMdtActivity_ViewBinding implements Unbinder {
    public SignCompForMdtActivity target;

    public View clickView;

    @UiThread
    public SignCompForMdtActivity_ViewBinding(SignCompForMdtActivity target) {
        // Uses the decor view as the root for the lookup, so the content view must exist first.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SignCompForMdtActivity target = this.target;
        // The null check makes a repeated unbind fail instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }

    @UiThread
    public SignCompForMdtActivity_ViewBinding(final SignCompForMdtActivity target, View source) {
        this.target = target;

        View view;
        // A missing iv_back makes binding throw.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
