/*
 * Sends taps on the cancel text of SearchPatEvaActivity to that activity's onClick, and reverses
 * this in unbind. The binding holds tvCancelView until unbind. A second call to unbind finds
 * target already null and throws IllegalStateException.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class SearchPatEvaActivity_ViewBinding implements Unbinder {
  public SearchPatEvaActivity target;

  public View tvCancelView;

  @UiThread
  public SearchPatEvaActivity_ViewBinding(SearchPatEvaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPatEvaActivity_ViewBinding(final SearchPatEvaActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if no view with R.id.tv_cancel exists under source, rather than
    // binding nothing.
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
    SearchPatEvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
