/*
 * Links iv_back, iv_avatars and tv_submit of HealthRecordsActivity to the activity's
 * onClick(View). The constructor finds each view under one root, stores it in a numbered field and
 * sets a debouncing listener. unbind() clears the activity reference, then each listener and
 * field, and fails if already called.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds three views to one onClick handler. Two of the ids have adjacent values and are
 * still looked up independently.
 */
public final class HealthRecordsActivity_ViewBinding implements Unbinder {
  public HealthRecordsActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordsActivity_ViewBinding(final HealthRecordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id is iv_avatars, with a trailing s, unlike the iv_avatar that BasicSituationActivity
    // binds; the layout must carry this exact id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatars, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_submit, "method 'onClick'");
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
    // After this line the binding cannot be reused, so binding again needs a new instance.
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
