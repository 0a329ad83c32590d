/*
 * Routes taps on the ctrl_doctor and ctrl_pat views of InitIdentityActivity to its onClick,
 * passing the tapped view so the handler can switch on its id. Nothing is assigned to activity
 * fields; the two views are kept so unbind can remove their listeners.
 */
package com.gartero.chat.activity.auth;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InitIdentityActivity_ViewBinding implements Unbinder {
  public InitIdentityActivity target;

  public View ctrlDoctorView;

  public View ctrlPatView;

  @UiThread
  public InitIdentityActivity_ViewBinding(InitIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitIdentityActivity_ViewBinding(final InitIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ctrl_doctor, "method 'onClick'");
    ctrlDoctorView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_pat, "method 'onClick'");
    ctrlPatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InitIdentityActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ctrlDoctorView.setOnClickListener(null);
    ctrlDoctorView = null;
    ctrlPatView.setOnClickListener(null);
    ctrlPatView = null;
  }
}
