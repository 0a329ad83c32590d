/*
 * Binds nine clickable views found under one root view to the note-creation activity's single
 * onClick handler, each through a debouncing listener. The constructor keeps every looked-up view
 * in a field so that unbind can later detach its listener. None of the activity's own fields are
 * set here. The views listed in the constructor and the views cleared in unbind must stay in step,
 * and unbind may run only once.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkNoteCreateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are still live; a second unbind
   * finds it null and throws.
   */
  public WorkNoteCreateActivity target;

  public View backView;

  public View clickView2;

  public View clickView3;

  public View submitButton;

  public View imgUploadIconView;

  public View imgUploadTextView;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or each required lookup fails.
   */
  @UiThread
  public WorkNoteCreateActivity_ViewBinding(WorkNoteCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoteCreateActivity_ViewBinding(final WorkNoteCreateActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup. findRequiredView throws an IllegalStateException when
    // an id is not found under source, and the quoted text is used in that message. Because
    // lookups run in order, a missing id stops construction with the earlier listeners already
    // attached.
    View view;
    // The ids here, iv_img_upd and tv_img_upd included, come from the app's R, so
    // the layout must contain all of them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has re-enabled
    // clicks after an earlier debounced tap, so a quick double tap does not run onClick twice.
    // This applies across all such listeners, not just this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, so the activity has to tell the views apart
        // by the View it is passed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_label, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_share, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_img_upd, "method 'onClick'");
    imgUploadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_img_upd, "method 'onClick'");
    imgUploadTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_content, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Without this guard, a second call would reach the listener lines below with null fields and
    // fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity, so views that outlive this binding do not keep the activity reachable; the fields
    // are then nulled so this object holds no views either.
    backView.setOnClickListener(null);
    backView = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    imgUploadIconView.setOnClickListener(null);
    imgUploadIconView = null;
    imgUploadTextView.setOnClickListener(null);
    imgUploadTextView = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
