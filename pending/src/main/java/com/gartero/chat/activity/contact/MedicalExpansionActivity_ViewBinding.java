package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds MedicalExpansionActivity's views. Only the back button and the search view get click
 * listeners, and both go to onClick.
 */
public class MedicalExpansionActivity_ViewBinding implements Unbinder {
    public MedicalExpansionActivity target;

    public View viewIvBack;

    public View viewTvSearch;

    @j1_2
    public MedicalExpansionActivity_ViewBinding(MedicalExpansionActivity target) {
        // The decor view is the lookup root, so the whole activity window is searched for ids.
        this(target, target.getWindow().getDecorView());
    }

    @j1_2
    public MedicalExpansionActivity_ViewBinding(final MedicalExpansionActivity target, View source) {
        this.target = target;

        View view = g_2.e(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = g_2.c(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept here so unbind can remove the listener after the target's fields are nulled.
        viewIvBack = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = g_2.f(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = g_2.f(source, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.titleBottomDivider = g_2.e(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.ctrlTitle = g_2.f(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        view = g_2.e(source, com.gartero.chat.R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = g_2.c(view, com.gartero.chat.R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.tabLayout = g_2.f(source, com.gartero.chat.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = g_2.f(source, com.gartero.chat.R.id.vp_contact, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @i_2
    public void unbind() {
        MedicalExpansionActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.titleBottomDivider = null;
        target.ctrlTitle = null;
        target.tvSearch = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners capture the activity. Clearing them stops the views from referencing it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
