/*
 * Routes clicks on iv_back and btn_save to the activity's onClick through debouncing listeners and
 * removes them on unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class PatientAddRemarkActivity_ViewBinding implements Unbinder {
  public PatientAddRemarkActivity target;

  public View view2131363377;

  public View view2131362127;

  @UiThread
  public PatientAddRemarkActivity_ViewBinding(PatientAddRemarkActivity target) {
    // The decor view is the lookup root, so bind after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientAddRemarkActivity_ViewBinding(final PatientAddRemarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_save must exist in the layout; if it does not, findRequiredView throws, no later binding
    // happens, and iv_back's listener stays installed.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is single-use: target is null after the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
