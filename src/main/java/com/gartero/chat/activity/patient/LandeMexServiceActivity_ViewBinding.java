/*
 * Connects the back image (R.id.iv_back) of a LandeMexServiceActivity to the activity's onClick,
 * and later undoes that link. A constructor finds the view under a root, stores it in ivBackView
 * and installs a debouncing listener. unbind detaches the listener and drops both references, and
 * it may run only once per binding.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class LandeMexServiceActivity_ViewBinding implements Unbinder {
  public LandeMexServiceActivity target;

  public View ivBackView;

  @UiThread
  public LandeMexServiceActivity_ViewBinding(LandeMexServiceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set by
    // this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandeMexServiceActivity_ViewBinding(final LandeMexServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    LandeMexServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
