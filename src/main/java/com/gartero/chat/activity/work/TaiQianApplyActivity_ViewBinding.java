/*
 * Binds four clickable views of a TaiQianApplyActivity layout (the back image, the submit button,
 * tv_add and constraint) to fields. Each gets a debounced listener that calls the activity's
 * onClick with the clicked view. unbind removes the four listeners and references, and throws if
 * run twice.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TaiQianApplyActivity_ViewBinding implements Unbinder {
  public TaiQianApplyActivity target;

  public View backView;

  public View btnSubmit;

  public View optionView;

  public View constraint;

  @UiThread
  public TaiQianApplyActivity_ViewBinding(TaiQianApplyActivity target) {
    // The search root is the window's decor view, which holds these IDs only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaiQianApplyActivity_ViewBinding(final TaiQianApplyActivity target, View source) {
    this.target = target;

    View view;
    // com.gartero.chat.R is the same class as the imported R used for btn_submit.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.img_back, "method 'onClick'");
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
    // The view under tv_add is kept as optionView, and unbind clears it by that name.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add, "method 'onClick'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with the ID constraint is itself made clickable, so taps on it also reach onClick.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.constraint, "method 'onClick'");
    constraint = view;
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
    // Once target is null, any further unbind throws at the check above.
    target = null;


    backView.setOnClickListener(null);
    backView = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    optionView.setOnClickListener(null);
    optionView = null;

    constraint.setOnClickListener(null);
    constraint = null;
  }
}
