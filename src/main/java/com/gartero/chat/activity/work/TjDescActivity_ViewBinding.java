/*
 * Binds the close image, the submit button and the upload image of a TjDescActivity layout, sends
 * each click to the activity's onClick, and clears them once in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TjDescActivity_ViewBinding implements Unbinder {
  public TjDescActivity target;

  public View backView;

  public View btnSubmit;

  public View tvDesc;

  @UiThread
  public TjDescActivity_ViewBinding(TjDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjDescActivity_ViewBinding(final TjDescActivity target, View source) {
    this.target = target;

    View view;
    // The view under iv_close is the one stored as backView, and findRequiredView throws if it is
    // absent.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_close, "method 'onClick'");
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
    // The view under iv_upload is kept as tvDesc, and unbind clears it by that name.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_upload, "method 'onClick'");
    tvDesc = view;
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
    // A second unbind sees target as null and throws IllegalStateException.
    target = null;


    backView.setOnClickListener(null);
    backView = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    tvDesc.setOnClickListener(null);
    tvDesc = null;
  }
}
