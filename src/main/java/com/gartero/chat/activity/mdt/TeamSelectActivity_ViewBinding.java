/*
 * Installs Butter Knife debouncing click listeners on the back, btn_submit and tv_create views
 * found under a root view, and keeps each view so unbind can detach it. Binding needs all three
 * ids in the layout or it throws. unbind runs once, clearing target first and then each listener
 * and field in binding order.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds three views of TeamSelectActivity, including btn_submit from the app's R, to one
 * onClick.
 */
public final class TeamSelectActivity_ViewBinding implements Unbinder {
  public TeamSelectActivity target;

  public View view2131363377;

  public View viewBtnSubmit;

  public View view2131365560;

  @UiThread
  public TeamSelectActivity_ViewBinding(TeamSelectActivity target) {
    // Because the decor view is the root, the activity's layout must be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSelectActivity_ViewBinding(final TeamSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_create view is stored in view2131365560, a field name that other bindings in this
    // package use for different views.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    view2131365560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamSelectActivity target = this.target;
    // A repeat call throws before touching any view, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    view2131365560.setOnClickListener(null);
    view2131365560 = null;
  }
}
