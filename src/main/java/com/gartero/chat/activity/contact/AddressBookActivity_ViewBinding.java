/*
 * Binds AddressBookActivity's flContainer field and attaches a debounced click on iv_back that
 * calls the no-argument onClick(). unbind() clears both, and a second call throws.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class AddressBookActivity_ViewBinding implements Unbinder {
  public AddressBookActivity target;

  /**
   * Holds the iv_back view only so unbind() can detach its listener, because no activity field
   * refers to it.
   */
  public View onClickView;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // iv_back must exist in the layout or binding throws, even though only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    onClickView = view;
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
    AddressBookActivity target = this.target;
    // Nulling target before the cleanup makes unbind one-shot, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;

    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
