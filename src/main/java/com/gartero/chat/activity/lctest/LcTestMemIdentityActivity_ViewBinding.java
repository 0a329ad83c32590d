/*
 * Finds iv_back under the given root, keeps it for later release, and routes its debounced clicks
 * to LcTestMemIdentityActivity.onClick together with the clicked view.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Binds one view to onClick(View) and clears it in unbind. A second unbind
 * throws IllegalStateException.
 */
public final class LcTestMemIdentityActivity_ViewBinding implements Unbinder {
  public LcTestMemIdentityActivity activity;

  public View clickView1;

  @UiThread
  public LcTestMemIdentityActivity_ViewBinding(LcTestMemIdentityActivity target) {
    // Takes the window decor view as root, so the activity's layout must be set first or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestMemIdentityActivity_ViewBinding(final LcTestMemIdentityActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Clearing the listener lets the view drop the listener object, which captured the activity
    // through the target parameter.
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
