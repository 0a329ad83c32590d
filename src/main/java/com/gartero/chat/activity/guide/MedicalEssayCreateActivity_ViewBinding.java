/*
 * Wires eight clickable views of the essay editing screen to one onClick method on the activity,
 * then releases them in unbind. Each view is found by id under a root view, kept in its own field
 * and given a debounced listener that hands the clicked view to the activity. The constructor must
 * run after the layout is inflated, and unbind may run only once, because it clears target and
 * throws if target is already null.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalEssayCreateActivity_ViewBinding implements Unbinder {
  public MedicalEssayCreateActivity target;

  public View view2131363377;

  public View view2131363630;

  public View view2131366567;

  public View viewBtnSubmit;

  public View viewIvImgUpd;

  public View viewTvImgUpd;

  public View view2131365194;

  public View view2131362058;

  @UiThread
  public MedicalEssayCreateActivity_ViewBinding(MedicalEssayCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalEssayCreateActivity_ViewBinding(final MedicalEssayCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws here at bind time, so the layout must hold all eight views or none of
    // the later ones are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // Debouncing is shared across every such listener, so two quick taps on different views in the
    // same frame yield only the first onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views reach the same method, which must branch on the passed view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record_hint, "method 'onClick'");
    view2131363630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_hint, "method 'onClick'");
    view2131366567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the app R, as do the ids just below. The
    // submit button in the inflated layout must carry that id for this lookup to match it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fully qualified R names the same class as the imported R, so these ids come from the
    // same table.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_img_upd, "method 'onClick'");
    viewIvImgUpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_img_upd, "method 'onClick'");
    viewTvImgUpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    view2131365194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active, "method 'onClick'");
    view2131362058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalEssayCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // fields that are already null.
    this.target = null;

    // Detaching listeners and nulling fields lets the views and the captured activity be collected
    // independently.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363630.setOnClickListener(null);
    view2131363630 = null;
    view2131366567.setOnClickListener(null);
    view2131366567 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvImgUpd.setOnClickListener(null);
    viewIvImgUpd = null;
    viewTvImgUpd.setOnClickListener(null);
    viewTvImgUpd = null;
    view2131365194.setOnClickListener(null);
    view2131365194 = null;
    view2131362058.setOnClickListener(null);
    view2131362058 = null;
  }
}
