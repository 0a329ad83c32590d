/*
 * Connects iv_back, btn_submit, lin_type, add and lin_select_experts of HospitalServiceActivity to
 * the activity's onClick(View). Each view is found under one root, kept in button1 to button5 and
 * given a debouncing listener. unbind() reverses this and throws on a second call.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HospitalServiceActivity_ViewBinding implements Unbinder {
  public HospitalServiceActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  @UiThread
  public HospitalServiceActivity_ViewBinding(HospitalServiceActivity target) {
    // Given only the activity, the root is the window's decor view, so this form suits a call made
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalServiceActivity_ViewBinding(final HospitalServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id is taken from the app's R class. It must still match a view in this
    // activity's layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id is plain add. It is looked up like the others and must exist in this activity's
    // layout, or construction stops here.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    button4 = view;
    // The debouncing listener drops a tap that arrives before the re-enable posted after the
    // previous tap has run, so a quick double tap on add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select_experts, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners are taken off below in the same order the constructor set them.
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
  }
}
