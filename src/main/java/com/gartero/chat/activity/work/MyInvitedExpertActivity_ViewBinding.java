/*
 * Connects the left and right title views of a MyInvitedExpertActivity layout to the activity's
 * onClick through debounced listeners, and undoes this in unbind, which throws if called again.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyInvitedExpertActivity_ViewBinding implements Unbinder {
  public MyInvitedExpertActivity target;

  public View backView;

  public View tvAction;

  @UiThread
  public MyInvitedExpertActivity_ViewBinding(MyInvitedExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitedExpertActivity_ViewBinding(final MyInvitedExpertActivity target, View source) {
    this.target = target;

    View view;
    // The left title view is held as backView, and the view passed to onClick is what lets the
    // activity tell it apart from the right one.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    // Each listener captured the activity when it was created, so it must be detached here for the
    // view to stop referencing the activity.
    backView.setOnClickListener(null);
    backView = null;

    tvAction.setOnClickListener(null);
    tvAction = null;
  }
}
