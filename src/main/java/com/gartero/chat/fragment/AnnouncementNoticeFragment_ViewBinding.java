/*
 * Binds the notice fragment's three views by id from the inflated layout, and clears them on
 * unbind. findRequiredViewAsType fails when an id is absent or its view has another type. A second
 * unbind throws IllegalStateException, because the first call has already set target to null.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class AnnouncementNoticeFragment_ViewBinding implements Unbinder {
  public AnnouncementNoticeFragment target;

  @UiThread
  public AnnouncementNoticeFragment_ViewBinding(AnnouncementNoticeFragment target, View source) {
    this.target = target;

    target.tvNoneData = Utils.findRequiredViewAsType(source, R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fragment's fields are still
    // reachable to null out.
    AnnouncementNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoneData = null;
    target.rvNotice = null;
    target.swipeRefreshLayout = null;
  }
}
