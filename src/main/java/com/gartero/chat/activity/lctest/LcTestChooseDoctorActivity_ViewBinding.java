/*
 * Routes clicks on the back and iv_add views of LcTestChooseDoctorActivity to its onClick through
 * debounced listeners. Both views are kept so unbind can remove the listeners, and a second unbind
 * throws.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestChooseDoctorActivity_ViewBinding implements Unbinder {
  public LcTestChooseDoctorActivity target;

  public View viewBack;

  public View viewAdd;

  @UiThread
  public LcTestChooseDoctorActivity_ViewBinding(LcTestChooseDoctorActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestChooseDoctorActivity_ViewBinding(final LcTestChooseDoctorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id throws at bind time; viewAdd holds iv_add.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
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

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
