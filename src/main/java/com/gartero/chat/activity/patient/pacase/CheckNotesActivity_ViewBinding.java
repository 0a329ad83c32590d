/*
 * Hooks tv_edit and tv_left of CheckNotesActivity to the activity's onClick(View) and later
 * unhooks them. Clicks go through a debouncing listener. unbind() clears target, both listeners
 * and both view fields, and it throws if run twice.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CheckNotesActivity_ViewBinding implements Unbinder {
  public CheckNotesActivity target;

  public View button1;

  public View button2;

  @UiThread
  public CheckNotesActivity_ViewBinding(CheckNotesActivity target) {
    // Looking up views under the decor view requires the content view to be in place when this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNotesActivity_ViewBinding(final CheckNotesActivity target, View source) {
    this.target = target;

    View view;
    // tv_edit is bound before tv_left, so when both ids are missing, the exception reports
    // tv_edit.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_edit, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_left, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
  }
}
