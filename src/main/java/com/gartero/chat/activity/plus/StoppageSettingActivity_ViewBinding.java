/*
 * Binds tv_back, tv_right and btn_submit on the activity to its onClick handler through debouncing
 * listeners, and removes them in unbind. The views are stored in button1 to button3 in lookup
 * order. unbind requires a completed constructor and may be called once.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StoppageSettingActivity_ViewBinding implements Unbinder {
  public StoppageSettingActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public StoppageSettingActivity_ViewBinding(StoppageSettingActivity target) {
    // The decor view is the window's root, so the three ids are searched across the activity's
    // entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoppageSettingActivity_ViewBinding(final StoppageSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    button1 = view;
    // All debouncing listeners share one enabled flag, so quick taps on tv_back and then
    // btn_submit produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
