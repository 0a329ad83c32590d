/*
 * Attaches debounced click listeners on two views of the tab fragment's layout, both forwarding to
 * the fragment's onClick, and detaches them in unbind. Each view is kept in a field so unbind can
 * clear its listener, and unbind throws if it is called twice.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class HomeTabXhFragment_ViewBinding implements Unbinder {
  public HomeTabXhFragment target;

  public View moreView;

  public View toRankView;

  @UiThread
  public HomeTabXhFragment_ViewBinding(final HomeTabXhFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The lookup fails with an exception if tv_chuang is absent from source, which makes this view
    // mandatory in the layout.
    view = Utils.findRequiredView(source, R.id.tv_chuang, "method 'onClick'");
    this.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_rank, "method 'onClick'");
    this.toRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target being null means the bindings were already cleared, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    target = null;

    moreView.setOnClickListener(null);
    moreView = null;
    toRankView.setOnClickListener(null);
    toRankView = null;
  }
}
