/*
 * Hooks the tv_back and btn_submit views of GreenAccessDetailsActivity to its onClick(View), each
 * behind a DebouncingOnClickListener, and detaches both on unbind. The found views are kept in
 * fields so unbind can still clear their listeners after target is gone.
 */
package com.gartero.chat.activity.gcmft;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class GreenAccessDetailsActivity_ViewBinding implements Unbinder {
    public GreenAccessDetailsActivity target;

    public View firstView;

    public View secondView;

    @UiThread
    public GreenAccessDetailsActivity_ViewBinding(GreenAccessDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GreenAccessDetailsActivity_ViewBinding(final GreenAccessDetailsActivity target, View source) {
        this.target = target;

        // iv_back comes from the app's R, as does btn_submit below through the R imported in
        // this file.
        firstView = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_back, "method 'onClick'");
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
        // Unbind is one-shot: target is checked and then nulled, so a second call throws
        // IllegalStateException before touching the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the anonymous class that captured target, so the view stops
        // keeping the activity reachable.
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
