package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.liteav.login.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds tvContent and two click views. Both views call onViewClicked(View).
 */
public class JournalSubmissionsActivity_ViewBinding implements Unbinder {
  public JournalSubmissionsActivity target;

  public View view2131363377;

  public View view2131364653;

  @j1_2
  public JournalSubmissionsActivity_ViewBinding(JournalSubmissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public JournalSubmissionsActivity_ViewBinding(final JournalSubmissionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = g_2.f(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = g_2.e(source, 2131363377, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
    view = g_2.e(source, com.tencent.liteav.showlive.R.id.btn_submit, "method 'onViewClicked'");
    view2131364653 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    // A local copy is needed because this.target is nulled before tvContent is cleared through it.
    JournalSubmissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Each listener holds the activity through the captured target, so it is removed before its
    // field is dropped.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
