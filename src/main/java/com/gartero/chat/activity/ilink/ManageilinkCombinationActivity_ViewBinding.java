/*
 * Wires the iv_back control of ManageilinkCombinationActivity to the activity's onClick under
 * ButterKnife's Unbinder contract. The constructor finds the view and attaches a debouncing
 * listener, and unbind detaches it exactly once.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManageilinkCombinationActivity_ViewBinding implements Unbinder {
  public ManageilinkCombinationActivity target;

  public View backView;

  @UiThread
  public ManageilinkCombinationActivity_ViewBinding(ManageilinkCombinationActivity target) {
    // Searches under the window's decor view, so the layout must already be set or the lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageilinkCombinationActivity_ViewBinding(final ManageilinkCombinationActivity target,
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
    // A second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
