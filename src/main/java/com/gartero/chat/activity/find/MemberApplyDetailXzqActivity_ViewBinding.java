/*
 * Wires six views of MemberApplyDetailXzqActivity to the activity's onClick(View) and unwires them
 * in unbind. Each findRequiredView result is kept in a field only so unbind can clear its
 * listener, and the field names do not match the ids they hold. All six listeners share debounce
 * state, so one click briefly suppresses clicks on the others.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds six views of MemberApplyDetailXzqActivity to one onClick(View): btn_refuse, iv_one,
 * iv_two, iv_three, iv_back and btn_submit.
 */
public final class MemberApplyDetailXzqActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled first in unbind; a null value means unbind has already
     * run.
     */
    public MemberApplyDetailXzqActivity activity;
    public View submitView;
    public View refuseView;
    public View backView;
    public View firstView;
    public View secondView;
    public View thirdView;

    @UiThread
    public MemberApplyDetailXzqActivity_ViewBinding(MemberApplyDetailXzqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberApplyDetailXzqActivity_ViewBinding(final MemberApplyDetailXzqActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
        // submitView holds btn_refuse here, while btn_submit is stored in thirdView further down.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_refuse is taken from com.gartero.chat.R. The other ids come from the imported R
        // class, so keep this reference qualified.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_one, "method 'onClick'");
        // refuseView holds iv_one; backView, firstView and secondView then take iv_two, iv_three
        // and iv_back.
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "method 'onClick'");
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
        // iv_back goes through the same onClick(View) as the buttons, so any back handling has to
        // happen there by checking the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Example: a tap on btn_submit calls target.onClick(v) with v.getId() equal to
                // R.id.btn_submit. A second tap before the re-enable post runs is dropped.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Repeat calls throw here instead of dereferencing the nulled view fields.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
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
