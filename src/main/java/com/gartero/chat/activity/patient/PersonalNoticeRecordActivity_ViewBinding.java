/*
 * Binds PersonalNoticeRecordActivity's onClick(View) to its one back view and removes that binding
 * on unbind. The target field records whether the binding is still live.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Binds a single view, id R.id.iv_back, to PersonalNoticeRecordActivity.onClick.
 */
public final class PersonalNoticeRecordActivity_ViewBinding implements Unbinder {
  public PersonalNoticeRecordActivity target;

  public View firstView;

  @UiThread
  public PersonalNoticeRecordActivity_ViewBinding(PersonalNoticeRecordActivity target) {
    // The window's decor view is the search root here, so this form works only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalNoticeRecordActivity_ViewBinding(final PersonalNoticeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    firstView = view;
    // The debouncing listener drops a click that comes before the main thread has handled the
    // re-enable posted after the last accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalNoticeRecordActivity target = this.target;
    // A repeated unbind fails here with an exception, rather than calling into a field that is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener releases the anonymous class, which holds the activity through the
    // captured constructor parameter.
    firstView.setOnClickListener(null);
    firstView = null;
  }
}
