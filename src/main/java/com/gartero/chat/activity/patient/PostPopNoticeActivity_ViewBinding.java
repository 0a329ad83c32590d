/*
 * Wires nine views of a PostPopNoticeActivity layout to the activity's onClick(View). They range
 * from the left image and media add buttons to submit and the picture-replace control. The
 * constructor looks up each id under a root view, stores the view and attaches a debouncing
 * listener that forwards the clicked view. unbind works once: it nulls target, then removes each
 * listener and clears each field. A single handler serves all nine views, so the view argument is
 * what distinguishes them.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostPopNoticeActivity_ViewBinding implements Unbinder {
  public PostPopNoticeActivity target;

  public View firstView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  public View fifthView;

  public View sixthView;

  public View submitView;

  public View seventhView;

  public View eighthView;

  @UiThread
  public PostPopNoticeActivity_ViewBinding(PostPopNoticeActivity target) {
    // The decor view of the activity's window is the search root, so the content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPopNoticeActivity_ViewBinding(final PostPopNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_img, "method 'onClick'");
    firstView = view;
    // Clicks go through ButterKnife's debouncing wrapper, which ignores a click arriving before
    // the main thread re-enables clicks after the previous accepted one, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_audio, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_video, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_del, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_video_del is bound before iv_video here. The order only decides which numbered field
    // holds each view, and unbind clears them all regardless.
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    fifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_article, "method 'onClick'");
    sixthView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onClick'");
    seventhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Any lookup that throws leaves earlier listeners attached, since the constructor never
    // completes and no unbind is possible.
    view = Utils.findRequiredView(source, R.id.tv_pic_replace, "method 'onClick'");
    eighthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostPopNoticeActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException rather than a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listener removal is what keeps the views from holding the activity, because each listener
    // captured the constructor's target parameter.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    fifthView.setOnClickListener(null);
    fifthView = null;
    sixthView.setOnClickListener(null);
    sixthView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    seventhView.setOnClickListener(null);
    seventhView = null;
    eighthView.setOnClickListener(null);
    eighthView = null;
  }
}
