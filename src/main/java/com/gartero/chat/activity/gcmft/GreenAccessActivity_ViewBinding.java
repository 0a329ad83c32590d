/*
 * Wires two tappable views of GreenAccessActivity, found by id under a root view, so that a tap on
 * either one calls the activity's onClick with that view, and undoes the wiring on unbind. The
 * one-argument constructor takes the window's decor view as root, so it only finds views after the
 * activity's content has been set.
 */
package com.gartero.chat.activity.gcmft;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class GreenAccessActivity_ViewBinding implements Unbinder {
    public GreenAccessActivity target;

    public View firstView;

    public View secondView;

    @UiThread
    public GreenAccessActivity_ViewBinding(GreenAccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccessActivity_ViewBinding(final GreenAccessActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the root, so a layout without tv_back
        // fails here at binding time rather than on a later tap.
        firstView = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        secondView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw at this check instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
