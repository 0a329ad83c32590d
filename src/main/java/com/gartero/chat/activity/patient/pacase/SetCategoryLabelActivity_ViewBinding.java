/*
 * Binds the back, add and create views of SetCategoryLabelActivity so that a click on any of them
 * calls the activity's onClick. unbind later clears the listeners and fields. The constructor
 * gives the three views their listeners in the order the lookups run. If a lookup throws, no
 * binder is returned, so unbind is never reached for a half-built binding.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetCategoryLabelActivity_ViewBinding implements Unbinder {
  public SetCategoryLabelActivity target;

  public View view2131363377;

  public View view2131366618;

  public View view2131362036;

  @UiThread
  public SetCategoryLabelActivity_ViewBinding(SetCategoryLabelActivity target) {
    // This overload is for an activity whose content view is already set; the two-argument form
    // accepts any root that contains the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCategoryLabelActivity_ViewBinding(SetCategoryLabelActivity target, View source) {
    this.target = target;

    View view;
    // iv_back goes into view2131363377, btn_add into view2131366618 and tv_create into
    // view2131362036; unbind clears the same three fields.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_add, "method 'onClick'");
    view2131366618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_create, "method 'onClick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler reads target from the constructor's parameter, so clicks still reach the
        // activity even after unbind has nulled the field, until the listener itself is removed.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any repeat call fail at this check before a view field is
    // touched.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131366618.setOnClickListener(null);
    this.view2131366618 = null;
    this.view2131362036.setOnClickListener(null);
    this.view2131362036 = null;
  }
}
