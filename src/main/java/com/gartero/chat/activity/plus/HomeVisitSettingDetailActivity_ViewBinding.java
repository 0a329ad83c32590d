/*
 * Ties the activity's back view to its onClick method and removes that tie in unbind. Both
 * constructors end in the two-argument form, and unbind is valid once.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeVisitSettingDetailActivity_ViewBinding implements Unbinder {
  public HomeVisitSettingDetailActivity target;

  public View button1;

  @UiThread
  public HomeVisitSettingDetailActivity_ViewBinding(HomeVisitSettingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVisitSettingDetailActivity_ViewBinding(final HomeVisitSettingDetailActivity target,
      View source) {
    // Stored so unbind can check and clear it; the listener itself captures the constructor
    // parameter, not this field.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the anonymous class holding the activity, after which the
    // view no longer references it.
    button1.setOnClickListener(null);
    button1 = null;
  }
}
