/*
 * Connects AddCaseContactActivity's ll_back, btn_save and ll_select_relation views to its onClick
 * through ButterKnife's debouncing listener, storing them as backView, actionView and
 * thirdActionView. The activity's onClick receives the clicked view and must branch on its id;
 * unbind clears all three listeners and may run only once.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddCaseContactActivity_ViewBinding implements Unbinder {
  public AddCaseContactActivity target;

  public View backView;

  public View actionView;

  public View thirdActionView;

  @UiThread
  public AddCaseContactActivity_ViewBinding(AddCaseContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCaseContactActivity_ViewBinding(final AddCaseContactActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent, so a layout lacking
    // any of the three ids fails when binding rather than when clicked.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_select_relation, "method 'onClick'");
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listeners removes the views' path back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
  }
}
