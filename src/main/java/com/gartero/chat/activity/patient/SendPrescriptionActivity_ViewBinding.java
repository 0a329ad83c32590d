/*
 * Links the back image and submit button of SendPrescriptionActivity to its onClick with
 * debouncing listeners, and undoes this in unbind. Both ids are mandatory in the layout; a missing
 * one throws IllegalStateException during construction.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SendPrescriptionActivity_ViewBinding implements Unbinder {
  public SendPrescriptionActivity target;

  public View ivBackView;

  public View btnSubmitView;

  @UiThread
  public SendPrescriptionActivity_ViewBinding(SendPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPrescriptionActivity_ViewBinding(final SendPrescriptionActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // Debouncing means a fast double tap on submit calls onClick once, because later clicks are
    // ignored until the main thread re-enables them.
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
    SendPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching already nulled views.
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
