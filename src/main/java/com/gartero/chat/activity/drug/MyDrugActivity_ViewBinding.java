/*
 * Attaches MyDrugActivity's title bar views, tab strip and pager to their ids, sends back-button
 * clicks to onClick, and clears them again in unbind. The one-argument constructor looks up views
 * in the activity window's decor view, so the content view must already be set when it runs.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

public class MyDrugActivity_ViewBinding implements Unbinder {
    public MyDrugActivity target;

    public View ivBackView;

    @UiThread
    public MyDrugActivity_ViewBinding(MyDrugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDrugActivity_ViewBinding(final MyDrugActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both stored in a field and given a click handler, so it is looked up once and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // ivBackView keeps the view after target.ivBack is nulled, so unbind can still detach the
        // listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
        target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
        // These lookups fail if the view tree lacks tab_layout or view_pager, so both ids must
        // exist in the layout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDrugActivity target = this.target;
        // target is nulled before the fields, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.titleBottomDivider = null;
        target.ctrlTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener releases the anonymous listener's hold on the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
