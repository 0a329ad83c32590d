/*
 * Gives four required views of an AuthCommonV2Activity layout (iv_left, iv_right, btn_submit,
 * tv_check_exam) debounced click listeners. Each listener calls the activity's onClick(View) with
 * the clicked view. The views are kept in this object's fields, not the activity's, so that a
 * single unbind call can detach every listener and drop the references.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthCommonV2Activity_ViewBinding implements Unbinder {
  public AuthCommonV2Activity target;

  /**
   * Holds the iv_left view.
   */
  public View backView;

  /**
   * Holds the iv_right view.
   */
  public View secondView;

  public View submitView;

  /**
   * Holds the tv_check_exam view.
   */
  public View checkExamView;

  @UiThread
  public AuthCommonV2Activity_ViewBinding(AuthCommonV2Activity target) {
    // The activity's content view must be set before this, since lookups run under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCommonV2Activity_ViewBinding(final AuthCommonV2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException, quoting the description text.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit id is read from the app's R class.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_check_exam, "method 'onClick'");
    checkExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthCommonV2Activity target = this.target;
    // Throws on a second call; target is nulled next to mark the binding cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing listeners stops the views from keeping the target activity reachable through them.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    checkExamView.setOnClickListener(null);
    checkExamView = null;
  }
}
