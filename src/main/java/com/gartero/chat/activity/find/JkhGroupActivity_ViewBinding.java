/*
 * Binds the back view of a JkhGroupActivity to the activity's onClick handler when constructed,
 * and detaches it again in unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class JkhGroupActivity_ViewBinding implements Unbinder {
  public JkhGroupActivity target;

  public View view2131363377;

  @UiThread
  public JkhGroupActivity_ViewBinding(JkhGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhGroupActivity_ViewBinding(final JkhGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // DebouncingOnClickListener forwards the clicked view, so onClick can switch on its id.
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
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
