/*
 * Wires btn_back, tv_filter and tv_right in an illnessPatListActivity screen to the activity's
 * onClick(View) through debounced ButterKnife listeners, and unwires them in unbind. The
 * one-argument constructor binds against the window's decor view, and the two-argument one does
 * the lookups in any given root. All three views share one handler, so the activity must tell them
 * apart by view id.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class illnessPatListActivity_ViewBinding implements Unbinder {
    public illnessPatListActivity target;
    public View backButton;
    public View button2;
    public View button3;

    /**
     * The content view must be set first, because the lookups search the decor view and throw on
     * the first missing id.
     */
    @UiThread
    public illnessPatListActivity_ViewBinding(illnessPatListActivity illnesspatlistactivity) {
        this(illnesspatlistactivity, illnesspatlistactivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Guards against a double unbind: target is null only after an earlier unbind.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
        this.button3.setOnClickListener(null);
        this.button3 = null;
    }

    @UiThread
    public illnessPatListActivity_ViewBinding(final illnessPatListActivity illnesspatlistactivity, View view) {
        this.target = illnesspatlistactivity;
        this.backButton = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                illnesspatlistactivity.onClick(view2);
            }
        });
        // DebouncingOnClickListener drops any click received before the re-enable it posts after
        // each handled click has run.
        this.button2 = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_filter, "method 'onClick'");
        this.button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                illnesspatlistactivity.onClick(view2);
            }
        });
        this.button3 = Utils.findRequiredView(view, com.gartero.chat.R.id.tv_right, "method 'onClick'");
        this.button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                illnesspatlistactivity.onClick(view2);
            }
        });
    }
}
