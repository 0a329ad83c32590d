/*
 * Binds PointsPopActivity's point text view and routes debounced clicks on the confirm button to
 * the activity's onClick. The views are found under source, which defaults to the window's decor
 * view. unbind clears the text field and the button's listener and throws if the bindings were
 * already cleared.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointsPopActivity_ViewBinding implements Unbinder {
  public PointsPopActivity target;

  /**
   * Holds the confirm button only so unbind can detach its listener. The button is not stored on
   * the activity.
   */
  public View sureView;

  @UiThread
  public PointsPopActivity_ViewBinding(PointsPopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsPopActivity_ViewBinding(final PointsPopActivity target, View source) {
    this.target = target;

    View view;
    target.tvPointNum = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tvPointNum'", TextView.class);
    // The button is looked up as a plain View because only its click is needed, not its type.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsPopActivity target = this.target;
    // Clearing target before the field reset makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointNum = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
