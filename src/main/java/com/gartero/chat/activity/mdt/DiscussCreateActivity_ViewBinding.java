/*
 * Connects four views of a DiscussCreateActivity window to the activity's onClick(View), and
 * disconnects them in unbind(). The constructor looks up each view by id, stores it in a field,
 * and attaches a debounced listener that forwards the tapped view. unbind() then uses those stored
 * fields to remove the listeners. After that it clears the fields, so the views stop referring to
 * the activity.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussCreateActivity_ViewBinding implements Unbinder {
  public DiscussCreateActivity target;

  public View backView;

  public View submitButton;

  public View helperView;

  public View discussHelpView;

  @UiThread
  public DiscussCreateActivity_ViewBinding(DiscussCreateActivity target) {
    // Uses the decor view as the search root, so this constructor only works after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussCreateActivity_ViewBinding(final DiscussCreateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException at bind time, so the layout
    // must contain all four ids.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    // ButterKnife's debounced listener ignores a click that comes before the main thread has run
    // the re-enable step posted by the previous click. That holds across all debounced views, so a
    // quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_discuss_help, "method 'onClick'");
    discussHelpView = view;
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
    // A second unbind() throws IllegalStateException, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    helperView.setOnClickListener(null);
    helperView = null;
    discussHelpView.setOnClickListener(null);
    discussHelpView = null;
  }
}
