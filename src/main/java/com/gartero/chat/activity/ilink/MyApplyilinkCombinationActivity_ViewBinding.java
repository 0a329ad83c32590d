/*
 * Binds the btn_back control of MyApplyilinkCombinationActivity so that a tap reaches the
 * activity's onClick. The binding holds both the view and the target until unbind clears them.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyApplyilinkCombinationActivity_ViewBinding implements Unbinder {
  public MyApplyilinkCombinationActivity target;

  public View backView;

  @UiThread
  public MyApplyilinkCombinationActivity_ViewBinding(MyApplyilinkCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyilinkCombinationActivity_ViewBinding(final MyApplyilinkCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the 'onClick' method when btn_back is
    // absent. A wrong layout therefore fails at bind time, not on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
