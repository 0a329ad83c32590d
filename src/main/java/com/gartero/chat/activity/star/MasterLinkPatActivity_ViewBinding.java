/*
 * Attaches a debouncing click listener to the iv_back view of MasterLinkPatActivity that forwards
 * to the activity's onClick method. unbind later detaches it and clears the references, and it may
 * be called only once.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MasterLinkPatActivity_ViewBinding implements Unbinder {
  public MasterLinkPatActivity target;

  public View ivMenu;

  @UiThread
  public MasterLinkPatActivity_ViewBinding(MasterLinkPatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterLinkPatActivity_ViewBinding(final MasterLinkPatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MasterLinkPatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first turns any later unbind call into an IllegalStateException before the
    // views are touched again.
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
