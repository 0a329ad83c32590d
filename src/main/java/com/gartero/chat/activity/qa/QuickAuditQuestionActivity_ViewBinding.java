/*
 * Hooks six views of a QuickAuditQuestionActivity layout to its onClick: iv_back, tv_check,
 * ic_clear, btn_submit, tv_delete and v_empty. All six clicks share one handler, which tells them
 * apart by the view passed in. Each view is found with a required lookup, stored in its own field
 * and given a debouncing listener, in the order listed, and unbind clears them in the same order.
 * Any change to the set of bound views must be made in both the constructor and unbind, or a view
 * keeps a listener that holds the activity.
 */
package com.gartero.chat.activity.qa;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QuickAuditQuestionActivity_ViewBinding implements Unbinder {
  public QuickAuditQuestionActivity target;

  public View askView;

  public View checkView;

  public View clearView;

  public View submitView;

  public View actionView;

  public View emptyView;

  @UiThread
  public QuickAuditQuestionActivity_ViewBinding(QuickAuditQuestionActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAuditQuestionActivity_ViewBinding(final QuickAuditQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when iv_back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's R class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit,
        "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    askView.setOnClickListener(null);
    askView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
