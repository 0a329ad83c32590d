/*
 * Wires the back and more-options views of a JkhNewsActivity to a single onClick(View) handler,
 * which receives the view to tell the two apart. unbind removes both listeners and drops the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JkhNewsActivity_ViewBinding implements Unbinder {
  public JkhNewsActivity target;

  public View view2131363377;

  public View view2131363504;

  @UiThread
  public JkhNewsActivity_ViewBinding(JkhNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhNewsActivity_ViewBinding(final JkhNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so both views must
    // exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "method 'onClick'");
    view2131363504 = view;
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
    view2131363504.setOnClickListener(null);
    view2131363504 = null;
  }
}
