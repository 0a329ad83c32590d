/*
 * Connects the activity's tv_back view to the activity's onClick and later disconnects it. The
 * two-argument constructor searches the given root view, and the one-argument form searches the
 * window's decor view. unbind removes the listener and drops the references, and it may run only
 * once per binding.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ContactPersonActivity_ViewBinding implements Unbinder {
  public ContactPersonActivity target;

  public View backView;

  @UiThread
  public ContactPersonActivity_ViewBinding(ContactPersonActivity target) {
    // The decor view holds tv_back only after the content view is set, so this constructor must
    // run after setContentView or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPersonActivity_ViewBinding(final ContactPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text goes into the message.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
