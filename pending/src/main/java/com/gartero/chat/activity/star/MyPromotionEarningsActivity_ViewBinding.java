package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds iv_menu to onClick and holds the view only to undo that in unbind.
 */
public final class MyPromotionEarningsActivity_ViewBinding implements Unbinder {
  public MyPromotionEarningsActivity target;

  public View ivMenu;

  @j1_2
  public MyPromotionEarningsActivity_ViewBinding(MyPromotionEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MyPromotionEarningsActivity_ViewBinding(final MyPromotionEarningsActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_menu, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check and the clearing act on one value read into a local. A repeat call throws.
    MyPromotionEarningsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
