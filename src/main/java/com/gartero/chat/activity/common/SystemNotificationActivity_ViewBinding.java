/*
 * Binds SystemNotificationActivity's views by finding the back button, title, divider, tab layout
 * and pager in a source view and storing them in the activity. Only the back button gets a click
 * listener, which calls the no-argument onClick through a debouncing listener. unbind clears the
 * fields and that listener and may run only once.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemNotificationActivity_ViewBinding implements Unbinder {
  public SystemNotificationActivity target;

  /**
   * The iv_back view, kept so unbind can remove its listener.
   */
  public View view2131363377;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotificationActivity_ViewBinding(final SystemNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is ignored.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is bound as a plain View, with no cast.
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.tabLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener stops clicks after unbind.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
