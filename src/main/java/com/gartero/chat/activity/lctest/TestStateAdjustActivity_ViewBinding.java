/*
 * Attaches debouncing listeners to iv_left and btn_save that forward the clicked view to the
 * activity's onClick, then detaches them in unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Two views routed to one onClick; com.gartero.chat.R.id.btn_save is also bound in
 * PatientAddRemarkActivity_ViewBinding and TestHospManageActivity_ViewBinding.
 */
public final class TestStateAdjustActivity_ViewBinding implements Unbinder {
  public TestStateAdjustActivity target;

  public View view2131363377;

  public View view2131362127;

  @UiThread
  public TestStateAdjustActivity_ViewBinding(TestStateAdjustActivity target) {
    // Delegates with the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestStateAdjustActivity_ViewBinding(final TestStateAdjustActivity target, View source) {
    // Kept only for unbind's state check; the listeners capture the final parameter.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // onClick must check the id to tell btn_save from iv_left.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed first and then the field is nulled, since the field is the only
    // handle on the view.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
