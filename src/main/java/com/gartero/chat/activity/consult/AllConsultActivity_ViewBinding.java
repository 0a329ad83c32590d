/*
 * Binds five views of AllConsultActivity to its single onClick method: the back icon, the
 * right-hand text, and three filter texts, tv_all_time, tv_consult_type and tv_order_type. Each
 * listener passes in the clicked view, so the activity branches on the view's id. unbind detaches
 * all five and can run once.
 */
package com.gartero.chat.activity.consult;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;

public final class AllConsultActivity_ViewBinding implements Unbinder {
    public AllConsultActivity target;

    public View firstClickView;

    public View secondClickView;

    public View thirdClickView;

    public View fourthClickView;

    public View fifthClickView;

    @UiThread
    public AllConsultActivity_ViewBinding(AllConsultActivity target) {
        // Looks the views up in the decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        AllConsultActivity target = this.target;
        // Throws on a second unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The five views are cleared in the order they were bound. Each is non-null here, because
        // the constructor either bound it or threw.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
        fourthClickView.setOnClickListener(null);
        fourthClickView = null;
        fifthClickView.setOnClickListener(null);
        fifthClickView = null;
    }

    @UiThread
    public AllConsultActivity_ViewBinding(final AllConsultActivity target, View source) {
        this.target = target;

        View view;
        // Binding stops with an exception at the first missing id, so the layout must contain all
        // five views.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        firstClickView = view;
        // Every listener is debounced, so quick repeated taps on any one view call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_right is bound to the same onClick, and the argument tells it apart from the back
        // icon.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three filter views follow the same pattern, each filling the next field in order.
        view = Utils.findRequiredView(source, R.id.tv_all_time, "method 'onClick'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consult_type, "method 'onClick'");
        fourthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_type, "method 'onClick'");
        fifthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
