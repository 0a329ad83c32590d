/*
 * Binds HomeTabCaseShareFragment's seven views from the source layout and sends clicks on three of
 * them to the fragment's onClick. unbind nulls all seven fields and removes the three click
 * listeners.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTabCaseShareFragment_ViewBinding implements Unbinder {
    public HomeTabCaseShareFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    public View viewCheckAllCompt;

    public View viewGoneHint;

    public View viewMoreFun;

    @UiThread
    public HomeTabCaseShareFragment_ViewBinding(final HomeTabCaseShareFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView lets the same view fill the field and receive the
        // listener; the description names both for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_check_all_compt, "field 'tvCheckAllCompt' and method 'onClick'");
        target.tvCheckAllCompt = Utils.castView(view, R.id.tv_check_all_compt, "field 'tvCheckAllCompt'", TextView.class);
        viewCheckAllCompt = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread
        // re-enables clicking, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts the view
        // in one step.
        target.rvCase = Utils.findRequiredViewAsType(source, R.id.rv_case, "field 'rvCase'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_gone_hint, "field 'tvGoneHint' and method 'onClick'");
        target.tvGoneHint = Utils.castView(view, R.id.tv_gone_hint, "field 'tvGoneHint'", TextView.class);
        viewGoneHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.ic_more_fun, "field 'icMoreFun' and method 'onClick'");
        target.icMoreFun = Utils.castView(view, R.id.ic_more_fun, "field 'icMoreFun'", ImageView.class);
        viewMoreFun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.ctrlTop = Utils.findRequiredViewAsType(source, R.id.ctrl_top, "field 'ctrlTop'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTabCaseShareFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of touching already
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckAllCompt = null;
        target.rvCase = null;
        target.tvGoneHint = null;
        target.tabLayout = null;
        target.icMoreFun = null;
        target.vpPager = null;
        target.ctrlTop = null;

        // Removing the listeners stops the views from calling onClick on the fragment after
        // unbind; each view reference is then dropped.
        viewCheckAllCompt.setOnClickListener(null);
        viewCheckAllCompt = null;
        viewGoneHint.setOnClickListener(null);
        viewGoneHint = null;
        viewMoreFun.setOnClickListener(null);
        viewMoreFun = null;
    }
}
