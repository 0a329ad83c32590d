package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import annotation.UiThread;
import bindings.ClickListener;
import bindings.ViewFinder;

/**
 * Binds only the back view, whose clicks go to target.onClick.
 */
public final class MaterialRecordActivity_ViewBinding implements Unbinder {
  public MaterialRecordActivity target;

  public View backView;

  @UiThread
  public MaterialRecordActivity_ViewBinding(MaterialRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialRecordActivity_ViewBinding(final MaterialRecordActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.backView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this runs, backView is null and its click listener is removed. A second call throws.
   */
  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
