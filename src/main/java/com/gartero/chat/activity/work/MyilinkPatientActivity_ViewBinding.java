/*
 * Wires the left and right title views of a MyilinkPatientActivity layout to the activity's shared
 * onClick, and clears both bindings in an unbind that can run only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyilinkPatientActivity_ViewBinding implements Unbinder {
  public MyilinkPatientActivity target;

  public View backView;

  public View tvAction;

  @UiThread
  public MyilinkPatientActivity_ViewBinding(MyilinkPatientActivity target) {
    // The decor view covers the entire window, so both title IDs are found wherever they sit in
    // the layout, as long as the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyilinkPatientActivity_ViewBinding(final MyilinkPatientActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right title view is kept as tvAction, and both listeners forward the clicked view to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvAction = view;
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
    // Nulling target first makes any further unbind throw IllegalStateException.
    target = null;


    backView.setOnClickListener(null);
    backView = null;

    tvAction.setOnClickListener(null);
    tvAction = null;
  }
}
