/*
 * Wires GroupNoticeActivity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor searches from the activity window's decor view. Required lookups throw
 * if a view is missing, and the add and back views send clicks through debouncing listeners to
 * onViewClicked. unbind nulls the fields, detaches the listeners and can run only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    public GroupNoticeActivity target;

    @UiThread
    public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
        // ivAdd is both a field and a click source, so one lookup serves the cast and the
        // listener.
        View view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, com.gartero.chat.R.id.iv_add, "field 'ivAdd'", ImageView.class);
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_none = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_none, "field 'tv_none'", TextView.class);
        // The back view has no field and is kept only so unbind can detach its listener.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupNoticeActivity target = this.target;
        // A second unbind call fails here, after target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvRecycle = null;
        target.ivAdd = null;
        target.tv_none = null;

        this.addView.setOnClickListener(null);
        this.addView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }

    /**
     * References to the two clickable views, kept for unbind.
     */
    public View addView;
    public View backView;
}
