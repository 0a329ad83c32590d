package com.gartero.chat.activity.lctest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.tencent.liteav.login.R;

import d.i_2;
import d.j1_2;

/**
 * Fills the fragment's view fields from the layout and routes indicator clicks to onClick. unbind
 * nulls them again.
 */
public class SelectMemberFragment_ViewBinding implements Unbinder {
  public SelectMemberFragment target;

  public View indicatorView;

  @j1_2
  public SelectMemberFragment_ViewBinding(final SelectMemberFragment target, View source) {
    this.target = target;

    View view;
    target.rvContact = o3.g_2.f(source, R.id.rvContact, "field 'rvContact'", RecyclerView.class);
    target.swipeRefreshLayout = o3.g_2.f(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = o3.g_2.e(source, R.id.iv_indicator, "field 'iv_indicator' and method 'onClick'");
    target.iv_indicator = o3.g_2.c(view, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    // Kept so unbind can detach the click listener.
    indicatorView = view;
    view.setOnClickListener(new o3.c_2() {
      @Override
      public void b(View p) {
        target.onClick(p);
      }
    });
    target.tv_org = o3.g_2.f(source, R.id.tv_org, "field 'tv_org'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SelectMemberFragment target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.swipeRefreshLayout = null;
    target.iv_indicator = null;
    target.tv_org = null;

    // The listener captures the fragment, so clearing it stops the view from keeping the fragment
    // reachable.
    indicatorView.setOnClickListener(null);
    indicatorView = null;
  }
}
