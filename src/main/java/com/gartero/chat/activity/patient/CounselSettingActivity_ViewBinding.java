/*
 * Binds seven views of CounselSettingActivity: the cancel and submit buttons, the tv_change and
 * tv_setting texts, and three tip icons. Each one is required by id and given a debounced listener
 * that forwards it to the one onClick(View), so that handler must branch on the view id for all
 * seven. unbind removes every listener and clears every field, and it may run only once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CounselSettingActivity_ViewBinding implements Unbinder {
  public CounselSettingActivity target;

  public View btnCancelView;

  public View btnSubmitView;

  public View tvChangeView;

  public View tvSettingView;

  public View ivTwTipView;

  public View ivVideoTipView;

  public View ivDirectCallTipView;

  @UiThread
  public CounselSettingActivity_ViewBinding(CounselSettingActivity target) {
    // The decor view is the search root, so the activity must have set its content before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounselSettingActivity_ViewBinding(final CounselSettingActivity target, View source) {
    this.target = target;

    View view;
    // com.gartero.chat.R is named in full because R is not imported here; every id must exist in
    // that package's resources.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    // All seven listeners share one debounce flag, so a double tap across, for example, cancel and
    // submit runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_change, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three tip icons share onClick with the buttons, so iv_tw_tip, iv_video_tip and
    // iv_direct_call_tip are told apart only by their ids.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_tw_tip, "method 'onClick'");
    ivTwTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_video_tip, "method 'onClick'");
    ivVideoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_direct_call_tip, "method 'onClick'");
    ivDirectCallTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CounselSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on fields already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is cleared, so no view keeps a listener that holds
    // the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ivTwTipView.setOnClickListener(null);
    ivTwTipView = null;
    ivVideoTipView.setOnClickListener(null);
    ivVideoTipView = null;
    ivDirectCallTipView.setOnClickListener(null);
    ivDirectCallTipView = null;
  }
}
