package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * The back button and the statistical view both report to the same onClick, so the activity tells
 * them apart by the clicked view's id.
 */
public final class MyReferralActivity_ViewBinding implements Unbinder {
  public MyReferralActivity target;

  public View backView;

  public View statisticalView;

  @j1_2
  public MyReferralActivity_ViewBinding(MyReferralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MyReferralActivity_ViewBinding(final MyReferralActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.ib_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.tv_statistical, "method 'onClick'");
    statisticalView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous callbacks that hold the activity, so the views no
    // longer reach it.
    backView.setOnClickListener(null);
    backView = null;
    statisticalView.setOnClickListener(null);
    statisticalView = null;
  }
}
