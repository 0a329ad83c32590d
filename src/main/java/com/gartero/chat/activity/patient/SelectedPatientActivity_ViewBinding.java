/*
 * Wires the back image, the add-new text and the add-patient button of SelectedPatientActivity to
 * its onClick, and removes those links in unbind. The views are found in that order. If
 * R.id.btn_add_patient were missing, the first two would already carry listeners when the
 * exception is thrown. The stored fields exist so unbind can reach the views.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SelectedPatientActivity_ViewBinding implements Unbinder {
  public SelectedPatientActivity target;

  public View ivBackView;

  public View tvAddNewView;

  public View btnAddPatientView;

  @UiThread
  public SelectedPatientActivity_ViewBinding(SelectedPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedPatientActivity_ViewBinding(final SelectedPatientActivity target, View source) {
    // target is kept so unbind can detect a repeat call; the listeners use the final parameter,
    // not this field.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_new, "method 'onClick'");
    tvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_patient, "method 'onClick'");
    btnAddPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops its reference to the activity, in the same order the views were
    // bound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddNewView.setOnClickListener(null);
    tvAddNewView = null;
    btnAddPatientView.setOnClickListener(null);
    btnAddPatientView = null;
  }
}
