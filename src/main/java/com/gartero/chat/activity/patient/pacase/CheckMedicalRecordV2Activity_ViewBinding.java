/*
 * Attaches CheckMedicalRecordV2Activity's onClick(View) to three views: ll_back, btn_submit and
 * tv_delete. Each view is found by id under one root, stored for unbind() and given a debouncing
 * listener. unbind() removes the listeners and drops the view and activity references, failing if
 * the bindings were already cleared.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CheckMedicalRecordV2Activity_ViewBinding implements Unbinder {
  public CheckMedicalRecordV2Activity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public CheckMedicalRecordV2Activity_ViewBinding(CheckMedicalRecordV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMedicalRecordV2Activity_ViewBinding(final CheckMedicalRecordV2Activity target,
      View source) {
    this.target = target;

    View view;
    // Back is bound through the ll_back id on this screen, and onClick receives whichever view
    // carries that id as the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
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
    target = null;

    // Each listener is removed before its field is nulled, since the field is the only handle this
    // binding keeps to that view.
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
