package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Only the menu icon is bound, and its click goes to onClick.
 */
public final class MasterLinkPatActivity_ViewBinding implements Unbinder {
  public MasterLinkPatActivity target;

  public View ivMenu;

  @j1_2
  public MasterLinkPatActivity_ViewBinding(MasterLinkPatActivity target) {
    // The window's decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MasterLinkPatActivity_ViewBinding(final MasterLinkPatActivity target, View source) {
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
    MasterLinkPatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing releases the activity captured by the listener.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
