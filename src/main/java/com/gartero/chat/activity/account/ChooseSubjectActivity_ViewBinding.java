/*
 * Connects three clickable views (jump, skip and submit) to ChooseSubjectActivity.onClick(View),
 * which must tell them apart by view id. No view is stored in the activity's fields. unbind
 * detaches all three listeners, and a second call throws.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class ChooseSubjectActivity_ViewBinding implements Unbinder {
  public ChooseSubjectActivity target;

  /**
   * view2 is jump, view3 skip and view4 submit; each is kept only so unbind can remove its
   * listener.
   */
  public View view2;

  public View view3;

  public View view4;

  @UiThread
  public ChooseSubjectActivity_ViewBinding(ChooseSubjectActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSubjectActivity_ViewBinding(final ChooseSubjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit id comes from the app's R class. The layout must contain it or
    // findRequiredView throws during binding.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSubjectActivity target = this.target;
    // Nulling target before the listeners marks the binding as cleared, so a repeat call fails at
    // the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
