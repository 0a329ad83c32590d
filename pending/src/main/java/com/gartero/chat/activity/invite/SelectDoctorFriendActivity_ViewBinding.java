package com.gartero.chat.activity.invite;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Back and confirm share the activity's onClick, so it must tell them apart by view id.
 */
public final class SelectDoctorFriendActivity_ViewBinding implements Unbinder {
  public SelectDoctorFriendActivity target;

  public View backView;

  public View confirmView;

  @j1_2
  public SelectDoctorFriendActivity_ViewBinding(SelectDoctorFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public SelectDoctorFriendActivity_ViewBinding(final SelectDoctorFriendActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a repeat call throws.
    SelectDoctorFriendActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // The listeners hold the captured activity, and clearing them releases it from the views.
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.confirmView.setOnClickListener(null);
      this.confirmView = null;
    }
  }
}
