/*
 * Binds the favorites fragment's RecyclerView and SwipeRefreshLayout by id when constructed and
 * sets them to null in unbind. findRequiredViewAsType throws if a view is missing or has another
 * type. A second unbind throws because target is already cleared.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class MyFavoriteCloudDriveDocFragment_ViewBinding implements Unbinder {

  public MyFavoriteCloudDriveDocFragment target;

  @UiThread
  public MyFavoriteCloudDriveDocFragment_ViewBinding(MyFavoriteCloudDriveDocFragment target,
      View source) {
    this.target = target;

    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteCloudDriveDocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.rvDoc = null;
    target.swipeRefreshLayout = null;
  }
}
