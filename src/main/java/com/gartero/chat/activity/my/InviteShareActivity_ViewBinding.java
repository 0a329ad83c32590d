/*
 * Connects six views of an InviteShareActivity window, tv_cancle, ll_down, ll_wx, ll_circle, ll_qq
 * and ll_sms, to the target's single onClick(View) method through debouncing listeners. Each view
 * found is kept in a field so unbind can clear its listener. The constructor needs the layout to
 * be in place, since every lookup is required, and unbind may run at most once.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class InviteShareActivity_ViewBinding implements Unbinder {
    public InviteShareActivity target;

    public View viewTvCancle;

    public View viewLlDown;

    public View viewLlWx;

    public View viewLlCircle;

    public View viewLlQq;

    public View viewLlSms;

    @UiThread
    public InviteShareActivity_ViewBinding(InviteShareActivity target) {
        // Uses the window's decor view as the search root; if any of the six ids is missing there,
        // findRequiredView throws and the binding fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
        this.target = target;

        // One local is reused for each lookup; the first id in this order that is missing is the
        // one reported.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        viewTvCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view itself, so the target tells the six
                // buttons apart by id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
        viewLlDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        viewLlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onClick'");
        viewLlCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        viewLlQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onClick'");
        viewLlSms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the target first, so a second call throws before touching the views; then removes
     * each of the six listeners and drops its view reference.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewTvCancle.setOnClickListener(null);
        viewTvCancle = null;
        viewLlDown.setOnClickListener(null);
        viewLlDown = null;
        viewLlWx.setOnClickListener(null);
        viewLlWx = null;
        viewLlCircle.setOnClickListener(null);
        viewLlCircle = null;
        viewLlQq.setOnClickListener(null);
        viewLlQq = null;
        viewLlSms.setOnClickListener(null);
        viewLlSms = null;
    }
}
