/*
 * Binds the back icon of the VIP record screen to the activity's onClick through a debouncing
 * listener, and removes that listener in unbind, which may be called only once.
 */
package com.gartero.chat.activity.vip;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Vip记录
 */
public final class VipRecordActivity_ViewBinding implements Unbinder {
  public VipRecordActivity target;

  public View v2131363377;

  @UiThread
  public VipRecordActivity_ViewBinding(VipRecordActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if the layout has no iv_back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    v2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws rather than touching the already-cleared view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
  }
}
