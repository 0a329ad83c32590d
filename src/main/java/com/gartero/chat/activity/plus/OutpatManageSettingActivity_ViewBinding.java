/*
 * Binds six of the activity's views to its onClick method, held in button1 to button6. In lookup
 * order they are iv_back, tv_right, tv_check_plus, tv_outpat_setting, tv_plus_setting and rl_dept.
 * The constructor runs on the UI thread with the layout inflated, because each lookup throws
 * IllegalStateException on a missing id. unbind undoes this once: it clears target, then removes
 * each listener and nulls each reference.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OutpatManageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null state is what makes a second unbind
   * throw.
   */
  public OutpatManageSettingActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  public View button6;

  @UiThread
  public OutpatManageSettingActivity_ViewBinding(OutpatManageSettingActivity target) {
    // getWindow().getDecorView() gives the window's root, so ids anywhere in the activity's view
    // tree are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutpatManageSettingActivity_ViewBinding(final OutpatManageSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string goes only into the exception message, naming the handler that the
    // missing view was meant for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    button1 = view;
    // There is one listener per view, but all six call the same handler with the clicked view as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_plus, "method 'onClick'");
    button3 = view;
    // Debouncing is shared across listeners, so a tap on tv_check_plus followed by one on
    // tv_outpat_setting before the re-enable runs yields one onClick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outpat_setting, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plus_setting, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dept, "method 'onClick'");
    button6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Example: after unbind, a second unbind sees target null and throws before reaching button1,
    // which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
    // rl_dept is released last; these calls rely on every field having been set by a completed
    // constructor.
    button6.setOnClickListener(null);
    button6 = null;
  }
}
