/*
 * Connects four views of a TeamCreateActivity window to the activity's onClick(View), and
 * disconnects them again. The constructor locates each view by id, saves it in a field, and
 * attaches a debounced listener that forwards the tapped view. unbind() detaches every listener
 * through those fields, nulls them, and can run only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamCreateActivity_ViewBinding implements Unbinder {
  public TeamCreateActivity target;

  public View backView;

  public View successProcessView;

  public View submitButton;

  public View helperView;

  @UiThread
  public TeamCreateActivity_ViewBinding(TeamCreateActivity target) {
    // The decor view is used as the root, so this only succeeds once the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCreateActivity_ViewBinding(final TeamCreateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException, so every one of the four
    // ids must exist in the layout.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounced listener discards a click that arrives, on any debounced view, before the main
    // thread re-enables clicks after the previous one. Repeated taps on submit therefore reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_intro, "method 'onClick'");
    successProcessView = view;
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
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_helper, "method 'onClick'");
    helperView = view;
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
    // After the first call target is null, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    successProcessView.setOnClickListener(null);
    successProcessView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    helperView.setOnClickListener(null);
    helperView = null;
  }
}
