package com.gartero.chat.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import d.i_2;
import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds the views of SearchMedicalGuideActivity and routes clicks on iv_back and tv_none_guide to
 * its onClick, which tells them apart by view id.
 */
public class SearchMedicalGuideActivity_ViewBinding implements Unbinder {
  public SearchMedicalGuideActivity target;

  public View ivBackView;

  public View tvNoneGuideView;

  @j1_2
  public SearchMedicalGuideActivity_ViewBinding(SearchMedicalGuideActivity target) {
    // Without an explicit root, all lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public SearchMedicalGuideActivity_ViewBinding(final SearchMedicalGuideActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = g_2.c(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clicked views are kept so that unbind can remove their listeners later.
    ivBackView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = g_2.f(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvGuide = g_2.f(source, R.id.rv_guide, "field 'rvGuide'", RecyclerView.class);
    target.tvDefaultDesc = g_2.f(source, R.id.tv_default_desc, "field 'tvDefaultDesc'", TextView.class);
    view = g_2.e(source, R.id.tv_none_guide, "field 'tv_none_guide' and method 'onClick'");
    target.tv_none_guide = g_2.c(view, R.id.tv_none_guide, "field 'tv_none_guide'", TextView.class);
    tvNoneGuideView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = g_2.f(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    SearchMedicalGuideActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.rvGuide = null;
    target.tvDefaultDesc = null;
    target.tv_none_guide = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops their reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNoneGuideView.setOnClickListener(null);
    tvNoneGuideView = null;
  }
}
