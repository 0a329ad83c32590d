/*
 * Ties six views of a PostSettingV2Activity layout to the activity's onClick(View). They are a
 * back view, an image and three selectors for type, subject and disease, plus submit. The
 * constructor looks up each id under a root view, keeps the view in a field and attaches a
 * debouncing listener that passes the clicked view to the target. unbind runs once: it nulls
 * target, then detaches each listener and clears each field. All six views share one handler, so
 * the view argument alone says which was clicked.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostSettingV2Activity_ViewBinding implements Unbinder {
  public PostSettingV2Activity target;

  public View firstView;

  public View imageView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  public View submitView;

  @UiThread
  public PostSettingV2Activity_ViewBinding(PostSettingV2Activity target) {
    // The one-argument form searches the activity's decor view, so it belongs after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSettingV2Activity_ViewBinding(final PostSettingV2Activity target, View source) {
    this.target = target;

    View view;
    // Every id here is an R field, so a renamed or removed layout id breaks the build instead of
    // failing at run time.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    firstView = view;
    // The debouncing wrapper drops a click that arrives before the main thread re-enables clicks
    // after the last accepted one, even when that click was on another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "method 'onClick'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_subject, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_disease, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The full com.gartero.chat.R path names the same class as the imported R.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostSettingV2Activity target = this.target;
    // Only the first unbind gets past this check, because it sets target to null immediately
    // after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listener removal comes before nulling each field, since the field is the only reference left
    // for reaching that view.
    firstView.setOnClickListener(null);
    firstView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
