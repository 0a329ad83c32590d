/*
 * Wires the iv_left view of a MyQuestionActivity layout to its onViewClicked through a debouncing
 * click listener, and keeps the view in askView so unbind can detach it later. Binding happens
 * once in the constructor, and unbind undoes it once.
 */
package com.gartero.chat.activity.qa;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyQuestionActivity_ViewBinding implements Unbinder {
  public MyQuestionActivity target;

  public View askView;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // The decor view is the search root, so this constructor must run after the activity's content
    // view is set, or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    askView.setOnClickListener(null);
    askView = null;
  }
}
