/*
 * Connects MedicalExpansionActivity to its layout with ButterKnife: it finds each view by id,
 * stores it in the activity's fields, and routes clicks on the back and search views to the
 * activity's onClick through debouncing listeners. Those two clickable views are also kept in this
 * object, so unbind can detach their listeners. unbind nulls the fields and listeners and throws
 * if it is called again.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalExpansionActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. A null value marks the bindings as cleared.
     */
    public MedicalExpansionActivity target;

    /**
     * Holds the same instance as target.ivBack, for listener removal in unbind.
     */
    public View viewIvBack;

    public View viewTvSearch;

    @UiThread
    public MedicalExpansionActivity_ViewBinding(MedicalExpansionActivity target) {
        // Searches the whole decor view, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicalExpansionActivity_ViewBinding(final MedicalExpansionActivity target, View source) {
        this.target = target;

        // The description in quotes appears only in the exception message when the id is missing.
        View view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call onClick, which tells them apart with a switch on the
                // view id.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
        // Bound as a plain View with no cast, because the field is typed View. Any view type under
        // this id fits.
        target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, com.gartero.chat.R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // Filters rapid repeat clicks before opening the search screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalExpansionActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.titleBottomDivider = null;
        target.ctrlTitle = null;
        target.tvSearch = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removes the listeners whose closures capture the activity, so the views no longer hold
        // it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
    }
}
