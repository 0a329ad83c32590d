/*
 * Finds five views of KsMemberActivity by id and routes each one's click to the activity's
 * onClick(View), then undoes that in unbind. The constructor runs once, on the UI thread, after
 * the layout is in place. unbind may be called at most once, and because it removes every
 * listener, later clicks reach nothing. Each listener holds the target passed to the constructor,
 * not the activity field.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class KsMemberActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. It is the only guard against a second unbind, since
     * the listeners keep their own reference to the target.
     */
    public KsMemberActivity activity;
    public View backView;
    public View firstView;
    public View secondView;
    public View submitView;
    public View thirdView;

    @UiThread
    public KsMemberActivity_ViewBinding(KsMemberActivity target) {
        // Searches the window's decor view, so setContentView must already have run; otherwise
        // findRequiredView cannot find ll_apply and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KsMemberActivity_ViewBinding(final KsMemberActivity target, View source) {
        activity = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
        backView = view;
        // A DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run. The flag is shared by all such listeners, so a fast tap on a
        // second bound view is dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        // thirdView holds btn_back and backView holds ll_apply; unbind clears both the same way.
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
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Removing the listener is what stops clicks reaching the target; setting the field to
        // null alone would not.
        backView.setOnClickListener(null);
        backView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
    }
}
