/*
 * Ties eight views of a PostNoticeDetailActivity layout to the activity's onClick(View). They
 * include btn_back, iv_right, btn_submit, tv_del, btn_delete, iv_video and two selectors. Each
 * view is found by id under a root view, stored in a field and given a debouncing listener that
 * passes the clicked view to the target. unbind, allowed once, clears the target and then detaches
 * and forgets every view.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostNoticeDetailActivity_ViewBinding implements Unbinder {
  public PostNoticeDetailActivity target;

  public View firstView;

  public View secondView;

  public View submitView;

  public View thirdView;

  public View fourthView;

  public View fifthView;

  public View sixthView;

  public View seventhView;

  @UiThread
  public PostNoticeDetailActivity_ViewBinding(PostNoticeDetailActivity target) {
    // Searching the decor view means this call belongs after the layout is in place; an earlier
    // call would throw on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostNoticeDetailActivity_ViewBinding(final PostNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    firstView = view;
    // Every listener here has the same body, so the only difference between the eight bindings is
    // which id is looked up and which field keeps the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_del and btn_delete are separate ids, and both are required: a layout lacking either one
    // makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    fifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_select_patient, "method 'onClick'");
    sixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_txwj, "method 'onClick'");
    seventhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostNoticeDetailActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released in the same order they were bound. Each drops its listener first, so
    // the captured activity is no longer reachable from it.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    fifthView.setOnClickListener(null);
    fifthView = null;
    sixthView.setOnClickListener(null);
    sixthView = null;
    seventhView.setOnClickListener(null);
    seventhView = null;
  }
}
