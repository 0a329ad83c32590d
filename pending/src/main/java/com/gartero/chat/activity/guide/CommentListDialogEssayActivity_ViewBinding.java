package com.gartero.chat.activity.guide;

import android.view.View;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

/**
 * Close, sort and the input view all call onClick(View), which tells them apart by the view passed
 * in.
 */
public final class CommentListDialogEssayActivity_ViewBinding implements Unbinder {
    public CommentListDialogEssayActivity target;

    public View firstView;

    public View secondView;

    public View thirdView;

    @j1_2
    public CommentListDialogEssayActivity_ViewBinding(CommentListDialogEssayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public CommentListDialogEssayActivity_ViewBinding(
            final CommentListDialogEssayActivity target, View source) {
        this.target = target;

        firstView = ViewFinder.findView(source, R.id.iv_report_close, "method 'onClick'");
        firstView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = ViewFinder.findView(source, R.id.tv_sort, "method 'onClick'");
        secondView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The input field gets a click listener too, so tapping it goes to onClick(View) like the
        // close and sort views.
        thirdView = ViewFinder.findView(source, R.id.et_apply, "method 'onClick'");
        thirdView.setOnClickListener(
                new ClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clicks still arrive until the listeners are removed below; clearing target alone does
        // not stop them.
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
