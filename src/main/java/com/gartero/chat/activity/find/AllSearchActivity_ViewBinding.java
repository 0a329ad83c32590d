/*
 * Wires clicks on two views in AllSearchActivity, the back image and the tab image, to its onClick
 * method. Neither view is stored in the activity; both are kept here so that unbind can remove
 * their listeners.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * 搜索页面的视图绑定
 */
public final class AllSearchActivity_ViewBinding implements Unbinder {
  public AllSearchActivity target;

  public View backView;

  public View tabPopView;

  @UiThread
  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so one double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_pop, "method 'onClick'");
    tabPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    tabPopView.setOnClickListener(null);
    tabPopView = null;
  }
}
