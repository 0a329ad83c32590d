/*
 * Wires eight views of the activity's layout to its one onClick method and later detaches them.
 * The two-argument constructor looks up each id under a root view, stores the view in a field and
 * installs a debouncing listener that passes the clicked view to target.onClick. unbind clears
 * each listener and field. Binding must happen after the activity's layout is set, and unbind may
 * run only once.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestQuickRegActivity_ViewBinding implements Unbinder {
  public LcTestQuickRegActivity target;

  public View view2131363377;

  public View tvCaseView;

  public View tvWechatView;

  public View tvSmsView;

  public View tvScanView;

  public View tvAddCaseView;

  public View vBgRobotView;

  public View vRobotTipView;

  @UiThread
  public LcTestQuickRegActivity_ViewBinding(LcTestQuickRegActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestQuickRegActivity_ViewBinding(final LcTestQuickRegActivity target, View source) {
    this.target = target;

    View view;
    // This id is bound first in every binding in this package, so each of these layouts
    // must contain a view with it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // findRequiredView throws IllegalStateException, quoting "method 'onClick'", when the id is
    // absent, so this field is never null once the constructor returns.
    view2131363377 = view;
    // DebouncingOnClickListener drops a click that comes while its shared flag is off, until a
    // main-thread post turns the flag back on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor parameter, not the field, so the activity stays
        // reachable from the view until unbind removes the listener.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_case, "method 'onClick'");
    tvCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "method 'onClick'");
    tvSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_case, "method 'onClick'");
    tvAddCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bg_robot, "method 'onClick'");
    vBgRobotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_robot_tip, "method 'onClick'");
    vRobotTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: after one unbind it is null, so a second call throws here
    // instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    tvCaseView.setOnClickListener(null);
    tvCaseView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvAddCaseView.setOnClickListener(null);
    tvAddCaseView = null;
    vBgRobotView.setOnClickListener(null);
    vBgRobotView = null;
    vRobotTipView.setOnClickListener(null);
    vRobotTipView = null;
  }
}
