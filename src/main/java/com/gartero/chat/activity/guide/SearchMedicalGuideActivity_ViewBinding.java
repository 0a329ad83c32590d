/*
 * Binds SearchMedicalGuideActivity's views with ButterKnife. It finds each required view in the
 * source hierarchy, casts it into the activity's fields and hooks the back and feedback views to
 * the activity's onClick through debouncing listeners. unbind undoes this by nulling the fields
 * and detaching the listeners, and may run only once.
 */
package com.gartero.chat.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchMedicalGuideActivity_ViewBinding implements Unbinder {
  public SearchMedicalGuideActivity target;

  public View ivBackView;

  public View tvNoneGuideView;

  @UiThread
  public SearchMedicalGuideActivity_ViewBinding(SearchMedicalGuideActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMedicalGuideActivity_ViewBinding(final SearchMedicalGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept so unbind can remove its listener.
    ivBackView = view;
    // The debouncing listener drops a further click that arrives before the current one is
    // handled, so one quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvGuide = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'rvGuide'", RecyclerView.class);
    target.tvDefaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_default_desc, "field 'tvDefaultDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_none_guide, "field 'tv_none_guide' and method 'onClick'");
    target.tv_none_guide = Utils.castView(view, R.id.tv_none_guide, "field 'tv_none_guide'", TextView.class);
    tvNoneGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMedicalGuideActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.rvGuide = null;
    target.tvDefaultDesc = null;
    target.tv_none_guide = null;
    target.swipeRefreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNoneGuideView.setOnClickListener(null);
    tvNoneGuideView = null;
  }
}
