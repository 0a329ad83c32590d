/*
 * Routes clicks on ll_filter_project and ll_filter_status to a MyLcTestPatientV2Fragment's
 * onClick. unbind detaches both listeners and throws if called twice.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public final class MyLcTestPatientV2Fragment_ViewBinding implements Unbinder {
  public MyLcTestPatientV2Fragment target;

  /**
   * These two fields keep the clicked views only so unbind can remove their listeners; this
   * binding writes no view fields onto the fragment.
   */
  public View view2131365757;

  public View view2131365758;

  @UiThread
  public MyLcTestPatientV2Fragment_ViewBinding(final MyLcTestPatientV2Fragment target,
      View source) {
    this.target = target;

    View view;
    // R is named in full because it is not imported; if either id is missing from source, the
    // lookup throws.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_filter_project, "method 'onClick'");
    view2131365757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_filter_status, "method 'onClick'");
    view2131365758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131365757.setOnClickListener(null);
    view2131365757 = null;
    view2131365758.setOnClickListener(null);
    view2131365758 = null;
  }
}
