/*
 * Binds ten views of a PostNoticeActivity layout to the activity's onClick(View). These are the
 * back, video, patient and txwj selectors, audio, article, file and submit controls. Construction
 * looks up each id under a root view, keeps the view in a field and installs a debouncing listener
 * that forwards the clicked view. unbind reverses this one time only: it nulls target, then
 * removes every listener and clears every field. All ten listeners share one handler, so the
 * clicked view is the only way the handler can tell which control fired.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostNoticeActivity_ViewBinding implements Unbinder {
  public PostNoticeActivity target;

  public View firstView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  public View fifthView;

  public View sixthView;

  public View seventhView;

  public View submitView;

  public View selectTxwjView;

  public View eighthView;

  @UiThread
  public PostNoticeActivity_ViewBinding(PostNoticeActivity target) {
    // This constructor is for an activity whose content view is already set, since lookups start
    // from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostNoticeActivity_ViewBinding(final PostNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView = view;
    // The anonymous listener keeps the final target parameter, so it works independently of the
    // target field that unbind later clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_video, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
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
    // findRequiredView throws an IllegalStateException that names the id and the description
    // string when the view is missing, which aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.ctrl_select_patient, "method 'onClick'");
    fifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_audio, "method 'onClick'");
    sixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_article, "method 'onClick'");
    seventhView = view;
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
    // com.gartero.chat.R written out in full here names the same class as the imported R, so the
    // id is the same one either form would give.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_select_txwj, "method 'onClick'");
    selectTxwjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onClick'");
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
    PostNoticeActivity target = this.target;
    // Clearing target before touching the views means a second call stops at this check instead of
    // failing partway through the field list.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops clicks reaching the activity after unbind; nulling the fields
    // then lets the binding let go of the views.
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
    seventhView.setOnClickListener(null);
    seventhView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    selectTxwjView.setOnClickListener(null);
    selectTxwjView = null;
    eighthView.setOnClickListener(null);
    eighthView = null;
  }
}
