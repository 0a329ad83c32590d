/*
 * Binds the iv_back control of ilinkCombinationAuditActivity to its onClick through ButterKnife,
 * and unbind releases the view and the target once.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkCombinationAuditActivity_ViewBinding implements Unbinder {
  public ilinkCombinationAuditActivity target;

  public View backView;

  @UiThread
  public ilinkCombinationAuditActivity_ViewBinding(ilinkCombinationAuditActivity target) {
    // Roots the lookup at the decor view, so the layout must be set before constructing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ilinkCombinationAuditActivity_ViewBinding(final ilinkCombinationAuditActivity target,
      View source) {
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
  }

  @Override
  public void unbind() {
    // Rejects a repeated unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
