package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binding for the back button only. unbind may be called once per instance.
 */
public final class MyApplyilinkCombinationActivity_ViewBinding implements Unbinder {
  public MyApplyilinkCombinationActivity target;

  public View backView;

  /**
   * Uses the window's decor view as the root passed to every lookup.
   */
  @j1_2
  public MyApplyilinkCombinationActivity_ViewBinding(MyApplyilinkCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MyApplyilinkCombinationActivity_ViewBinding(final MyApplyilinkCombinationActivity target,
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
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the view's hold on the captured activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
