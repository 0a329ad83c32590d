/*
 * Connects six views of DiseaseHistoryActivity to the single onClick(View) on the activity:
 * tv_left, tv_submit, tv_zzms, tv_hbsc, tv_yyjc and tv_yyqk. The constructor finds them in that
 * order under one root, keeps them in button1 to button6 and installs a debouncing listener that
 * forwards the clicked view, so the activity tells them apart by id. unbind() walks the same six
 * in order, removing each listener before dropping its field.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiseaseHistoryActivity_ViewBinding implements Unbinder {
  public DiseaseHistoryActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  public View button6;

  @UiThread
  public DiseaseHistoryActivity_ViewBinding(DiseaseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseHistoryActivity_ViewBinding(final DiseaseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id stops construction with an IllegalStateException, and the text "method
    // 'onClick'" in its message shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    button1 = view;
    // Each listener is a separate object, but all six forward to the same method with the view
    // that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zzms, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hbsc, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyjc, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyqk, "method 'onClick'");
    button6 = view;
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
    // Nulling target marks the binding as used. The anonymous listeners keep their own captured
    // activity reference, so they are removed separately below.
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
    button6.setOnClickListener(null);
    button6 = null;
  }
}
