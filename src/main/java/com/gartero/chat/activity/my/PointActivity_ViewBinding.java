/*
 * Connects PointActivity's annotated view fields to views found by id under a root view. It
 * attaches debounced click listeners to the back button, the detail button and ib_share, and all
 * three forward to PointActivity.onClick. unbind reverses this: it nulls the activity's view
 * fields and detaches the listeners, and it may be called only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that null is how a second unbind is detected.
     */
    public PointActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them. The ib_share view is held
     * only here, because the activity has no field for it.
     */
    public View view2131363377;
    public View view2131362108;
    public View view2131363161;

    @UiThread
    public PointActivity_ViewBinding(PointActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointActivity_ViewBinding(final PointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing under the root, so a layout that drops one
        // of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131363377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.titleBottomDivider = view;
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_point_detail, "field 'btnPointDetail' and method 'onClick'");
        target.btnPointDetail = Utils.castView(view, com.gartero.chat.R.id.btn_point_detail, "field 'btnPointDetail'", Button.class);
        view2131362108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        target.llGeneral = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // ib_share is bound for its click method only, and no activity field receives it.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.ib_share, "method 'onClick'");
        view2131363161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, since the listener fields below would already be
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.titleBottomDivider = null;
        target.tvPoints = null;
        target.tvDesc = null;
        target.tvNoneData = null;
        target.btnPointDetail = null;
        target.llNew = null;
        target.llGeneral = null;
        target.nestedScrollView = null;

        // Detaching the listeners stops later taps from calling onClick on an activity whose view
        // fields are now null.
        view2131363377.setOnClickListener(null);
        view2131363377 = null;
        view2131362108.setOnClickListener(null);
        view2131362108 = null;
        view2131363161.setOnClickListener(null);
        view2131363161 = null;
    }
}
