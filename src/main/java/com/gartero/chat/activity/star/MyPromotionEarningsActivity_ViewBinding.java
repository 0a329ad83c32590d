/*
 * Links the iv_back view of MyPromotionEarningsActivity to the activity's onClick method through a
 * debouncing listener, and unlinks it in unbind. A second unbind call throws.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyPromotionEarningsActivity_ViewBinding implements Unbinder {
  public MyPromotionEarningsActivity target;

  public View ivMenu;

  @UiThread
  public MyPromotionEarningsActivity_ViewBinding(MyPromotionEarningsActivity target) {
    // Searches the whole window hierarchy, so setContentView must have run first, or the required
    // iv_back lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromotionEarningsActivity_ViewBinding(final MyPromotionEarningsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPromotionEarningsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
