package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds the education detail views. Clicks on back and re-edit go to the activity's onClick.
 */
public class AuthDetailForEducationActivity_ViewBinding implements Unbinder {
  public AuthDetailForEducationActivity target;

  public View backView;

  public View reeditView;

  @j1_2
  public AuthDetailForEducationActivity_ViewBinding(AuthDetailForEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public AuthDetailForEducationActivity_ViewBinding(final AuthDetailForEducationActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both assigned to ivBack and kept in backView so unbind can detach its
    // listener.
    view = g_2.e(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = g_2.c(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = g_2.f(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = g_2.f(source, com.tencent.liteav.login.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = g_2.f(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvFormal = g_2.f(source, com.gartero.chat.R.id.tv_formal, "field 'tvFormal'", TextView.class);
    target.tvSchool = g_2.f(source, com.gartero.chat.R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvProf = g_2.f(source, com.gartero.chat.R.id.tv_prof, "field 'tvProf'", TextView.class);
    target.tvTime = g_2.f(source, com.gartero.chat.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubmitTime = g_2.f(source, com.gartero.chat.R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    view = g_2.e(source, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
    target.btnReedit = g_2.c(view, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit'", Button.class);
    reeditView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    AuthDetailForEducationActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAuthStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.tvFormal = null;
    target.tvSchool = null;
    target.tvProf = null;
    target.tvTime = null;
    target.tvSubmitTime = null;
    target.btnReedit = null;

    // The listeners reference target. Removing them lets the activity be collected after unbind.
    backView.setOnClickListener(null);
    backView = null;
    reeditView.setOnClickListener(null);
    reeditView = null;
  }
}
