package com.gartero.chat.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  public NotificationSettingsActivity target;

  public View backView;

  @j1_2
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swFocus = g_2.f(source, com.gartero.chat.R.id.sw_focus, "field 'swFocus'", SwitchCompat.class);
    target.swZan = g_2.f(source, com.gartero.chat.R.id.sw_zan, "field 'swZan'", SwitchCompat.class);
    target.swComment = g_2.f(source, com.gartero.chat.R.id.sw_comment, "field 'swComment'", SwitchCompat.class);
    target.swDynamic = g_2.f(source, com.gartero.chat.R.id.sw_dynamic, "field 'swDynamic'", SwitchCompat.class);
    target.swArticle = g_2.f(source, com.gartero.chat.R.id.sw_article, "field 'swArticle'", SwitchCompat.class);
    target.swMdt = g_2.f(source, com.gartero.chat.R.id.sw_mdt, "field 'swMdt'", SwitchCompat.class);
    view = g_2.e(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        // The activity's onClick takes no view, since back is its only click target.
        target.onClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    NotificationSettingsActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swFocus = null;
    target.swZan = null;
    target.swComment = null;
    target.swDynamic = null;
    target.swArticle = null;
    target.swMdt = null;

    // Removing the listener keeps the back view from holding the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
