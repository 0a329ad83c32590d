/*
 * Looks up the five views that DrugSubtypeListFragment needs in a given root view and writes them
 * into the fragment's fields, and unbind clears them again. Each lookup is required and
 * type-checked, so a layout that lacks one of these ids, or uses a different widget for it, fails
 * while the binding is built rather than on first use.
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
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

/**
 * 外包装类 药品 子分类视图绑定
 */
public class DrugSubtypeListFragment_ViewBinding implements Unbinder {
  public DrugSubtypeListFragment target;

  @UiThread
  public DrugSubtypeListFragment_ViewBinding(DrugSubtypeListFragment target, View source) {
    // The values are written straight into the fragment, so its fields must keep these names and
    // types and must not be private.
    this.target = target;

    target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.idBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_side_bar_hint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugSubtypeListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrug = null;
    target.swipeRefreshLayout = null;
    target.tvNoneData = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
