/*
 * Connects MedicalMDTActivity's layout views to its fields by id and sends the clicks of six views
 * to the activity's single onClick method. The constructor looks up each required view, stores it
 * in the activity field or in a local reference, and attaches a debouncing click listener. unbind
 * reverses this by clearing the activity fields, detaching every listener and dropping the target,
 * so a second unbind throws.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MedicalMDTActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public MedicalMDTActivity target;

    /**
     * Each of the six clickable views is kept here so unbind can remove its listener; four of them
     * have no field in the activity.
     */
    public View btnSubmitView;
    public View tvActiveView;
    public View backView;
    public View helperView;
    public View discussHelpView;
    public View teamView;

    @UiThread
    public MedicalMDTActivity_ViewBinding(MedicalMDTActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalMDTActivity_ViewBinding(final MedicalMDTActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of the wrong type, so a layout
        // without this id fails at bind time.
        target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
        // btn_submit is looked up once, then cast into the field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_active, "field 'tv_active' and method 'onClick'");
        target.tv_active = Utils.castView(view1, R.id.tv_active, "field 'tv_active'", TextView.class);
        tvActiveView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_match_star = Utils.findRequiredViewAsType(source, R.id.tv_match_star, "field 'tv_match_star'", TextView.class);
        target.switch_one = Utils.findRequiredViewAsType(source, R.id.switch_one, "field 'switch_one'", Switch.class);
        target.tv_hint_two = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'tv_hint_two'", TextView.class);
        target.tv_already_active = Utils.findRequiredViewAsType(source, R.id.tv_already_active, "field 'tv_already_active'", TextView.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        // iv_back, iv_helper, tv_discuss_help and tv_team only need clicks, so they get listeners
        // but no activity fields.
        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_helper, "method 'onClick'");
        helperView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_discuss_help, "method 'onClick'");
        discussHelpView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_team, "method 'onClick'");
        teamView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalMDTActivity bound = this.target;
        // Guards against unbinding twice.
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            bound.tv_team_name = null;
            bound.btnSubmit = null;
            bound.tv_active = null;
            bound.tv_match_star = null;
            bound.switch_one = null;
            bound.tv_hint_two = null;
            bound.tv_already_active = null;
            bound.tv_one = null;
            // Removing the listeners stops the views from holding the activity through their click
            // callbacks.
            this.btnSubmitView.setOnClickListener(null);
            this.btnSubmitView = null;
            this.tvActiveView.setOnClickListener(null);
            this.tvActiveView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.helperView.setOnClickListener(null);
            this.helperView = null;
            this.discussHelpView.setOnClickListener(null);
            this.discussHelpView = null;
            this.teamView.setOnClickListener(null);
            this.teamView = null;
        }
    }
}
