/*
 * Routes taps on three views of LiveCenterActivity (back, create-teaser and start-live) to its
 * onClick(View) through debouncing listeners. Each view is held here so that unbind can remove its
 * listener again. The activity's fields are not touched. The one-argument constructor searches the
 * window's decor view, and any missing id throws there.
 */
package com.gartero.chat.activity.tuilive;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LiveCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a second unbind finds it null and throws.
   */
  public LiveCenterActivity target;

  public View backView;

  public View createLiveTeaserView;

  public View startLiveView;

  @UiThread
  public LiveCenterActivity_ViewBinding(LiveCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final parameter is what the listeners capture, so they would still reach the activity
   * unless unbind removes them.
   */
  @UiThread
  public LiveCenterActivity_ViewBinding(final LiveCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_live_teaser, "method 'onClick'");
    createLiveTeaserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
    startLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Runs before any view is touched, so a repeated unbind throws this exception rather than a
    // NullPointerException on backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    createLiveTeaserView.setOnClickListener(null);
    createLiveTeaserView = null;
    startLiveView.setOnClickListener(null);
    startLiveView = null;
  }
}
