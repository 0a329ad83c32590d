/*
 * Binds the back image and the tv_h5 view of an ActivityApplyDetailActivity layout so that clicks
 * on either reach the activity's single onClick. unbind removes those listeners again.
 */
package com.gartero.chat.activity.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ActivityApplyDetailActivity_ViewBinding implements Unbinder {
  public ActivityApplyDetailActivity target;

  public View ivBackView;

  public View actionView;

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(ActivityApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyDetailActivity_ViewBinding(final ActivityApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The image_back view is stored in ivBackView. findRequiredView fails at bind time if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_h5, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This check lets unbind run only once. Each listener is detached before its view reference is
    // dropped, because afterwards it could no longer be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
