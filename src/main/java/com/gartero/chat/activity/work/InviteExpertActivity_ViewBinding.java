/*
 * Wires four views of InviteExpertActivity, btn_back, tv_check_ilink_record, iv_share_btn and
 * tv_check_income_record, each through its own debounced listener to the activity's onClick, which
 * receives the tapped view. The constructor binds them in that order and stops at the first
 * missing id; unbind nulls target, then removes listeners and references in the same order.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InviteExpertActivity_ViewBinding implements Unbinder {

    public InviteExpertActivity target;

    /**
     * Holds the btn_back view.
     */
    public View view2131363377;

    public View view2131365976;

    public View view2131365307;

    public View view2131366044;

    @UiThread
    public InviteExpertActivity_ViewBinding(InviteExpertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteExpertActivity_ViewBinding(final InviteExpertActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_ilink_record, "method 'onClick'");
        this.view2131365976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // iv_share_btn shares the handler with the two record links, so onClick must branch on the
        // view's id.
        view = Utils.findRequiredView(source, R.id.iv_share_btn, "method 'onClick'");
        this.view2131365307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Last required lookup; if it throws, the three listeners set above stay on their views.
        view = Utils.findRequiredView(source, R.id.tv_check_income_record, "method 'onClick'");
        this.view2131366044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InviteExpertActivity target = this.target;
        // Rejects a second unbind before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener captured the activity, so removing it lets the views be retained without
        // keeping the activity reachable.
        this.view2131363377.setOnClickListener(null);
        this.view2131363377 = null;
        this.view2131365976.setOnClickListener(null);
        this.view2131365976 = null;
        this.view2131365307.setOnClickListener(null);
        this.view2131365307 = null;
        this.view2131366044.setOnClickListener(null);
        this.view2131366044 = null;
    }
}
