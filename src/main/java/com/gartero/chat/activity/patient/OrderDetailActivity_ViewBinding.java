/*
 * Attaches the iv_back, tv_check_detail and tv_copy_order views of an OrderDetailActivity layout
 * to the activity's onClick. The constructor finds each required view under the source in that
 * order, keeps it and sets a debouncing listener that forwards the clicked view. unbind is
 * permitted once: it nulls target, then detaches all three listeners.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrderDetailActivity_ViewBinding implements Unbinder {
    public OrderDetailActivity target;

    public View llBack;

    public View tvCheckDetail;

    public View tvCopyOrder;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Looks in the decor view, so this must come after the activity sets its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A missing tv_check_detail throws IllegalStateException after iv_back already has its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_check_detail, "method 'onClick'");
        tvCheckDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_order, "method 'onClick'");
        tvCopyOrder = view;
        // Debouncing means a quick double tap on tv_copy_order reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw before it touches any view.
        this.target = null;

        llBack.setOnClickListener(null);
        llBack = null;
        tvCheckDetail.setOnClickListener(null);
        tvCheckDetail = null;
        tvCopyOrder.setOnClickListener(null);
        // All three views are now detached, and their fields are null.
        tvCopyOrder = null;
    }
}
