/*
 * Looks up each view that PhoneContactsActivity declares with @BindView in a root view, casts it
 * to the field's type and stores it on the activity. iv_back and tv_title also get click listeners
 * that call the activity's onClick. The one-argument constructor takes the window's decor view as
 * the root. unbind nulls the bound fields and the two kept click views, removes their listeners,
 * and throws if it is called again.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

// Builds view bindings for PhoneContactsActivity.
public class PhoneContactsActivity_ViewBinding implements Unbinder {
    public PhoneContactsActivity target;

    public View ivBackView;

    /**
     * Kept so that unbind can detach the title's listener after target.tvTitle is nulled.
     */
    public View tvTitleView;

    @UiThread
    public PhoneContactsActivity_ViewBinding(PhoneContactsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneContactsActivity_ViewBinding(final PhoneContactsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The title is looked up by the app's own resource id, matching the field declaration, and
        // it is clickable as well as bound.
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handlers are found and cast in one call, which throws on a missing
        // id or a wrong type.
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneContactsActivity target = this.target;
        // After the first unbind clears target, any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.coordinatorLayout = null;

        // Listeners are removed through the kept view references, since the target's fields were
        // nulled just above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
