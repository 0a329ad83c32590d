/*
 * Binds the back image, the submit button and the right-hand view of a TjConsultServiceActivity
 * layout to the activity's onClick through debounced listeners, and unbind removes all three once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TjConsultServiceActivity_ViewBinding implements Unbinder {
  public TjConsultServiceActivity target;

  public View backView;

  public View btnSubmit;

  public View tvService;

  @UiThread
  public TjConsultServiceActivity_ViewBinding(TjConsultServiceActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjConsultServiceActivity_ViewBinding(final TjConsultServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under tv_right is stored as tvService, and all three listeners call the same
    // onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
    tvService = view;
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
    // Setting target to null makes a second unbind throw instead of reaching fields that are
    // already null.
    target = null;


    // Each listener captured the activity, so removing the listener is what frees that reference.
    backView.setOnClickListener(null);
    backView = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    tvService.setOnClickListener(null);
    tvService = null;
  }
}
