package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Only iv_menu is bound to onClick. The view is kept only so unbind can detach its listener.
 */
public final class ApplyResultForStarDocMasterActivity_ViewBinding implements Unbinder {
  public ApplyResultForStarDocMasterActivity target;

  public View ivMenu;

  @j1_2
  public ApplyResultForStarDocMasterActivity_ViewBinding(ApplyResultForStarDocMasterActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ApplyResultForStarDocMasterActivity_ViewBinding(
      final ApplyResultForStarDocMasterActivity target, View source) {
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
    ApplyResultForStarDocMasterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
