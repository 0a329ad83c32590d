/*
 * Wires iv_add, iv_back, tv_cancel and tv_manage on the activity to its single onClick method and
 * drops those listeners in unbind. Binding starts either from the activity, whose decor view is
 * searched, or from an explicit root view. Each view is stored in button1 to button4 so unbind can
 * reach it later, and unbind works once per binding.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PlusClinicSetListActivity_ViewBinding implements Unbinder {
  /**
   * Used by the unbind guard; the listeners call the constructor's final parameter directly, not
   * this field.
   */
  public PlusClinicSetListActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  @UiThread
  public PlusClinicSetListActivity_ViewBinding(PlusClinicSetListActivity target) {
    // Passing the decor view means ids are searched from the top of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlusClinicSetListActivity_ViewBinding(final PlusClinicSetListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if iv_add is not under source; the later ids are then never
    // looked up.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_cancel and tv_manage get the same handler, and the shared debounce lets only the first of
    // several quick taps through.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
  }
}
