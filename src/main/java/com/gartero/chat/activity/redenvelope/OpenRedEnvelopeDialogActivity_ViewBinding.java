/*
 * Binds iv_close, tv_check_red_env and tv_open_envelope in an OpenRedEnvelopeDialogActivity layout
 * to its onClick, storing them in openView, checkRedEnvView and whoIsMyMumView. Clicks pass
 * through debouncing listeners, so rapid taps on any of the three reach onClick once. unbind
 * removes all three listeners and may be called only once.
 */
package com.gartero.chat.activity.redenvelope;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OpenRedEnvelopeDialogActivity_ViewBinding implements Unbinder {
  public OpenRedEnvelopeDialogActivity target;

  public View openView;

  public View checkRedEnvView;

  public View whoIsMyMumView;

  @UiThread
  public OpenRedEnvelopeDialogActivity_ViewBinding(OpenRedEnvelopeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRedEnvelopeDialogActivity_ViewBinding(final OpenRedEnvelopeDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // openView holds the view with id iv_close, not tv_open_envelope; tv_open_envelope is stored
    // in whoIsMyMumView.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_red_env, "method 'onClick'");
    checkRedEnvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_envelope, "method 'onClick'");
    whoIsMyMumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openView.setOnClickListener(null);
    openView = null;
    checkRedEnvView.setOnClickListener(null);
    checkRedEnvView = null;
    whoIsMyMumView.setOnClickListener(null);
    whoIsMyMumView = null;
  }
}
