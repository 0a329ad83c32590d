/*
 * Binds iv_back and iv_clear in MedicalCalculateSearchActivity to its onClick(View) with debounced
 * listeners, then clears them in unbind. Both clicks reach the same handler, with the clicked view
 * as its argument.
 */
package com.gartero.chat.activity.calculate;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

public final class MedicalCalculateSearchActivity_ViewBinding implements Unbinder {
  public MedicalCalculateSearchActivity target;

  public View view2131363438;

  public View view2131363377;

  @UiThread
  public MedicalCalculateSearchActivity_ViewBinding(MedicalCalculateSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCalculateSearchActivity_ViewBinding(final MedicalCalculateSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.gartero.chat.R.id.iv_clear, "method 'onClick'");
    view2131363438 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The listeners are removed because they hold the final target captured by the constructor,
    // which nulling the field does not release.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363438.setOnClickListener(null);
    view2131363438 = null;
  }
}
