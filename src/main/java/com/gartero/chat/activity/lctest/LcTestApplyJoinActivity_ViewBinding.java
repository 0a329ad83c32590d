/*
 * Binds five views of LcTestApplyJoinActivity (back, tv_identity, tv_hosp, the submit button and
 * iv_work) so each click reaches the activity's onClick. Each click goes through a debounced
 * listener that drops a click coming too soon after the previous one. Each view is held in a field
 * so unbind can detach its listener; unbind then drops everything and throws if called again.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestApplyJoinActivity_ViewBinding implements Unbinder {
  public LcTestApplyJoinActivity target;

  public View viewBack;

  public View viewItem2;

  public View viewItem3;

  public View viewSubmit;

  public View viewCancel;

  @UiThread
  public LcTestApplyJoinActivity_ViewBinding(LcTestApplyJoinActivity target) {
    // Starts lookups from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestApplyJoinActivity_ViewBinding(final LcTestApplyJoinActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks an id, so a broken layout fails as soon as the
    // screen binds.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity, "method 'onClick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hosp, "method 'onClick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit id comes from the app's resource class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewCancel holds iv_work.
    view = Utils.findRequiredView(source, R.id.iv_work, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
