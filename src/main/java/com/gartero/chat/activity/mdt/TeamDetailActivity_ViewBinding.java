/*
 * Connects six views of a TeamDetailActivity window to the activity's onClick(View) handler, and
 * undoes it in unbind(). The constructor resolves each id under the source view and keeps the
 * result. It then attaches a debounced listener that forwards the tapped view. unbind() removes
 * all six listeners in the same order as they were bound. It clears the fields and refuses to run
 * twice.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamDetailActivity_ViewBinding implements Unbinder {
  public TeamDetailActivity target;

  public View backView;

  public View submitView;

  public View discussIndexView;

  public View submitButton;

  public View resubmitView;

  public View transpondButton;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    // Binds from the decor view, so the activity must have set its content view before this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    // If this or any later id is absent, findRequiredView throws IllegalStateException naming the
    // bound method, and binding stops at that view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounced listener ignores a click that comes before the re-enable step posted by the
    // previous debounced click has run on the main thread. A double tap on any of the six views
    // therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_more, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.fl_intro, "method 'onClick'");
    discussIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discuss_status, "method 'onClick'");
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_discuss_create, "method 'onClick'");
    transpondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target up front makes a repeated unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the captured activity reference held by that view before the
    // field is dropped.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    discussIndexView.setOnClickListener(null);
    discussIndexView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
    transpondButton.setOnClickListener(null);
    transpondButton = null;
  }
}
