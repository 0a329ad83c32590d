/*
 * Routes clicks on four views of SetSexActivity (back, male, female and submit) to its onClick
 * handler through debouncing listeners, without setting any field on the activity. unbind detaches
 * all four listeners and throws on a second call.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * R here is com.gartero.chat.R, so ids from this app are written as
 * com.gartero.chat.R in full.
 */
public final class SetSexActivity_ViewBinding implements Unbinder {
  public SetSexActivity target;

  /**
   * Holds iv_back.
   */
  public View viewBack;

  /**
   * Holds ll_man.
   */
  public View viewMale;

  /**
   * Holds ll_woman.
   */
  public View viewFemale;

  /**
   * Holds btn_submit.
   */
  public View viewSubmit;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target) {
    // Searches the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexActivity_ViewBinding(final SetSexActivity target, View source) {
    this.target = target;

    View view;
    // All four listeners call the same target.onClick, which has to branch on the view id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_man, "method 'onClick'");
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_woman, "method 'onClick'");
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_submit is resolved from the app's R. findRequiredView throws if the layout has no
    // such view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetSexActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed so the views stop holding the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
