package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * This is a single binding for iv_menu. unbind is one-shot and throws if called again.
 */
public final class PolicyStatementActivity_ViewBinding implements Unbinder {
  public PolicyStatementActivity target;

  public View ivMenu;

  @j1_2
  public PolicyStatementActivity_ViewBinding(PolicyStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public PolicyStatementActivity_ViewBinding(final PolicyStatementActivity target, View source) {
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
    PolicyStatementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Without this, the view's listener would keep the activity referenced after unbind.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
