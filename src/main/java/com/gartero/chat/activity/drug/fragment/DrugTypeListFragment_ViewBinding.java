/*
 * Finds the three views that DrugTypeListFragment uses in a root view and writes them into its
 * fields, and unbind clears them again. Each id is required and type-checked, so a layout without
 * one fails while the binding is built.
 */
package com.gartero.chat.activity.drug.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * 外包装类 药品 分类列表 视图绑定
 */
public class DrugTypeListFragment_ViewBinding implements Unbinder {
  public DrugTypeListFragment target;

  @UiThread
  public DrugTypeListFragment_ViewBinding(DrugTypeListFragment target, View source) {
    // Kept so that unbind can reach the fragment's fields later.
    this.target = target;

    target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugTypeListFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.rvDrug = null;
    target.swipeRefreshLayout = null;
    target.tvNoneData = null;
  }
}
