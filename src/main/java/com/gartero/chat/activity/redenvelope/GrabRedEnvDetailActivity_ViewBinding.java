/*
 * Attaches a debouncing click listener to the iv_back view of a GrabRedEnvDetailActivity,
 * forwarding clicks to its onClick, and keeps the view in askView. unbind detaches that listener,
 * drops both references and throws if called twice.
 */
package com.gartero.chat.activity.redenvelope;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GrabRedEnvDetailActivity_ViewBinding implements Unbinder {
  public GrabRedEnvDetailActivity target;

  public View askView;

  @UiThread
  public GrabRedEnvDetailActivity_ViewBinding(GrabRedEnvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabRedEnvDetailActivity_ViewBinding(final GrabRedEnvDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_back is missing, so the activity's layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    askView.setOnClickListener(null);
    askView = null;
  }
}
