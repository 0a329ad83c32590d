/*
 * Wires up ActivityFormSelectV2Activity's views the same way. The divider, form list and submit
 * button fields are assigned from the source view, and clicks on the submit button and the back
 * icon (iv_back rather than a close icon) go to the activity's onClick. unbind clears the fields
 * and listeners once; calling it again throws.
 */
package com.gartero.chat.activity.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityFormSelectV2Activity_ViewBinding implements Unbinder {
  private ActivityFormSelectV2Activity target;

  private View submitView;

  private View closeView;

  @UiThread
  public ActivityFormSelectV2Activity_ViewBinding(ActivityFormSelectV2Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFormSelectV2Activity_ViewBinding(final ActivityFormSelectV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.rvForm = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rvForm'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both bound views call the same onClick and pass in the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityFormSelectV2Activity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBottomDivider = null;
    target.rvForm = null;
    target.btnSubmit = null;

    // Removing the listeners drops their reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
