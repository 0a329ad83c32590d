/*
 * Locates six views of MemberApplyDetailActivity and points all of their clicks at one
 * onClick(View), which must branch on the clicked view's id. The constructor attaches listeners in
 * the order btn_submit, btn_refuse, img_l, iv_three, iv_one, iv_two, and unbind detaches them in
 * that same order. The fields store the views only so unbind can reach them, and their names do
 * not follow the ids.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MemberApplyDetailActivity_ViewBinding implements Unbinder {

    public MemberApplyDetailActivity activity;
    /**
     * Each view field below is assigned once in the constructor and set to null in unbind.
     */
    public View submitView;
    public View refuseView;
    public View backView;
    public View firstView;
    public View secondView;
    public View thirdView;

    @UiThread
    public MemberApplyDetailActivity_ViewBinding(MemberApplyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberApplyDetailActivity_ViewBinding(final MemberApplyDetailActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the final target parameter, not the activity field. Clicks
                // therefore keep reaching the activity after activity is nulled, until unbind
                // removes the listener.
                target.onClick(clickedView);
            }
        });
        // btn_refuse resolves through com.gartero.chat.R, while every other id here comes from
        // the imported R class. Keep the qualified name when editing.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_refuse, "method 'onClick'");
        // The imported R is com.gartero.chat.R, so this qualified id and the short R.id form name
        // the same resource class.
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_l, "method 'onClick'");
        // backView holds img_l. The next three fields take iv_three, iv_one and iv_two in that
        // order, so firstView is iv_three, not iv_one.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_one, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "method 'onClick'");
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here before any field is touched.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Clearing each listener drops that listener's reference to the target, so the views no
        // longer keep the activity reachable through this binding.
        submitView.setOnClickListener(null);
        submitView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
        backView.setOnClickListener(null);
        backView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
