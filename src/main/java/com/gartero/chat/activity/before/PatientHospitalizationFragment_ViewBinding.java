/*
 * Links tv_edit_state, btn_cancel and btn_submit inside a PatientHospitalizationFragment's view to
 * the fragment's onClick through debouncing listeners. Unlike the activity bindings there is no
 * window-based constructor, so the caller must pass the root view that holds these ids. unbind
 * removes the listeners and clears the references once.
 */
package com.gartero.chat.activity.before;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PatientHospitalizationFragment_ViewBinding implements Unbinder {
  public PatientHospitalizationFragment target;

  public View tvEditStateView;

  public View btnCancelView;

  public View btnSubmitView;

  @UiThread
  public PatientHospitalizationFragment_ViewBinding(final PatientHospitalizationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so the passed view must already be inflated
    // with all three buttons.
    view = Utils.findRequiredView(source, R.id.tv_edit_state, "method 'onClick'");
    tvEditStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    PatientHospitalizationFragment target = this.target;
    // Throws on a second unbind because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvEditStateView.setOnClickListener(null);
    tvEditStateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
