/*
 * Fills CircleMyActivity's title, create button, tab strip and pager fields from its layout. Taps
 * on create and back are routed to onViewClicked through ButterKnife's debouncing listener. unbind
 * clears those four fields and both listeners, and it works only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartero.chat.R;

public class CircleMyActivity_ViewBinding implements Unbinder {
  public CircleMyActivity target;

  /**
   * Kept so unbind can remove the listener; it is the same view as target.tvCreate.
   */
  public View viewTvCreate;

  public View viewIvBack;

  @UiThread
  public CircleMyActivity_ViewBinding(CircleMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMyActivity_ViewBinding(final CircleMyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Create is both a field and a click source, so one untyped lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, com.gartero.chat.R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    // Debouncing keeps a rapid double tap from running the real-name check and starting
    // CircleCreateActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both views must exist with exactly these types, because setupTabs calls pager and tab
    // methods on them.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMyActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreate = null;
    target.tabLayout = null;
    target.vpPager = null;

    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
