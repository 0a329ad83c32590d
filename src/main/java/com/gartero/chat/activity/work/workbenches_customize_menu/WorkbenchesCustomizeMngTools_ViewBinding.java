/*
 * Connects WorkbenchesCustomizeMngTools to its layout. It looks up tv_title and rv_patient_common
 * and stores them in the activity's fields, and routes taps on tv_right_sub and icon_back to the
 * activity's onClick. The lookups are required, so a layout missing any of these ids fails at bind
 * time rather than later. unbind reverses all of this and may run only once.
 */
package com.gartero.chat.activity.work.workbenches_customize_menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkbenchesCustomizeMngTools_ViewBinding implements Unbinder {
  public WorkbenchesCustomizeMngTools target;
  public View rtvSub;
  public View backImgView;
  @UiThread
  public WorkbenchesCustomizeMngTools_ViewBinding(WorkbenchesCustomizeMngTools target) {
    // Without a source view, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public WorkbenchesCustomizeMngTools_ViewBinding(WorkbenchesCustomizeMngTools target, View source) {
    this.target = target;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_patient_common = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_patient_common, "field 'rv_patient_common'", RecyclerView.class);
    View view;
    // The clickable views are kept in fields so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right_sub, "method 'onClick'");
    rtvSub = view;
    // DebouncingOnClickListener drops taps that arrive too quickly after the one before, then
    // forwards the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onClick(p0); } });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.icon_back, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.onClick(p0); } });
  }
  @Override
  @CallSuper
  public void unbind() {
    WorkbenchesCustomizeMngTools target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_title = null;
    target.rv_patient_common = null;
    rtvSub.setOnClickListener(null);
    rtvSub = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
