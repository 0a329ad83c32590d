/*
 * Wires two views, iv_left and iv_apply, to the single onClick method of
 * ApplyStarDoctorMasterActivity and unwires them in unbind. Lookups run in order from the given
 * root. If iv_apply is missing, the exception is thrown after iv_left already has its listener.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ApplyStarDoctorMasterActivity_ViewBinding implements Unbinder {
  public ApplyStarDoctorMasterActivity target;

  public View ivMenu;

  public View ivApply;

  @UiThread
  public ApplyStarDoctorMasterActivity_ViewBinding(ApplyStarDoctorMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyStarDoctorMasterActivity_ViewBinding(final ApplyStarDoctorMasterActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both views share one handler, and the clicked View passed as v is the only thing that tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.iv_apply, "method 'onClick'");
    ivApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyStarDoctorMasterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener holds the activity through its captured target. Removing the listener here is
    // what lets the activity be reclaimed while the views still exist.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    ivApply.setOnClickListener(null);
    ivApply = null;
  }
}
