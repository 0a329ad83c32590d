/*
 * Hooks tv_back, tv_tab_1 and tv_tab_2 of a GroupAdminSetActivity to its onClick(View) through
 * debouncing listeners, which ignore a click that follows another too closely. The three views are
 * held in fields until unbind, which detaches each listener once and then refuses further calls.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupAdminSetActivity_ViewBinding implements Unbinder {
  public GroupAdminSetActivity target;

  public View viewTitleLeft;

  public View view2131366801;

  public View view2131366804;

  @UiThread
  public GroupAdminSetActivity_ViewBinding(GroupAdminSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAdminSetActivity_ViewBinding(final GroupAdminSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both tab views share onClick with the back view, so onClick must compare the id to know
    // which tab was chosen.
    view = Utils.findRequiredView(source, R.id.tv_tab_1, "method 'onClick'");
    view2131366801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_2, "method 'onClick'");
    view2131366804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag: non-null means bound, and null means unbind has already
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131366801.setOnClickListener(null);
    view2131366801 = null;
    view2131366804.setOnClickListener(null);
    view2131366804 = null;
  }
}
