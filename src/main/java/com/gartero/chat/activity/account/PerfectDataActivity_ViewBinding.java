/*
 * Sends clicks on three views of PerfectDataActivity's layout (iv_back, id_054e and btn_left) to
 * its single onClick. They are stored as ivCloseView, ibEditView and btnConfirmView. No activity
 * fields are assigned. unbind removes the listeners and fails if called again.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PerfectDataActivity_ViewBinding implements Unbinder {
  public PerfectDataActivity target;

  public View ivCloseView;

  public View ibEditView;

  public View btnConfirmView;

  /**
   * The decor view is the lookup root, so the content view must be set first.
   */
  @UiThread
  public PerfectDataActivity_ViewBinding(PerfectDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectDataActivity_ViewBinding(final PerfectDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_054e, "method 'onClick'");
    ibEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectDataActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ibEditView.setOnClickListener(null);
    ibEditView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
