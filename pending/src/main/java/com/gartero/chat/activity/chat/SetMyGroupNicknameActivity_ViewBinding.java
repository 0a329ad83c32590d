package com.gartero.chat.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

public class SetMyGroupNicknameActivity_ViewBinding implements Unbinder {
  public SetMyGroupNicknameActivity target;

  public View view2131362127;

  public View view2131363377;

  @j1_2
  public SetMyGroupNicknameActivity_ViewBinding(SetMyGroupNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public SetMyGroupNicknameActivity_ViewBinding(final SetMyGroupNicknameActivity target,
      View source) {
    this.target = target;

    View view;
    view = o3.g_2.e(source, 2131363377, "field 'ivBack' and method 'onClick'");
    target.ivBack = o3.g_2.c(view, 2131363377, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = o3.g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = o3.g_2.e(source, 2131365119, "field 'titleBottomDivider'");
    view = o3.g_2.e(source, 2131362127, "field 'btnSave' and method 'onClick'");
    target.btnSave = o3.g_2.c(view, 2131362127, "field 'btnSave'", Button.class);
    view2131362127 = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    target.etNickname = o3.g_2.f(source, 2131362721, "field 'etNickname'", ClearEditText.class);
  }

  @Override
  @i_2
  public void unbind() {
    // The local copy lets the injected fields be cleared after this.target is nulled. A second
    // unbind throws before anything is touched.
    SetMyGroupNicknameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its views once unbinding is done.
    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.btnSave = null;
    target.etNickname = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
