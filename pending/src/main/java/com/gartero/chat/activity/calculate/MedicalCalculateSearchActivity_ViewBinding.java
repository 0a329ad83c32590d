package com.gartero.chat.activity.calculate;

import android.view.View;

import butterknife.Unbinder;

import d.j1_2;

/**
 * Two clickable views, and both forward the clicked view to target.onClick(View). The views are
 * kept in fields only so unbind can detach their listeners.
 */
public final class MedicalCalculateSearchActivity_ViewBinding implements Unbinder {
  public MedicalCalculateSearchActivity target;

  public View view2131363438;

  public View view2131363377;

  @j1_2
  public MedicalCalculateSearchActivity_ViewBinding(MedicalCalculateSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MedicalCalculateSearchActivity_ViewBinding(final MedicalCalculateSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = o3.g_2.e(source, 2131363377, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = o3.g_2.e(source, 2131363438, "method 'onClick'");
    view2131363438 = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, before it touches the view fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363438.setOnClickListener(null);
    view2131363438 = null;
  }
}
