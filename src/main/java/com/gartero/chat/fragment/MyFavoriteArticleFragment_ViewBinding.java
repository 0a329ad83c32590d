/*
 * Finds the fragment's RecyclerView, SwipeRefreshLayout and empty-state TextView in the source
 * view by id and assigns them to its fields. unbind nulls all three fields and drops the target.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MyFavoriteArticleFragment_ViewBinding implements Unbinder {
  public MyFavoriteArticleFragment target;

  @UiThread
  public MyFavoriteArticleFragment_ViewBinding(MyFavoriteArticleFragment target, View source) {
    this.target = target;

    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_none_data = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tv_none_data'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyFavoriteArticleFragment target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;
    target.swipeRefreshLayout = null;
    target.tv_none_data = null;
  }
}
