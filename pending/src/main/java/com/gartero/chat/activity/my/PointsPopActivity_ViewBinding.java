package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

public class PointsPopActivity_ViewBinding implements Unbinder {
  public PointsPopActivity target;

  public View sureView;

  @j1_2
  public PointsPopActivity_ViewBinding(PointsPopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public PointsPopActivity_ViewBinding(final PointsPopActivity target, View source) {
    this.target = target;

    View view;
    // The point label is bound before the button, and unbind clears it as well.
    target.tvPointNum = g_2.f(source, R.id.tv_point_num, "field 'tvPointNum'", TextView.class);
    view = g_2.e(source, R.id.btn_sure, "method 'onClick'");
    // Kept so unbind can detach the listener from the confirm button.
    sureView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    PointsPopActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointNum = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
