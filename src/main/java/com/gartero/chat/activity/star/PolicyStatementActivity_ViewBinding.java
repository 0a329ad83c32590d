/*
 * Hooks the iv_back view of PolicyStatementActivity to the activity's onClick method, filtering
 * rapid repeat clicks. unbind removes the hook and the stored references, and it can run only
 * once.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PolicyStatementActivity_ViewBinding implements Unbinder {
  public PolicyStatementActivity target;

  public View ivMenu;

  @UiThread
  public PolicyStatementActivity_ViewBinding(PolicyStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyStatementActivity_ViewBinding(final PolicyStatementActivity target, View source) {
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
    PolicyStatementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The listener still captures the activity even though target is now null, so it must be
    // removed for the activity to be released.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
