/*
 * Wires the note screen's back and search views to the activity's onClick through debouncing
 * listeners, keeping both views here so unbind can detach them. No view fields are set on the
 * activity.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyNoteActivity_ViewBinding implements Unbinder {
  public MyNoteActivity target;

  public View backView;

  public View clickView;

  @UiThread
  public MyNoteActivity_ViewBinding(MyNoteActivity target) {
    // The decor-view root requires the content view to be set first, and a missing iv_back or
    // tv_search makes construction throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoteActivity_ViewBinding(final MyNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
