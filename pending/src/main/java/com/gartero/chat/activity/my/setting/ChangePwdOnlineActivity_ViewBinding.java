package com.gartero.chat.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.liteav.showlive.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Wires both click targets to onClick. The activity's view fields are looked up separately in
 * initView2.
 */
public class ChangePwdOnlineActivity_ViewBinding implements Unbinder {
  public ChangePwdOnlineActivity target;

  public View submitView;

  public View backView;

  @j1_2
  public ChangePwdOnlineActivity_ViewBinding(ChangePwdOnlineActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ChangePwdOnlineActivity_ViewBinding(final ChangePwdOnlineActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    // A second unbind throws. The listeners are cleared so the views stop referring to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
