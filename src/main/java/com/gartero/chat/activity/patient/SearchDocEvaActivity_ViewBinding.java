/*
 * Hooks the cancel text (R.id.tv_cancel) of SearchDocEvaActivity to its onClick through a
 * debouncing listener, and keeps the view so unbind can detach it. The anonymous listener holds
 * the activity through the captured target parameter, so unbind must clear the listener for the
 * activity to be released.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SearchDocEvaActivity_ViewBinding implements Unbinder {
  public SearchDocEvaActivity target;

  public View tvCancelView;

  @UiThread
  public SearchDocEvaActivity_ViewBinding(SearchDocEvaActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDocEvaActivity_ViewBinding(final SearchDocEvaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDocEvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
