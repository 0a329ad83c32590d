package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds only the back button to SearchOpenCaseActivity.onClick and keeps it for unbind.
 */
public final class SearchOpenCaseActivity_ViewBinding implements Unbinder {
  public SearchOpenCaseActivity target;

  public View view2131363377;

  @j1_2
  public SearchOpenCaseActivity_ViewBinding(SearchOpenCaseActivity target) {
    // Lookup starts at the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public SearchOpenCaseActivity_ViewBinding(final SearchOpenCaseActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
