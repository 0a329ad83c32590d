/*
 * Connects three views of MedicalCalculateActivity's layout (left_layout, right_layout and
 * et_search) to the activity's onClick(View), and undoes that in unbind. The constructor finds
 * each view under the given root, keeps it in a field and sets a debouncing listener on it. unbind
 * later detaches those same three listeners, so each view field must stay set between the two
 * calls.
 */
package com.gartero.chat.activity.calculate;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

public final class MedicalCalculateActivity_ViewBinding implements Unbinder {
  public MedicalCalculateActivity target;

  public View view2131362742;

  public View view2131363377;

  public View view2131363565;

  @UiThread
  public MedicalCalculateActivity_ViewBinding(MedicalCalculateActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCalculateActivity_ViewBinding(final MedicalCalculateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string only names the binding
    // in that error message.
    view = butterknife.internal.Utils.findRequiredView(source, com.gartero.chat.R.id.left_layout, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.gartero.chat.R.id.right_layout, "method 'onClick'");
    view2131363565 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.gartero.chat.R.id.et_search, "method 'onClick'");
    view2131362742 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363565.setOnClickListener(null);
    view2131363565 = null;
    view2131362742.setOnClickListener(null);
    view2131362742 = null;
  }
}
