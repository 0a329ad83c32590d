/*
 * Binds btn_back, btn_submit and ll_opt of the activity's layout to its onClick via debouncing
 * listeners, storing each view so unbind can detach it.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectLcTestActivity_ViewBinding implements Unbinder {
  public SelectLcTestActivity target;

  public View view2131363377;

  public View btnSubmitView;

  public View view2131363198;

  @UiThread
  public SelectLcTestActivity_ViewBinding(SelectLcTestActivity target) {
    // Lookup starts at the decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLcTestActivity_ViewBinding(final SelectLcTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // view2131363377 holds the btn_back view in this class; unbind clears whatever view the
    // constructor stored here.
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
        target.onClick(clickedView);
      }
    });
    // ll_opt is required like the others; a layout lacking it makes the constructor throw after
    // the first two listeners are already set.
    view = Utils.findRequiredView(source, R.id.ll_opt, "method 'onClick'");
    view2131363198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    view2131363198.setOnClickListener(null);
    view2131363198 = null;
  }
}
