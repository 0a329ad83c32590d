/*
 * Wires four views in a BaseSettingsActivity layout, looked up by id, to debouncing click
 * listeners that all forward to target.onClick. unbind clears each listener and reference, and it
 * may run only once.
 */
package com.gartero.chat.app.partial;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseSettingsActivity_ViewBinding implements Unbinder {
  public BaseSettingsActivity target;

  public View firstView;

  public View secondView;

  public View nameView;

  public View thirdView;

  @UiThread
  public BaseSettingsActivity_ViewBinding(BaseSettingsActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSettingsActivity_ViewBinding(final BaseSettingsActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and the description string is
    // used in that error.
    firstView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    secondView = Utils.findRequiredView(source, R.id.iv_img, "method 'onClick'");
    secondView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    nameView = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    nameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    thirdView = Utils.findRequiredView(source, R.id.tv_intro, "method 'onClick'");
    thirdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
