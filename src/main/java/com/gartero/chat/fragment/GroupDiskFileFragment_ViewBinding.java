/*
 * The constructor fills the fragment's list and order fields and attaches a debouncing click
 * listener to tvOrder. unbind undoes this once: it nulls the fields, detaches the listener through
 * the retained view, and throws if called again.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * Binds the path list, the sort button and the file list. A click on tvOrder goes to onViewClicked.
 */
public class GroupDiskFileFragment_ViewBinding implements Unbinder {
  public GroupDiskFileFragment target;

  public View viewTvOrder;

  @UiThread
  public GroupDiskFileFragment_ViewBinding(GroupDiskFileFragment target, View source) {
    this.target = target;

    View view;
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    // The same view serves as both field and click source. It is found once, cast for tvOrder and
    // kept in viewTvOrder, which outlives the field so that unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDiskFileFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;
    target.tvOrder = null;
    target.rvRecycle = null;

    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
  }
}
