/*
 * Binds four views of a GroupLabelsActivity layout, ids tv_update, btn_add, iv_back and tv_right,
 * to the activity's single onClick. The lookups run in that order under the source view, and each
 * view is stored in a field for unbind. The fields take the views in lookup order: tv_update goes
 * to llBack and iv_back to btnSave. unbind may run once and removes all four listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupLabelsActivity_ViewBinding implements Unbinder {
    public GroupLabelsActivity target;

    public View llBack;

    public View tvAdd;

    public View btnSave;

    public View tvSelect;

    @UiThread
    public GroupLabelsActivity_ViewBinding(GroupLabelsActivity target) {
        // Resolves ids across the decor view, which needs the activity's content to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupLabelsActivity_ViewBinding(final GroupLabelsActivity target, View source) {
        this.target = target;

        View view;
        // tv_update is stored in llBack; if it is missing, the constructor throws before any
        // listener is set.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The iv_back view lands in btnSave and forwards to the same onClick as the others.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        btnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GroupLabelsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target goes null before the views are touched, so a second unbind fails here.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvAdd.setOnClickListener(null);
        tvAdd = null;
        btnSave.setOnClickListener(null);
        btnSave = null;
        tvSelect.setOnClickListener(null);
        // Every listener is removed, so no view keeps the captured activity after unbind.
        tvSelect = null;
    }
}
