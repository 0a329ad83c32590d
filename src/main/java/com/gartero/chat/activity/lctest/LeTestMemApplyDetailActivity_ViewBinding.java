/*
 * Finds six views under a root view (btn_submit, btn_refuse, iv_back, iv_one, iv_two and iv_three)
 * and gives each a debouncing listener that sends the clicked view to target.onClick. On unbind it
 * strips the listeners and nulls the fields. Every lookup is required, so each id must be present
 * in the layout. unbind can run only once because it nulls target first.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds six views to one onClick, which must tell submit, refuse and the other views apart by
 * id.
 */
public final class LeTestMemApplyDetailActivity_ViewBinding implements Unbinder {
  public LeTestMemApplyDetailActivity target;

  public View btnSubmitView;

  public View btnRefuseView;

  public View view2131363377;

  public View view2131363584;

  public View view2131363715;

  public View view2131363696;

  @UiThread
  public LeTestMemApplyDetailActivity_ViewBinding(LeTestMemApplyDetailActivity target) {
    // Passes the window's decor view, which holds the layout only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeTestMemApplyDetailActivity_ViewBinding(final LeTestMemApplyDetailActivity target,
      View source) {
    // Stored so unbind can tell whether this binding is still live; the listeners below use the
    // final parameter instead.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // All such listeners share one debounce flag, so a tap on btn_refuse right after btn_submit is
    // ignored if it comes before a main-thread post resets the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_refuse comes from com.gartero.chat.R while btn_submit above comes from the imported R;
    // either way the id has to match a view in the inflated layout.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_refuse, "method 'onClick'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // iv_one, iv_two and iv_three all go to the same onClick, so adding a fourth image here also
    // needs a matching field and a line in unbind.
    view = Utils.findRequiredView(source, R.id.iv_one, "method 'onClick'");
    view2131363584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "method 'onClick'");
    view2131363715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "method 'onClick'");
    view2131363696 = view;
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
    target = null;

    // Each listener is cleared before its field is nulled, since the field is the only handle left
    // on the view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363584.setOnClickListener(null);
    view2131363584 = null;
    view2131363715.setOnClickListener(null);
    view2131363715 = null;
    view2131363696.setOnClickListener(null);
    view2131363696 = null;
  }
}
