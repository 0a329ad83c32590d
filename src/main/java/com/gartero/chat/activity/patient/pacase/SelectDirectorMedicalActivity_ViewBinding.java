/*
 * Routes clicks on the back and submit views of SelectDirectorMedicalActivity to its onClick, and
 * releases them in unbind. Both lookups run in the constructor against the given root, and unbind
 * may be called once after that.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectDirectorMedicalActivity_ViewBinding implements Unbinder {
  public SelectDirectorMedicalActivity target;

  public View view2131363377;

  public View view2131361997;

  @UiThread
  public SelectDirectorMedicalActivity_ViewBinding(SelectDirectorMedicalActivity target) {
    // This searches the decor view, so the layout must already be set. A missing btn_back or
    // btn_submit makes the lookup throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDirectorMedicalActivity_ViewBinding(SelectDirectorMedicalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131363377 = view;
    // The debouncing listener passes a click on to doClick, then ignores further clicks until a
    // re-enable step posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131361997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, because the first one already set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131361997.setOnClickListener(null);
    this.view2131361997 = null;
  }
}
