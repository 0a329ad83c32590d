/*
 * Binds the back and submit buttons of a JoinGroupInstructionActivity layout, sends both clicks to
 * the activity's onClick, and releases them again in unbind, which may run only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JoinGroupInstructionActivity_ViewBinding implements Unbinder {
  public JoinGroupInstructionActivity target;

  public View backView;

  public View btnSubmit;

  @UiThread
  public JoinGroupInstructionActivity_ViewBinding(JoinGroupInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupInstructionActivity_ViewBinding(final JoinGroupInstructionActivity target,
      View source) {
    this.target = target;

    View view;
    // The fully qualified R here and the imported R in the next lookup are the same class. If
    // back_btn is missing from source, findRequiredView throws instead of binding a null.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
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


    // Clearing the listener drops the reference to the activity that the listener captured, which
    // nulling target alone would leave behind.
    backView.setOnClickListener(null);
    backView = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
