/*
 * Routes clicks on iv_left and btn_submit to the activity's single onClick, which receives the
 * clicked View to tell them apart. The constructor binds both views, and unbind detaches them and
 * nulls the fields. A second unbind throws.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectReferalPatientActivity_ViewBinding implements Unbinder {
  public SelectReferalPatientActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public SelectReferalPatientActivity_ViewBinding(SelectReferalPatientActivity target) {
    // Needs the content view already set, because both ids are looked up inside the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectReferalPatientActivity_ViewBinding(final SelectReferalPatientActivity target,
      View source) {
    this.target = target;

    View view;
    // The field is named backView, but the id bound here is iv_left, so onClick must match on
    // iv_left for this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectReferalPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any repeated unbind fail at the check above.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
