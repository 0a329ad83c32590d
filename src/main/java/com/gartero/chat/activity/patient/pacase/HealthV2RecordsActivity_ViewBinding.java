/*
 * Binds btn_back, tv_qb, btn_submit and tv_jcjl of HealthV2RecordsActivity to its onClick(View),
 * with each click passing through a debouncing listener. The views are kept in button1 to button4
 * in lookup order so that unbind() can take each listener off and drop each reference. unbind()
 * starts by nulling target and throws if it finds target already null.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds four views to the activity's onClick. One id comes from the app's R class, and all
 * four are searched under the same root.
 */
public final class HealthV2RecordsActivity_ViewBinding implements Unbinder {
  public HealthV2RecordsActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  @UiThread
  public HealthV2RecordsActivity_ViewBinding(HealthV2RecordsActivity target) {
    // Called with only the activity, this searches the full window, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthV2RecordsActivity_ViewBinding(final HealthV2RecordsActivity target, View source) {
    this.target = target;

    View view;
    // On this screen, back is btn_back, while other screens in this package use iv_back, iv_back2,
    // ll_back, left_btn or tv_left. onClick must compare against the id this layout really has.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qb, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id comes from the app's R class. This activity's layout still has to contain a
    // view with that id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcjl, "method 'onClick'");
    button4 = view;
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
    // The anonymous listeners captured the activity directly, so only removing them below stops
    // these views from holding it.
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
  }
}
