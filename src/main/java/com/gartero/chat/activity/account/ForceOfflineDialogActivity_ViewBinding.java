/*
 * Attaches debounced click listeners to btn_psd and btn_login, both calling
 * ForceOfflineDialogActivity.onClick(View), and removes them in unbind. Both views must exist in
 * the layout, or construction throws with the quoted method name.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class ForceOfflineDialogActivity_ViewBinding implements Unbinder {
  public ForceOfflineDialogActivity target;

  /**
   * view2 is btn_psd and view3 is btn_login; they are kept only so unbind can clear their
   * listeners.
   */
  public View view2;

  public View view3;

  @UiThread
  public ForceOfflineDialogActivity_ViewBinding(ForceOfflineDialogActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceOfflineDialogActivity_ViewBinding(final ForceOfflineDialogActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_psd, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view3 = view;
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
    ForceOfflineDialogActivity target = this.target;
    // A second unbind throws here because the first one nulled target; because of @CallSuper,
    // overriding subclasses must call super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
