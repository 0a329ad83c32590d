/*
 * Routes taps on three views of CommentListDialogEssayActivity (iv_report_close, tv_cannel and
 * et_apply) to the activity's onClick(View), with one debouncing listener per view. Each found
 * view is kept in a field so unbind can detach its listener; unbind checks and clears target
 * first, so it runs only once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class CommentListDialogEssayActivity_ViewBinding implements Unbinder {
    public CommentListDialogEssayActivity target;

    public View firstView;

    public View secondView;

    public View thirdView;

    @UiThread
    public CommentListDialogEssayActivity_ViewBinding(CommentListDialogEssayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListDialogEssayActivity_ViewBinding(
            final CommentListDialogEssayActivity target, View source) {
        this.target = target;

        firstView = Utils.findRequiredView(source, R.id.iv_report_close, "method 'onClick'");
        firstView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        secondView = Utils.findRequiredView(source, R.id.tv_cannel, "method 'onClick'");
        secondView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // et_apply gets a click listener like the other two, so tapping it reaches onClick with
        // that view as the argument.
        thirdView = Utils.findRequiredView(source, R.id.et_apply, "method 'onClick'");
        thirdView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Views are released in the same order they were bound; none can be null here, because the
        // constructor's required lookups would have thrown instead.
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
