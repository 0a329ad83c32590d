package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.tencent.liteav.showlive.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Two click views routed to onClick(View), so the activity branches on the view id. unbind is
 * single-use.
 */
public final class KsAddressActivity_ViewBinding implements Unbinder {
  public KsAddressActivity target;

  public View view2131363377;

  public View view2131364653;

  @j1_2
  public KsAddressActivity_ViewBinding(KsAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public KsAddressActivity_ViewBinding(final KsAddressActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, 2131363377, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.btn_submit, "method 'onClick'");
    view2131364653 = view;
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

    // Removing the listeners drops the references they hold to the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
