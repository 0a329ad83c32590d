/*
 * Wires five required views of an AuthMagazineV2Activity layout (close, btn_help, btn_submit,
 * ll_ass_name, ll_job_zz) to the activity's onClick(View) through debounced click listeners. The
 * activity receives no view fields. This object keeps the five views so unbind, which may run only
 * once, can detach every listener.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthMagazineV2Activity_ViewBinding implements Unbinder {
  public AuthMagazineV2Activity target;

  /**
   * Holds the close view.
   */
  public View backView;

  /**
   * Holds the btn_help view.
   */
  public View secondView;

  public View submitView;

  /**
   * Holds the ll_ass_name view.
   */
  public View subjectView;

  /**
   * Holds the ll_job_zz view.
   */
  public View positionView;

  @UiThread
  public AuthMagazineV2Activity_ViewBinding(AuthMagazineV2Activity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMagazineV2Activity_ViewBinding(final AuthMagazineV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if close is absent from source.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.close, "method 'onClick'");
    backView = view;
    // All five listeners call the same onClick, so the activity tells them apart by v's id. A
    // click arriving before the previous click's re-enable is posted back to the main thread is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_help, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit id is read from the app's R class, as are the other ids, which name
    // com.gartero.chat.R.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_ass_name, "method 'onClick'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_job_zz, "method 'onClick'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthMagazineV2Activity target = this.target;
    // A second call throws, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing each listener releases the target it captured.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    positionView.setOnClickListener(null);
    positionView = null;
  }
}
