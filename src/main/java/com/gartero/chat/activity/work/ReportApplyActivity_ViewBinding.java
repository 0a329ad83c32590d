/*
 * Binds the back image of a ReportApplyActivity layout to the activity's onClick through a
 * debounced listener, and detaches it in an unbind that works only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReportApplyActivity_ViewBinding implements Unbinder {
  public ReportApplyActivity target;

  public View backView;

  @UiThread
  public ReportApplyActivity_ViewBinding(ReportApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportApplyActivity_ViewBinding(final ReportApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is not under source, so a layout without it fails at
    // construction.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    // The listener holds its own captured reference to the activity, so it is removed here instead
    // of relying on target being null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
