/*
 * Binds twelve views of NewsDetailActivity, from iv_back to btn_submit, to the activity's single
 * onClick(View). The constructor looks up each id under the source view and attaches a debouncing
 * listener; unbind detaches all twelve in declaration order and nulls them. onClick(View)
 * therefore has to tell twelve ids apart. Because the debounce flag is shared, a tap on one of
 * them briefly blocks taps on all the others.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewsDetailActivity_ViewBinding implements Unbinder {

    public NewsDetailActivity activity;
    /**
     * backView and replyView hold iv_back and tv_to_reply. The numbered fields hold iv_up through
     * banner_mask in the order they are looked up.
     */
    public View backView;
    public View replyView;
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;
    public View fifthView;
    public View sixthView;
    public View seventhView;
    public View eighthView;
    /**
     * Holds banner_mask, which is bound for clicks like the buttons, so a tap on the mask also
     * reaches onClick(View).
     */
    public View ninthView;
    public View submitView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // The decor view covers the whole window, so ids anywhere in the content view are found,
        // but setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        activity = target;
        View view;
        // Each lookup below throws if its id is missing, so the layout must contain all twelve
        // ids, tv_del and banner_mask included.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_up, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        fourthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_gift and iv_gift are two separate views. Both forward to onClick(View), which sees
        // different ids: R.id.tv_gift for fifthView and R.id.iv_gift for seventhView.
        view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onClick'");
        fifthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item_praise, "method 'onClick'");
        sixthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
        seventhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        eighthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.banner_mask, "method 'onClick'");
        ninthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btn_submit resolves through the qualified com.gartero.chat.R, the same R as the
        // other ids.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
        // submitView is declared last and bound last, and unbind also clears it last.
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
        // Guards the twelve clears below. After one unbind they are null, and a second pass would
        // throw NullPointerException on backView.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Each pair first removes the listener, releasing the captured target, then drops the view
        // reference so this binding no longer keeps the view tree reachable.
        backView.setOnClickListener(null);
        backView = null;
        replyView.setOnClickListener(null);
        replyView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
        fourthView.setOnClickListener(null);
        fourthView = null;
        fifthView.setOnClickListener(null);
        fifthView = null;
        sixthView.setOnClickListener(null);
        sixthView = null;
        seventhView.setOnClickListener(null);
        seventhView = null;
        eighthView.setOnClickListener(null);
        eighthView = null;
        ninthView.setOnClickListener(null);
        ninthView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
