/*
 * Binds the left title view of a NewConsultActivity layout as its back control, forwards debounced
 * clicks to the activity's onClick, and removes the listener once in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewConsultActivity_ViewBinding implements Unbinder {
  public NewConsultActivity target;

  public View backView;

  @UiThread
  public NewConsultActivity_ViewBinding(NewConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewConsultActivity_ViewBinding(final NewConsultActivity target, View source) {
    this.target = target;

    View view;
    // If tv_title_left is missing, findRequiredView throws here, and the quoted text names the
    // onClick binding in the error.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;


    // Detaching the listener releases the activity it captured, which nulling target does not do.
    backView.setOnClickListener(null);
    backView = null;
  }
}
