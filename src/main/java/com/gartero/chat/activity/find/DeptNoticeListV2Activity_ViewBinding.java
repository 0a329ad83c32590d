/*
 * Routes clicks on btn_back and tv_right of a DeptNoticeListV2Activity to its onClick(View), which
 * has to switch on the view id. Both views are held in fields for unbind, which removes their
 * listeners and may be called once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DeptNoticeListV2Activity_ViewBinding implements Unbinder {
  public DeptNoticeListV2Activity target;

  public View viewTitleLeft;

  public View view2131366601;

  @UiThread
  public DeptNoticeListV2Activity_ViewBinding(DeptNoticeListV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptNoticeListV2Activity_ViewBinding(final DeptNoticeListV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_back is absent from the source hierarchy. A layout that drops
    // this id therefore fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call hits this check, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131366601.setOnClickListener(null);
    view2131366601 = null;
  }
}
