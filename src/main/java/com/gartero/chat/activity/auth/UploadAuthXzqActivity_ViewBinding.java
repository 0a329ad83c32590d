/*
 * Gives four required views of an UploadAuthXzqActivity layout (back, btn_upload, btn_submit,
 * tv_rule) debounced click listeners. All four call the activity's onClick(View), which has to
 * branch on the clicked view's id. Nothing is stored on the activity; the views are kept here only
 * so unbind can detach their listeners.
 */
package com.gartero.chat.activity.auth;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UploadAuthXzqActivity_ViewBinding implements Unbinder {
  public UploadAuthXzqActivity target;

  public View backView;

  /**
   * Holds the btn_upload view.
   */
  public View regionView;

  public View submitView;

  /**
   * Holds the tv_rule view.
   */
  public View thirdView;

  @UiThread
  public UploadAuthXzqActivity_ViewBinding(UploadAuthXzqActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAuthXzqActivity_ViewBinding(final UploadAuthXzqActivity target, View source) {
    this.target = target;

    View view;
    // No cast is made because only a click handler is bound; a missing id throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is taken from the app's R class.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_rule, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadAuthXzqActivity target = this.target;
    // target is cleared next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only listeners need clearing, because the activity's fields were never set.
    backView.setOnClickListener(null);
    backView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
