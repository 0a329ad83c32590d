package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

public class AddSchoolActivity_ViewBinding implements Unbinder {
  public AddSchoolActivity target;

  public View submitView;

  public View backView;

  @j1_2
  public AddSchoolActivity_ViewBinding(AddSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public AddSchoolActivity_ViewBinding(final AddSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = g_2.e(source, 2131365119, "field 'titleBottomDivider'");
    target.etSchool = g_2.f(source, com.gartero.chat.R.id.et_school, "field 'etSchool'", ClearEditText.class);
    // The submit view is bound as a field and also gets the click handler. Keeping it in
    // submitView lets unbind detach the listener later.
    view = g_2.e(source, com.tencent.liteav.showlive.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = g_2.c(view, com.tencent.liteav.showlive.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for clicks and has no field on the activity. backView keeps it so
    // the listener can be removed.
    view = g_2.e(source, 2131363377, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    AddSchoolActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.etSchool = null;
    target.btnSubmit = null;

    // The listeners hold the activity, so they are removed before the views are dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
