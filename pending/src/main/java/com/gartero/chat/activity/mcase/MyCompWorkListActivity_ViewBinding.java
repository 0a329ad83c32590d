package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Only the back button is bound. Its click reaches the activity's onClick.
 */
public final class MyCompWorkListActivity_ViewBinding implements Unbinder {
  public MyCompWorkListActivity target;

  public View viewIvBack;

  @j1_2
  public MyCompWorkListActivity_ViewBinding(MyCompWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MyCompWorkListActivity_ViewBinding(final MyCompWorkListActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void a() {
    // Calling this twice throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Releases the listener, which refers to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
