/*
 * Attaches click handling for AddDeptForCircleActivity. The back, tv_hosp and submit views are
 * each found in the source and forward to the activity's onClick through a debouncing listener. No
 * activity fields are assigned; only the three views are kept, so unbind can detach them. unbind
 * may run once, and a second call throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class AddDeptForCircleActivity_ViewBinding implements Unbinder {
  public AddDeptForCircleActivity target;

  public View ivBackView;

  public View tvHospNameView;

  public View btnSubmitView;

  @UiThread
  public AddDeptForCircleActivity_ViewBinding(AddDeptForCircleActivity target) {
    // Uses the decor view as the source, so this requires the activity's layout to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeptForCircleActivity_ViewBinding(final AddDeptForCircleActivity target, View source) {
    this.target = target;

    View view;
    // The ids must match ids present in the layout, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The view passed to onClick from here has id R.id.tv_hosp, not tv_hosp_name, even though the
    // field name suggests the latter.
    view = Utils.findRequiredView(source, R.id.tv_hosp, "method 'onClick'");
    tvHospNameView = view;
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
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // No activity fields were bound, so only the listeners and the kept views are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHospNameView.setOnClickListener(null);
    tvHospNameView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
