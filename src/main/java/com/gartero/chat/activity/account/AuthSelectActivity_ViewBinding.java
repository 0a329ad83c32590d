/*
 * Connects the four clickable views of an AuthSelectActivity, asv_one, asv_two, asv_three and
 * logout, to the activity's single onClick method. The constructor finds each view by id, keeps it
 * in a field and gives it a DebouncingOnClickListener that passes the clicked view on, so onClick
 * must tell the four apart by id. unbind reverses this once, clearing the listeners and every
 * stored reference.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class AuthSelectActivity_ViewBinding implements Unbinder {
  public AuthSelectActivity target;

  public View asvOneView;

  public View asvTwoView;

  public View asvThreeView;

  public View logoutView;

  @UiThread
  public AuthSelectActivity_ViewBinding(AuthSelectActivity target) {
    // With no explicit source, ids are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSelectActivity_ViewBinding(final AuthSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The text "method 'onClick'" only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.asv_one, "method 'onClick'");
    asvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asv_two, "method 'onClick'");
    asvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asv_three, "method 'onClick'");
    asvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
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
    AuthSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    asvOneView.setOnClickListener(null);
    asvOneView = null;
    asvTwoView.setOnClickListener(null);
    asvTwoView = null;
    asvThreeView.setOnClickListener(null);
    asvThreeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
