/*
 * Routes clicks on the back view of a JkhSearchActivity to its no-argument onClick, and detaches
 * that listener on unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JkhSearchActivity_ViewBinding implements Unbinder {
  public JkhSearchActivity target;

  public View view2131363780;

  @UiThread
  public JkhSearchActivity_ViewBinding(JkhSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhSearchActivity_ViewBinding(final JkhSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onClick'");
    view2131363780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, because the bound handler takes no arguments; only
        // one view is wired to it, so it has no sources to tell apart.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363780.setOnClickListener(null);
    view2131363780 = null;
  }
}
