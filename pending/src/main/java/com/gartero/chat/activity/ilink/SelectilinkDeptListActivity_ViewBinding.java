package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.liteav.showlive.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Back, submit and the list entry all call the same onClick, which must branch on the view's id.
 */
public final class SelectilinkDeptListActivity_ViewBinding implements Unbinder {
  public SelectilinkDeptListActivity target;

  public View backView;

  public View submitView;

  public View deptListView;

  @j1_2
  public SelectilinkDeptListActivity_ViewBinding(SelectilinkDeptListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The one-argument form passes the window's decor view as the lookup root.
   */
  @j1_2
  public SelectilinkDeptListActivity_ViewBinding(final SelectilinkDeptListActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, 2131363377, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, 2131366601, "method 'onClick'");
    deptListView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails fast instead of dereferencing view fields that are
    // already null.
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deptListView.setOnClickListener(null);
    deptListView = null;
  }
}
