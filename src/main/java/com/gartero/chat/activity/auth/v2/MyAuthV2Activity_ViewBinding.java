/*
 * Attaches debounced click listeners to three required views of a MyAuthV2Activity layout
 * (iv_title_back, tv_customer_online_right, tv_add_auth). Each listener forwards to the activity's
 * onClick(View). The views are kept here so unbind can remove the listeners; unbind may be called
 * only once.
 */
package com.gartero.chat.activity.auth.v2;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyAuthV2Activity_ViewBinding implements Unbinder {
  public MyAuthV2Activity target;

  public View backView;

  /**
   * Holds the tv_customer_online_right view.
   */
  public View secondView;

  /**
   * Holds the tv_add_auth view.
   */
  public View addAuthView;

  @UiThread
  public MyAuthV2Activity_ViewBinding(MyAuthV2Activity target) {
    // Needs the content view set first, because lookups use the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthV2Activity_ViewBinding(final MyAuthV2Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_title_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_online_right, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_auth, "method 'onClick'");
    addAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAuthV2Activity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Listeners are removed because each one captures target.
    backView.setOnClickListener(null);
    backView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    addAuthView.setOnClickListener(null);
    addAuthView = null;
  }
}
