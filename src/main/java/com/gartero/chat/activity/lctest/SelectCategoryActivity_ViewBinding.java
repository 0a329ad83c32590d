/*
 * Hooks iv_back and btn_submit to the activity's onClick with debouncing listeners, holding each
 * view until unbind clears the listener and the field.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds id_1123 and btn_submit from the imported R to one onClick, which must branch on the
 * view id.
 */
public final class SelectCategoryActivity_ViewBinding implements Unbinder {
  public SelectCategoryActivity target;

  public View view2131363377;

  public View btnSubmitView;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    // Uses the decor view as the root, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(final SelectCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Looked up first, so a layout without iv_back fails here before btn_submit is touched.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Receives the actual clicked view, which is how onClick separates back from submit.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
