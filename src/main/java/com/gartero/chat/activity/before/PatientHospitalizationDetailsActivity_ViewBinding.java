/*
 * Wires five views of a PatientHospitalizationDetailsActivity, iv_back, tv_edit_status, tv_right,
 * tv_manage_label and tv_contact_pat, to one onClick method. Each is found by id, kept in a field
 * and given a debouncing listener that forwards the tapped view, so the activity distinguishes
 * them by id. unbind undoes all five and the target reference, and works only once.
 */
package com.gartero.chat.activity.before;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PatientHospitalizationDetailsActivity_ViewBinding implements Unbinder {
  public PatientHospitalizationDetailsActivity target;

  public View ivBackView;

  public View tvEditStatusView;

  public View tvRightView;

  public View tvManageLabelView;

  public View tvContactPatView;

  @UiThread
  public PatientHospitalizationDetailsActivity_ViewBinding(PatientHospitalizationDetailsActivity target) {
    // The decor view is the lookup root, so every one of the five ids must be present in the
    // window or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientHospitalizationDetailsActivity_ViewBinding(final PatientHospitalizationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup-then-listen step repeats per view; the stored field is what unbind later uses to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_status, "method 'onClick'");
    tvEditStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_right is bound with the same forwarding listener as the others, so onClick receives it as
    // just another id.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_label, "method 'onClick'");
    tvManageLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_pat, "method 'onClick'");
    tvContactPatView = view;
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
    PatientHospitalizationDetailsActivity target = this.target;
    // Throws once bindings are cleared, so a repeated unbind is caught rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled because the field is the only handle to
    // each view here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditStatusView.setOnClickListener(null);
    tvEditStatusView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvManageLabelView.setOnClickListener(null);
    tvManageLabelView = null;
    tvContactPatView.setOnClickListener(null);
    tvContactPatView = null;
  }
}
