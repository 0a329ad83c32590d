/*
 * Binds the fragment's views: the constructor finds each view by id, casts it and stores it in the
 * fragment's fields. It also routes indicator clicks to onClick through a debouncing listener.
 * unbind clears those fields and the listener, so it must run only once.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelectMemberFragment_ViewBinding implements Unbinder {
  public SelectMemberFragment target;

  public View indicatorView;

  @UiThread
  public SelectMemberFragment_ViewBinding(final SelectMemberFragment target, View source) {
    this.target = target;

    View view;
    target.rvContact = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvContact, "field 'rvContact'", RecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_indicator, "field 'iv_indicator' and method 'onClick'");
    target.iv_indicator = butterknife.internal.Utils.castView(view, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    indicatorView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.tv_org = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tv_org'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.swipeRefreshLayout = null;
    target.iv_indicator = null;
    target.tv_org = null;

    indicatorView.setOnClickListener(null);
    indicatorView = null;
  }
}
