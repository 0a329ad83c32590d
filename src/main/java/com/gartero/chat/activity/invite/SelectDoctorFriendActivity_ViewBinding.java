/*
 * Hooks iv_back and btn_save of SelectDoctorFriendActivity to the activity's onClick, with
 * btn_save kept in confirmView. unbind detaches both listeners once.
 */
package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectDoctorFriendActivity_ViewBinding implements Unbinder {
  public SelectDoctorFriendActivity target;

  public View backView;

  public View confirmView;

  @UiThread
  public SelectDoctorFriendActivity_ViewBinding(SelectDoctorFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDoctorFriendActivity_ViewBinding(final SelectDoctorFriendActivity target,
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
    // btn_save is stored in confirmView, and its taps go to the same onClick as the back control.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Uses a local copy of target to detect an earlier unbind and throw.
    SelectDoctorFriendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.confirmView.setOnClickListener(null);
      this.confirmView = null;
    }
  }
}
