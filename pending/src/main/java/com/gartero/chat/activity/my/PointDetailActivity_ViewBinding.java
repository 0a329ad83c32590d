package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

public class PointDetailActivity_ViewBinding implements Unbinder {
  public PointDetailActivity target;

  public View view;

  @j1_2
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and then cast to ImageView. It is kept in a field so unbind
    // can remove its click listener.
    view = g_2.e(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = g_2.c(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPoints = g_2.f(source, com.gartero.chat.R.id.rv_points, "field 'rvPoints'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    PointDetailActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    // Cleared so the activity's fields no longer point at views after unbinding.
    target.rvPoints = null;

    view.setOnClickListener(null);
    view = null;
  }
}
