package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.tencent.qcloud.tuicore.R;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds three fields and one click view. unbind clears all of them and may run only once.
 */
public class JkhListActivity_ViewBinding implements Unbinder {
  public JkhListActivity target;

  public View view2131363377;

  @j1_2
  public JkhListActivity_ViewBinding(JkhListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public JkhListActivity_ViewBinding(final JkhListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = g_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecycle = g_2.f(source, com.tencent.liteav.login.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    target.etSearch = g_2.f(source, 2131362742, "field 'etSearch'", ClearEditText.class);
    view = g_2.e(source, 2131363377, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fields are cleared through
    // it.
    JkhListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity holds no bound views after unbinding.
    target.tvTitle = null;
    target.rvRecycle = null;
    target.etSearch = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
