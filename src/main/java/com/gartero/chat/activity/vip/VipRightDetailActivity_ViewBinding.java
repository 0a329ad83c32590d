/*
 * Attaches the VIP benefit detail screen's back icon to the activity's onClick through a
 * debouncing listener, and detaches it again in a one-time unbind.
 */
package com.gartero.chat.activity.vip;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Vip权益详情
 */
public final class VipRightDetailActivity_ViewBinding implements Unbinder {
  public VipRightDetailActivity target;

  public View v2131363377;

  @UiThread
  public VipRightDetailActivity_ViewBinding(VipRightDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipRightDetailActivity_ViewBinding(final VipRightDetailActivity target, View source) {
    this.target = target;

    View view;
    // If this id is missing from the layout, the exception message includes the description
    // string.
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
    if (target == null) {
      // Guards against a double unbind, since the first call sets target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
  }
}
