/*
 * Gives four required views of an AuthHealthV2Activity layout (tv_service, iv_left, btn_submit,
 * tv_check_exam) debounced click listeners. All of them hand the clicked view to the activity's
 * onClick(View). No fields on the activity are set; the views live here so that unbind can remove
 * the listeners, and a second unbind throws.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthHealthV2Activity_ViewBinding implements Unbinder {
  public AuthHealthV2Activity target;

  /**
   * Holds the tv_service view, not iv_left.
   */
  public View backView;

  /**
   * Holds the iv_left view.
   */
  public View secondView;

  public View submitView;

  public View checkExamView;

  @UiThread
  public AuthHealthV2Activity_ViewBinding(AuthHealthV2Activity target) {
    // Lookups run under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthHealthV2Activity_ViewBinding(final AuthHealthV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the onClick binding, if the id is missing.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_service, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit id comes from the app's R class.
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
    AuthHealthV2Activity target = this.target;
    // Throws on a repeat call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener captures target, so removing it keeps the views from holding the activity.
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
