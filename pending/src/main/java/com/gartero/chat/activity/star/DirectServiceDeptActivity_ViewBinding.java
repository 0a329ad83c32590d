package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds iv_menu's click to onClick. Create it after the content view is in place, since lookups
 * start at the decor view.
 */
public final class DirectServiceDeptActivity_ViewBinding implements Unbinder {
  public DirectServiceDeptActivity target;

  public View ivMenu;

  @j1_2
  public DirectServiceDeptActivity_ViewBinding(DirectServiceDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public DirectServiceDeptActivity_ViewBinding(final DirectServiceDeptActivity target,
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
    DirectServiceDeptActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Detaching removes the listener's reference to the activity.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
