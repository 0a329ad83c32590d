package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Holds the bound activity and the back button so unbind can clear both.
 */
public class MedicalJobAndTitleActivity_ViewBinding implements Unbinder {
  public MedicalJobAndTitleActivity target;

  public View viewIvBack;

  @j1_2
  public MedicalJobAndTitleActivity_ViewBinding(MedicalJobAndTitleActivity target) {
    // Uses the window's decor view as root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public MedicalJobAndTitleActivity_ViewBinding(final MedicalJobAndTitleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvJob = g_2.f(source, com.gartero.chat.R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rvTitle = g_2.f(source, com.gartero.chat.R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    view = g_2.e(source, com.gartero.chat.R.id.iv_back, "method 'onBackClick'");
    viewIvBack = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    MedicalJobAndTitleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.tvTitle = null;
    target.rvJob = null;
    target.rvTitle = null;

    // Removing the listener drops the back button's path into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
