/*
 * Binds the single tv_left view of InspectReportActivity to the activity's onClick(View) through a
 * debouncing listener. unbind() removes that listener, drops the view and activity references, and
 * throws if called twice.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InspectReportActivity_ViewBinding implements Unbinder {
  public InspectReportActivity target;

  public View button1;

  @UiThread
  public InspectReportActivity_ViewBinding(InspectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectReportActivity_ViewBinding(final InspectReportActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no tv_left, this throws an IllegalStateException and the binding is never
    // created.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
  }
}
