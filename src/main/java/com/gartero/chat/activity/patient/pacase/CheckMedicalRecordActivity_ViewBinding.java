/*
 * Binds the back arrow iv_back2, the btn_submit button and the tv_delete view of
 * CheckMedicalRecordActivity to its onClick(View), with each click passing through a debouncing
 * listener. The views come from the window's decor view or from a given root and stay in button1
 * to button3 until unbind() detaches them. A second unbind() throws.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CheckMedicalRecordActivity_ViewBinding implements Unbinder {
  public CheckMedicalRecordActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public CheckMedicalRecordActivity_ViewBinding(CheckMedicalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMedicalRecordActivity_ViewBinding(final CheckMedicalRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // This screen looks up iv_back2, not iv_back, so the layout must define that id or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    button3 = view;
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
    // All three fields are set at this point, because the constructor either stored every view or
    // threw before an instance existed, so none of the calls below meet a null.
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
