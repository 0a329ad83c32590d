/*
 * Wires back, tv_restart and tv_save of a PatientQRCodeActivity to its onClick, each through a
 * debouncing listener that forwards the tapped view. The views are kept in fields only so unbind
 * can detach their listeners and drop them, together with the activity reference.
 */
package com.gartero.chat.activity.before;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PatientQRCodeActivity_ViewBinding implements Unbinder {
  public PatientQRCodeActivity target;

  public View backView;

  public View tvRestartView;

  public View tvSaveView;

  @UiThread
  public PatientQRCodeActivity_ViewBinding(PatientQRCodeActivity target) {
    // Looks up the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientQRCodeActivity_ViewBinding(final PatientQRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, which sees the
    // original view and so its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onClick'");
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    PatientQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind throw.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
