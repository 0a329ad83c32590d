/*
 * Attaches debounced click listeners to the back, submit and create views of a SelectCaseActivity,
 * all calling the activity's one onClick with the tapped view. Each view is held in a field only
 * so unbind can remove its listener and drop the reference. A missing id in the layout makes the
 * constructor throw.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectCaseActivity_ViewBinding implements Unbinder {
  public SelectCaseActivity target;

  public View view2131363377;

  public View view2131366781;

  public View view2131365560;

  @UiThread
  public SelectCaseActivity_ViewBinding(SelectCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCaseActivity_ViewBinding(final SelectCaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    view2131365560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target doubles as the bound flag: once nulled, a repeat unbind throws instead of
    // touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366781.setOnClickListener(null);
    view2131366781 = null;
    view2131365560.setOnClickListener(null);
    view2131365560 = null;
  }
}
