/*
 * Wires tv_left and tv_edit of HealthNewRecordsActivity to its onClick(View) through debouncing
 * listeners, keeping both views so unbind() can detach them. The lookup root is either the
 * window's decor view or a view the caller passes. unbind() works only once.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HealthNewRecordsActivity_ViewBinding implements Unbinder {
  public HealthNewRecordsActivity target;

  public View button1;

  public View button2;

  @UiThread
  public HealthNewRecordsActivity_ViewBinding(HealthNewRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNewRecordsActivity_ViewBinding(final HealthNewRecordsActivity target, View source) {
    this.target = target;

    View view;
    // tv_left is bound before tv_edit here, the reverse of CheckNotesActivity's binding, so
    // button1 and button2 hold different ids in the two classes.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_edit, "method 'onClick'");
    button2 = view;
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
    button2.setOnClickListener(null);
    button2 = null;
  }
}
