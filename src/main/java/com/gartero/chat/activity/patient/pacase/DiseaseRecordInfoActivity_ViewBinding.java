/*
 * Binds left_btn, tv_save and tv_add of DiseaseRecordInfoActivity to the activity's onClick(View)
 * and releases them in unbind(). The views are looked up under the chosen root in that order,
 * stored in button1 to button3 and clicked through debouncing listeners. A second unbind() throws
 * IllegalStateException.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiseaseRecordInfoActivity_ViewBinding implements Unbinder {
  public DiseaseRecordInfoActivity target;

  public View button1;

  public View button2;

  public View button3;

  @UiThread
  public DiseaseRecordInfoActivity_ViewBinding(DiseaseRecordInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseRecordInfoActivity_ViewBinding(final DiseaseRecordInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The ids here are written with the fully qualified R class instead of an import; the lookup
    // works the same way.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.left_btn, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // "Bindings already cleared." is the message a caller sees when unbind() runs a second time on
    // this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
  }
}
