/*
 * Binds one view, btn_back: the constructor finds it under the root, keeps it and attaches a
 * debouncing listener that calls target.onClick. unbind removes that listener and drops the view
 * and the activity.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PatientAddressBookActivity_ViewBinding implements Unbinder {
  public PatientAddressBookActivity target;

  public View clickableView1;

  @UiThread
  public PatientAddressBookActivity_ViewBinding(PatientAddressBookActivity target) {
    // Searches the decor view, so the layout must already hold btn_back, or findRequiredView
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientAddressBookActivity_ViewBinding(final PatientAddressBookActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_back, "method 'onClick'");
    clickableView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatientAddressBookActivity target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickableView1.setOnClickListener(null);
    clickableView1 = null;
  }
}
