package com.gartero.chat.activity.auth;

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

public class AreaActivity_ViewBinding implements Unbinder {
  public AreaActivity target;

  public View backView;

  @j1_2
  public AreaActivity_ViewBinding(AreaActivity target) {
    // The activity's decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both the ivBack field and the click target. backView keeps it so unbind can
    // remove the listener.
    view = g_2.e(source, 2131363377, "field 'ivBack' and method 'onClick'");
    target.ivBack = g_2.c(view, 2131363377, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick();
      }
    });
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvProvince = g_2.f(source, 2131364734, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = g_2.f(source, com.gartero.chat.R.id.rv_city, "field 'rvCity'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    AreaActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvProvince = null;
    target.rvCity = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
