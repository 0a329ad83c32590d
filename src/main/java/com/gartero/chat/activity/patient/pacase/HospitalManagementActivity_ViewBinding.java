/*
 * Attaches seven views of HospitalManagementActivity to its onClick(View): iv_back, btn_submit,
 * id_1465, id_12f3, banner_mask, id_12f6 and id_12ef. The lookups run in that fixed order under a
 * single root, and each view lands in the next numbered field with its own debouncing listener.
 * unbind() clears them in the same order and throws if already run.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HospitalManagementActivity_ViewBinding implements Unbinder {
  public HospitalManagementActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  public View button6;

  public View button7;

  @UiThread
  public HospitalManagementActivity_ViewBinding(HospitalManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalManagementActivity_ViewBinding(final HospitalManagementActivity target,
      View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These id names are used as they stand. The layout must define each one, or this lookup
    // throws an IllegalStateException before button3 is set.
    view = Utils.findRequiredView(source, R.id.id_1465, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_12f3, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // banner_mask sits between the id_ entries in lookup order, so it is button5, not button3;
    // keep this in mind when matching fields to views.
    view = Utils.findRequiredView(source, R.id.banner_mask, "method 'onClick'");
    button5 = view;
    // Like the others, this listener forwards the clicked view, so onClick receives banner_mask's
    // view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_12f6, "method 'onClick'");
    button6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_12ef, "method 'onClick'");
    button7 = view;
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
    // The check above and this assignment make unbind() a one-shot call, so the seven listener
    // removals below run only on the first call.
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
    button7.setOnClickListener(null);
    button7 = null;
  }
}
