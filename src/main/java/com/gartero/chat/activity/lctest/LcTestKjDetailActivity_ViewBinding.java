/*
 * Binds the three views with ids top_back, btn_improve and btn_patient to
 * LcTestKjDetailActivity.onClick(View) through debounced listeners, and removes those listeners
 * again in unbind. Construction needs the layout in place, and unbind works only once.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestKjDetailActivity_ViewBinding implements Unbinder {
  public LcTestKjDetailActivity activity;

  public View clickView1;

  public View clickView2;

  public View clickView3;

  @UiThread
  public LcTestKjDetailActivity_ViewBinding(LcTestKjDetailActivity target) {
    // Searches from the decor view, so the content must already be inflated or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestKjDetailActivity_ViewBinding(final LcTestKjDetailActivity target, View source) {
    this.activity = target;

    View view;
    // Each lookup is required, so a layout lacking any of these three ids stops construction with
    // an IllegalStateException.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.top_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_improve, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_patient, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null activity marks an earlier unbind; the exception keeps a second call from reaching
    // views that were already released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
