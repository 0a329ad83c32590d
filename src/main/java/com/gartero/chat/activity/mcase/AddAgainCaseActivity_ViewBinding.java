/*
 * Connects AddAgainCaseActivity's tv_cancel and btn_submit views to the activity's onClick through
 * ButterKnife's debouncing listener. tv_cancel is kept in backView and btn_submit in actionView so
 * unbind can remove both listeners.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class AddAgainCaseActivity_ViewBinding implements Unbinder {
  public AddAgainCaseActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public AddAgainCaseActivity_ViewBinding(AddAgainCaseActivity target) {
    // Uses the decor view as the search root, so the content view must be set first, and a missing
    // id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAgainCaseActivity_ViewBinding(final AddAgainCaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
