/*
 * Attaches debounced click listeners to five views of ShareBeautifulStarDoctorActivity: tv_cancle,
 * ll_down, ll_wx, ll_circle and ll_qq. Every listener calls the same target.onClick and passes the
 * clicked view, so the activity must tell the actions apart by that view. The five views are kept
 * in fields only so unbind can detach their listeners. Views are found under source, which
 * defaults to the window's decor view.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShareBeautifulStarDoctorActivity_ViewBinding implements Unbinder {
  public ShareBeautifulStarDoctorActivity target;

  public View view;

  public View view1;

  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ShareBeautifulStarDoctorActivity_ViewBinding(ShareBeautifulStarDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareBeautifulStarDoctorActivity_ViewBinding(final ShareBeautifulStarDoctorActivity target,
      View source) {
    this.target = target;

    // This local shadows the field named view. Each lookup reuses it, and its value is copied to
    // the matching field before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so one handler on the activity serves all five targets.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind throws, so the five listeners are never detached
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listener objects.
    view.setOnClickListener(null);
    view = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
