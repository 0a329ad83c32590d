/*
 * Binds the posted-dynamics fragment's views by id and routes taps on its cancel and delete text
 * views to target.onClick, which tells them apart by view id. The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind also sets every bound field to null and
 * throws if it is called twice.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MyPostDynamicListFragment_ViewBinding implements Unbinder {

  public MyPostDynamicListFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  public View cancelView;

  public View deleteView;

  @UiThread
  public MyPostDynamicListFragment_ViewBinding(final MyPostDynamicListFragment target,
      View source) {
    this.target = target;

    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // findRequiredView followed by castView, instead of one typed lookup, keeps the untyped view
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ctrl_bottom_menu, "field 'ctrlBottomMenu'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostDynamicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamic = null;
    target.swipeRefreshLayout = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.ctrlBottomMenu = null;

    // Detach the listeners so the views no longer hold this binding's inner classes, which
    // reference target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
