/*
 * Gives two required views of an AuthTypeListActivity layout, btn_back and ll_help, debounced
 * click listeners that call the activity's onClick(View). unbind removes the listeners once and
 * throws if it is called again.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AuthTypeListActivity_ViewBinding implements Unbinder {
  public AuthTypeListActivity target;

  public View backView;

  /**
   * Holds the ll_help view.
   */
  public View secondView;

  @UiThread
  public AuthTypeListActivity_ViewBinding(AuthTypeListActivity target) {
    // Requires the content view to be set, since lookups run under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthTypeListActivity_ViewBinding(final AuthTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if btn_back is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthTypeListActivity target = this.target;
    // target is nulled next, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener captures target, so clearing it removes the views' reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
