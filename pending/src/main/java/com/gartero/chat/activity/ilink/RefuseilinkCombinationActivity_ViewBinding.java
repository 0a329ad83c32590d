package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.liteav.showlive.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Back and submit both call the same onClick, which must tell them apart by the view's id.
 */
public final class RefuseilinkCombinationActivity_ViewBinding implements Unbinder {
  public RefuseilinkCombinationActivity target;

  public View backView;

  public View submitView;

  @j1_2
  public RefuseilinkCombinationActivity_ViewBinding(RefuseilinkCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public RefuseilinkCombinationActivity_ViewBinding(final RefuseilinkCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, 2131363377, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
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
    // Nulling target first makes any later unbind throw instead of touching views that were
    // already released.
    target = null;

    // Each listener captures the constructor's target, so it is cleared here to let go of the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
