/*
 * Binds four views of LandeMexRoundDetailActivity, iv_back, btn_reply, btn_konwn and tv_right, so
 * that each accepted click calls the activity's onClick with the clicked view. Views are looked up
 * in the order written, and the first missing one aborts the constructor with the earlier ones
 * already wired. unbind walks the same four fields, removing each listener and clearing the field,
 * after first nulling target so a repeated call throws.
 */
package com.gartero.chat.activity.ward;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LandeMexRoundDetailActivity_ViewBinding implements Unbinder {

    public LandeMexRoundDetailActivity target;

    /**
     * Holds the view found under iv_back, kept for unbind.
     */
    public View view2131363377;

    public View view2131362121;

    public View view2131362080;

    public View view2131366601;

    @UiThread
    public LandeMexRoundDetailActivity_ViewBinding(LandeMexRoundDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandeMexRoundDetailActivity_ViewBinding(final LandeMexRoundDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_reply and btn_konwn are separate views with separate listeners; onClick
        // distinguishes them by id.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_reply, "method 'onClick'");
        this.view2131362121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_konwn, "method 'onClick'");
        this.view2131362080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
        this.view2131366601 = view;
        // Two quick taps on different buttons of this screen can collapse to one, because the
        // debounce gate is shared across listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LandeMexRoundDetailActivity target = this.target;
        // Read into a local only to test for a prior unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131362121.setOnClickListener(null);
        this.view2131362121 = null;
        this.view2131362080.setOnClickListener(null);
        this.view2131362080 = null;
        this.view2131366601.setOnClickListener(null);
        this.view2131366601 = null;
    }
}
