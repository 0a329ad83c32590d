/*
 * Binds four views of DirectPhoneSetActivity: btn_submit, tv_back, tv_setting_time and
 * tv_set_phone. Each is required by id and routed through a debounced listener to the activity's
 * onClick(View), which tells them apart by id. unbind detaches all four and clears the target, and
 * may be called only once.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DirectPhoneSetActivity_ViewBinding implements Unbinder {
  public DirectPhoneSetActivity target;

  public View btnSubmitView;

  public View tvBackView;

  public View tvSettingTimeView;

  public View tvSetPhoneView;

  @UiThread
  public DirectPhoneSetActivity_ViewBinding(DirectPhoneSetActivity target) {
    // The decor view serves as the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectPhoneSetActivity_ViewBinding(final DirectPhoneSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if btn_submit is absent, so layout and handler ids must
    // stay in step.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // The debounce is shared across all four views, so a double tap on submit within one frame
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_time, "method 'onClick'");
    tvSettingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_phone, "method 'onClick'");
    tvSetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPhoneSetActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed and its field nulled, so nothing here keeps the views or the
    // captured activity alive.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSettingTimeView.setOnClickListener(null);
    tvSettingTimeView = null;
    tvSetPhoneView.setOnClickListener(null);
    tvSetPhoneView = null;
  }
}
