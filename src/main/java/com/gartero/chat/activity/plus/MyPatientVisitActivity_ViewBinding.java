/*
 * Routes clicks on back and btn_submit to the activity's onClick, wraps each in a debouncing
 * listener, and releases both in unbind. The single-argument constructor uses the window's decor
 * view as the root for both lookups.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyPatientVisitActivity_ViewBinding implements Unbinder {
  public MyPatientVisitActivity target;

  /**
   * The back view; button2 keeps btn_submit, and both stay non-null until unbind.
   */
  public View button1;

  public View button2;

  @UiThread
  public MyPatientVisitActivity_ViewBinding(MyPatientVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPatientVisitActivity_ViewBinding(final MyPatientVisitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up after back, so a missing btn_submit throws only after back already has its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Rapid double taps on btn_submit reach onClick once, since every debouncing listener shares
      // a single enabled flag until its posted re-enable runs.
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
