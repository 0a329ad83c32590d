/*
 * Connects the back button to SearchLocalMoreActivity.onClick through ButterKnife. The constructor
 * looks up iv_back as a required view and sets a debouncing click listener on it. unbind then
 * drops the target and that listener.
 */
package com.gartero.chat.activity.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class SearchLocalMoreActivity_ViewBinding implements Unbinder {
  private SearchLocalMoreActivity target;

  private View view2131363377;

  @UiThread
  public SearchLocalMoreActivity_ViewBinding(SearchLocalMoreActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocalMoreActivity_ViewBinding(final SearchLocalMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
