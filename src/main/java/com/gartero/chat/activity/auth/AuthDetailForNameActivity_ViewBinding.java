/*
 * Connects three views in an activity's view tree to AuthDetailForNameActivity, and unbind later
 * undoes that. Each of iv_right, iv_back and btn_reedit gets a debouncing click listener that
 * forwards to onViewClicked. Only iv_right is also stored on the activity. Each View is kept in a
 * field so unbind can detach its listener.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForNameActivity_ViewBinding implements Unbinder {
  public AuthDetailForNameActivity target;

  public View viewIvRight;

  public View viewIvBack;

  public View viewBtnReedit;

  @UiThread
  public AuthDetailForNameActivity_ViewBinding(AuthDetailForNameActivity target) {
    // Uses the window's decor view as the root, so all three ids must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForNameActivity_ViewBinding(final AuthDetailForNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with this text naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    // ButterKnife's debouncing listener drops a second click posted before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reedit, "method 'onViewClicked'");
    viewBtnReedit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthDetailForNameActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;

    // Listeners are detached before the fields are cleared, because once cleared the views can no
    // longer be reached.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnReedit.setOnClickListener(null);
    viewBtnReedit = null;
  }
}
