package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.liteav.login.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * One click view. onClick is called without the view, so the activity cannot tell which view was
 * clicked.
 */
public final class JkhSearchActivity_ViewBinding implements Unbinder {
  public JkhSearchActivity target;

  public View view2131363780;

  @j1_2
  public JkhSearchActivity_ViewBinding(JkhSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public JkhSearchActivity_ViewBinding(final JkhSearchActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.btn_cancel, "method 'onClick'");
    view2131363780 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363780.setOnClickListener(null);
    view2131363780 = null;
  }
}
