/*
 * Connects seven clickable views of TeamDetailV2Activity, from iv_back to tv_more_mem, to the
 * activity's single onClick through Butter Knife debouncing listeners. The constructor finds each
 * view in turn and fails fast on the first one missing from the layout. Each view is stored in a
 * field so unbind can detach its listener later. Because every view calls the same method, the
 * activity must tell them apart by the View it receives.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamDetailV2Activity_ViewBinding implements Unbinder {
  public TeamDetailV2Activity target;

  public View view2131363377;

  public View view2131363565;

  public View view2131362871;

  public View viewBtnSubmit;

  public View view2131363904;

  public View view2131362061;

  public View viewTvMoreMem;

  @UiThread
  public TeamDetailV2Activity_ViewBinding(TeamDetailV2Activity target) {
    // Uses the decor view as the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailV2Activity_ViewBinding(final TeamDetailV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, so a layout lacking any
    // of the seven ids aborts binding partway, with earlier listeners already attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after the previous one, then forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view2131363565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_intro, "method 'onClick'");
    view2131362871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discuss_create, "method 'onClick'");
    view2131363904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mdt_task, "method 'onClick'");
    view2131362061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_more_mem, "method 'onClick'");
    viewTvMoreMem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamDetailV2Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views whose fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131362871.setOnClickListener(null);
    view2131362871 = null;
    // Each listener is removed before its reference is dropped. Every field is non-null here
    // because the constructor either set all seven or threw.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    view2131363904.setOnClickListener(null);
    view2131363904 = null;
    view2131362061.setOnClickListener(null);
    view2131362061 = null;
    viewTvMoreMem.setOnClickListener(null);
    viewTvMoreMem = null;
  }
}
