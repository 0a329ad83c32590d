/*
 * Hooks iv_back, btn_submit and tv_auth of SelectilinkDeptListActivity to the activity's onClick.
 * Lookups run in that order under the given root, each view is stored for unbind, and unbind
 * detaches all three listeners once.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectilinkDeptListActivity_ViewBinding implements Unbinder {
  public SelectilinkDeptListActivity target;

  public View backView;

  public View submitView;

  public View deptListView;

  @UiThread
  public SelectilinkDeptListActivity_ViewBinding(SelectilinkDeptListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectilinkDeptListActivity_ViewBinding(final SelectilinkDeptListActivity target,
      View source) {
    this.target = target;

    View view;
    // If this or a later lookup throws, the constructor aborts and listeners attached earlier stay
    // on their views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_auth is kept in deptListView, and its click goes to the same onClick as back and submit.
    view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
    deptListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws IllegalStateException when the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deptListView.setOnClickListener(null);
    deptListView = null;
  }
}
