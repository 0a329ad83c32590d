/*
 * Binds two views of LiveHasEndedActivity, the back icon and the view with id button, to the
 * activity's onClick(View) through debouncing listeners. No fields are set in the activity. unbind
 * detaches both listeners and drops the references, and it throws if target was already cleared.
 */
package com.gartero.chat.activity.tuilive;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LiveHasEndedActivity_ViewBinding implements Unbinder {
  public LiveHasEndedActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public LiveHasEndedActivity_ViewBinding(LiveHasEndedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The listeners capture this final target, which is why unbind must null their registrations and
   * not just the field.
   */
  @UiThread
  public LiveHasEndedActivity_ViewBinding(final LiveHasEndedActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked first, so a second unbind fails with this message instead of dereferencing the
    // nulled backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
