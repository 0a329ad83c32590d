/*
 * Binds an AuthAssV2Activity to its layout by giving four required views (back, customer_service,
 * btn_submit, tv_ass_name) debounced click listeners. Every listener routes to the activity's
 * onClick(View). The activity gets no view fields; this object holds the views so that unbind,
 * which may run only once, can remove the listeners.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthAssV2Activity_ViewBinding implements Unbinder {
  public AuthAssV2Activity target;

  public View backView;

  /**
   * Holds the customer_service view.
   */
  public View secondView;

  public View submitView;

  /**
   * Holds the tv_ass_name view.
   */
  public View subjectView;

  @UiThread
  public AuthAssV2Activity_ViewBinding(AuthAssV2Activity target) {
    // Looks up views under the decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAssV2Activity_ViewBinding(final AuthAssV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that comes before the prior click's re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.customer_service, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This constant comes from the app's R class.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_ass_name, "method 'onClick'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthAssV2Activity target = this.target;
    // A repeated unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing each listener releases its captured reference to target.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
  }
}
