/*
 * Wires six clickable views of ZLServiceSettingActivity's layout to the activity's one
 * onClick(View) method using ButterKnife, and removes that wiring in unbind. The two-argument
 * constructor finds each view by id in a root view. It wraps each click in a
 * DebouncingOnClickListener that passes the tapped view on, so the activity must branch on the
 * view's id. The one-argument constructor supplies the window's decor view as that root. unbind
 * may run only once, and afterwards the view fields are null.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZLServiceSettingActivity_ViewBinding implements Unbinder {
    public ZLServiceSettingActivity target;
    public View backButton;
    public View button2;
    public View submitButton;
    public View button4;
    public View button5;
    public View button6;

    /**
     * The decor view is the search root, so this must run after the activity has set its content
     * view. Otherwise the first lookup, iv_back, throws.
     */
    @UiThread
    public ZLServiceSettingActivity_ViewBinding(ZLServiceSettingActivity zLServiceSettingActivity) {
        this(zLServiceSettingActivity, zLServiceSettingActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag. The first unbind sets it to null, so a second call
        // throws instead of dereferencing fields that are already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener captures the activity, so clearing it stops the view from keeping the
        // activity reachable after unbind.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.button2.setOnClickListener(null);
        this.button2 = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.button4.setOnClickListener(null);
        this.button4 = null;
        this.button5.setOnClickListener(null);
        this.button5 = null;
        this.button6.setOnClickListener(null);
        this.button6 = null;
    }

    @UiThread
    public ZLServiceSettingActivity_ViewBinding(final ZLServiceSettingActivity zLServiceSettingActivity, View view) {
        this.target = zLServiceSettingActivity;
        // findRequiredView throws IllegalStateException if the id is absent. A layout change that
        // drops any of these six ids therefore fails here, at bind time.
        this.backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
        this.button2 = Utils.findRequiredView(view, R.id.tv_pick_deduction_ratio, "method 'onClick'");
        this.button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
        // This id comes from the app's R class.
        this.submitButton = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
        this.submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
        this.button4 = Utils.findRequiredView(view, R.id.tv_consult_times, "method 'onClick'");
        this.button4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
        // For example, tapping tv_call_times calls onClick with this view, whose getId() is
        // R.id.tv_call_times.
        this.button5 = Utils.findRequiredView(view, R.id.tv_call_times, "method 'onClick'");
        this.button5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
        this.button6 = Utils.findRequiredView(view, R.id.tv_quick_call_times, "method 'onClick'");
        this.button6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                zLServiceSettingActivity.onClick(view2);
            }
        });
    }
}
