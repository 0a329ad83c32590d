/*
 * Binds the single tv_left view of ClinicalNewsActivity to its onClick(View) through a debouncing
 * listener, and clears that listener and the view reference on unbind, which may run only once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class ClinicalNewsActivity_ViewBinding implements Unbinder {
    public ClinicalNewsActivity target;

    public View firstView;

    @UiThread
    public ClinicalNewsActivity_ViewBinding(ClinicalNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClinicalNewsActivity_ViewBinding(final ClinicalNewsActivity target, View source) {
        this.target = target;

        // The description string goes into the exception that findRequiredView throws when tv_left
        // is missing, naming what the lookup was for.
        firstView = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
    }
}
