/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the source view by id and assigns
 * them to its fields. unbind nulls those fields and drops the target.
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

public class MyCloudDriveFragment_ViewBinding implements Unbinder {
  public MyCloudDriveFragment target;

  @UiThread
  public MyCloudDriveFragment_ViewBinding(MyCloudDriveFragment target, View source) {
    this.target = target;

    target.rvDrive = Utils.findRequiredViewAsType(source, R.id.rv_drive, "field 'rvDrive'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyCloudDriveFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrive = null;
    target.swipeRefreshLayout = null;
  }
}
