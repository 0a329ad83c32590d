package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds only back and rl_second; both clicks go to the activity's onClick.
 */
public final class AuthTypeListActivity_ViewBinding implements Unbinder {
  public AuthTypeListActivity target;

  public View backView;

  public View secondView;

  @j1_2
  public AuthTypeListActivity_ViewBinding(AuthTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public AuthTypeListActivity_ViewBinding(final AuthTypeListActivity target, View source) {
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
    view = g_2.e(source, R.id.rl_second, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthTypeListActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listeners lets the activity be collected even if these views are kept.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
