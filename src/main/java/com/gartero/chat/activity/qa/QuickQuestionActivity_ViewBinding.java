/*
 * Ties six views of a QuickQuestionActivity layout to the activity's onClick: iv_back, tv_check,
 * ic_clear, btn_submit, tv_delete and v_empty. The constructor finds each view with a required
 * lookup, keeps it in a field and attaches a debouncing listener that forwards the clicked view,
 * so onClick must switch on the view or its id. unbind reverses every attachment once, so adding
 * or removing a bound view means editing both places.
 */
package com.gartero.chat.activity.qa;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QuickQuestionActivity_ViewBinding implements Unbinder {
  public QuickQuestionActivity target;

  public View askView;

  public View checkView;

  public View clearView;

  public View submitView;

  public View actionView;

  public View emptyView;

  @UiThread
  public QuickQuestionActivity_ViewBinding(QuickQuestionActivity target) {
    // Passing the decor view makes the lookups search the whole window, which works only once the
    // activity's layout has been inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickQuestionActivity_ViewBinding(final QuickQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    askView = view;
    // Each listener is a separate anonymous instance that captures target, which is why unbind
    // must clear every one of them.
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
    // This id is taken from the app's R class.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views makes a repeated call fail at the check above
    // rather than on the already nulled view fields.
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
