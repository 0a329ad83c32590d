/*
 * Butter Knife binding that routes debounced clicks on ll_sex to DiscussCreateOneFragment.onClick
 * with the clicked view. unbind detaches that listener and throws if called twice.
 */
package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussCreateOneFragment_ViewBinding implements Unbinder {
  public DiscussCreateOneFragment target;

  /**
   * Holds the ll_sex view, despite the field name, so unbind can clear its listener.
   */
  public View viewBack;

  @UiThread
  public DiscussCreateOneFragment_ViewBinding(final DiscussCreateOneFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
