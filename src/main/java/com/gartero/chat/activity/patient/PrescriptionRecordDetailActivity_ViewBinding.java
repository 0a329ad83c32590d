/*
 * Routes taps on the back image and the edit button of PrescriptionRecordDetailActivity into its
 * single onClick method, which must tell them apart by the view passed in. The two-argument
 * constructor looks each id up under the given root and keeps the views in fields so unbind can
 * later strip their listeners. unbind clears target first, so a second call fails.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PrescriptionRecordDetailActivity_ViewBinding implements Unbinder {
  public PrescriptionRecordDetailActivity target;

  public View ivBackView;

  public View btnEditView;

  @UiThread
  public PrescriptionRecordDetailActivity_ViewBinding(PrescriptionRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionRecordDetailActivity_ViewBinding(final PrescriptionRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws IllegalStateException, naming method 'onClick', if R.id.btn_edit is
    // absent. The layout must therefore contain both ids.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    btnEditView = view;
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
    PrescriptionRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
