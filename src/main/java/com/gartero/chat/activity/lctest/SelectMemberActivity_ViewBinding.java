/*
 * Connects btn_back and btn_submit to the activity's onClick with debouncing listeners and
 * disconnects them in unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectMemberActivity_ViewBinding implements Unbinder {
  public SelectMemberActivity target;

  public View view2131363377;

  public View btnSubmitView;

  @UiThread
  public SelectMemberActivity_ViewBinding(SelectMemberActivity target) {
    // Delegates using the decor view as the root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both listeners forward the clicked view, so onClick must compare ids to know which button
    // fired.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A binding can be released only once; the null target marks it as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nulling the listener removes the captured activity reference held by the view.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
