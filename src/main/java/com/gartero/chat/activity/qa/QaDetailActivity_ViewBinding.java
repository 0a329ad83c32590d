/*
 * Connects the iv_left and tv_to_answer views of a QaDetailActivity to its onViewClicked, so both
 * clicks land in one handler that receives the clicked view. The fields keep the views so unbind
 * can remove the listeners; the constructor sets up the binding once and unbind tears it down
 * once.
 */
package com.gartero.chat.activity.qa;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QaDetailActivity_ViewBinding implements Unbinder {
  public QaDetailActivity target;

  public View askView;

  public View toAnswerView;

  @UiThread
  public QaDetailActivity_ViewBinding(QaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaDetailActivity_ViewBinding(final QaDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    askView = view;
    // The debouncing listener drops a click that arrives before a runnable posted after the
    // previous click re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_answer, "method 'onViewClicked'");
    toAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous class's captured target, so the view no longer
    // keeps the activity reachable.
    askView.setOnClickListener(null);
    askView = null;
    toAnswerView.setOnClickListener(null);
    toAnswerView = null;
  }
}
