/*
 * Binds AuthRightsActivity's views. The constructor finds the content container and the confirm
 * button under the given root, stores both on the activity, and sends confirm clicks to the
 * activity's no-argument onClick. unbind undoes each of these steps. Binding should happen once
 * after the layout is set, and unbind once at teardown.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthRightsActivity_ViewBinding implements Unbinder {
  public AuthRightsActivity target;

  public View btnConfirmView;

  @UiThread
  public AuthRightsActivity_ViewBinding(AuthRightsActivity target) {
    // The decor view is the window root, so the activity's layout must already be inflated or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRightsActivity_ViewBinding(final AuthRightsActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthRightsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.btnConfirm = null;

    // The listener captured the activity, so detaching it lets the button drop that reference.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
