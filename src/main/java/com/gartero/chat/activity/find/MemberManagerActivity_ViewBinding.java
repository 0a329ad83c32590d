/*
 * Attaches click listeners to iv_back and btn_submit of MemberManagerActivity, both forwarding to
 * onClick(View), and removes them in unbind, which may run once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MemberManagerActivity_ViewBinding implements Unbinder {

    public MemberManagerActivity activity;
    public View backView;
    public View submitView;

    @UiThread
    public MemberManagerActivity_ViewBinding(MemberManagerActivity target) {
        // Uses the decor view as the search root, which requires the content view to be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_submit is looked up only after iv_back succeeded. If btn_submit is missing, iv_back
        // keeps its listener and the constructor throws.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The null check above depends on this assignment; without it a second unbind would reach
        // the already-null fields.
        activity = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
