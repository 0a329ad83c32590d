/*
 * Attaches debounced click listeners to three required views of an AuthDetailV2CommonActivity
 * layout (iv_left, iv_right, tx_edit). Each listener forwards to the activity's onClick(View). The
 * views stay in this object so unbind can detach the listeners, and unbind works only once.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthDetailV2CommonActivity_ViewBinding implements Unbinder {
  public AuthDetailV2CommonActivity target;

  public View backView;

  public View secondView;

  /**
   * Holds the tx_edit view.
   */
  public View statusView;

  @UiThread
  public AuthDetailV2CommonActivity_ViewBinding(AuthDetailV2CommonActivity target) {
    // Needs the content view already set, because lookups go through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailV2CommonActivity_ViewBinding(final AuthDetailV2CommonActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_left is not in source.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_edit, "method 'onClick'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthDetailV2CommonActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Listeners are cleared before the fields are nulled, because the fields are the only handle
    // on the views.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
