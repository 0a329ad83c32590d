/*
 * Links five of the activity's views to its onClick method, each behind a debouncing listener, and
 * unlinks them in unbind. The views are back, btn_submit, tv_location, tv_mode and tv_time, held
 * in button1 to button5 in lookup order. Binding from the activity alone needs its layout set,
 * because every lookup throws when an id is missing. unbind must follow a completed constructor
 * and may run only once.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PlusClinicSetUpActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; unbind nulls it first so that a repeat call is caught.
   */
  public PlusClinicSetUpActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  @UiThread
  public PlusClinicSetUpActivity_ViewBinding(PlusClinicSetUpActivity target) {
    // Delegates with the decor view, the top of the activity's view tree, as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusClinicSetUpActivity_ViewBinding(final PlusClinicSetUpActivity target, View source) {
    this.target = target;

    View view;
    // A missing back id throws IllegalStateException whose message includes this description.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups are sequential, so if btn_submit is missing, back already has its listener when the
    // constructor throws.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other ids here, tv_mode is taken from com.gartero.chat.R rather than the
    // imported R, so it must be declared in that resource class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_mode, "method 'onClick'");
    // tv_mode's view goes into button4, so unbind clears it in the same way as the others.
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup; only after it succeeds does the binding object exist for unbind to
    // be called on.
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    // Each listener is set to null before its field, since the field is the only handle on the
    // view here.
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
  }
}
