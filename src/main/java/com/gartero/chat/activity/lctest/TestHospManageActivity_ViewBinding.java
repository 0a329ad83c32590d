/*
 * Ties btn_back and btn_save, looked up through the fully qualified R class, to the activity's
 * onClick with debouncing listeners, and releases them in unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TestHospManageActivity_ViewBinding implements Unbinder {
  public TestHospManageActivity target;

  public View view2131363377;

  public View view2131362127;

  @UiThread
  public TestHospManageActivity_ViewBinding(TestHospManageActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHospManageActivity_ViewBinding(final TestHospManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A quick second tap on btn_save is dropped by the debounce, so onClick sees it once.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target is the live flag, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before fields are nulled, since the fields are the only references to
    // the views.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
