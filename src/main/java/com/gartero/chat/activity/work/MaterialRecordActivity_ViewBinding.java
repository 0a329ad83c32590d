/*
 * Binds only the back button of a MaterialRecordActivity layout to the activity's onClick, and
 * removes that listener once in unbind.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MaterialRecordActivity_ViewBinding implements Unbinder {
  public MaterialRecordActivity target;

  public View backView;

  @UiThread
  public MaterialRecordActivity_ViewBinding(MaterialRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialRecordActivity_ViewBinding(final MaterialRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws when back_btn is not under source, so a bad layout fails at construction rather than
    // at the first click.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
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
    // Once target is null, a repeat unbind throws at the check above, so this binding cannot be
    // cleared twice.
    target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
