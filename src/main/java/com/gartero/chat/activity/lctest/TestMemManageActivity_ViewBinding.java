/*
 * Finds iv_back, tv_del_mem, btn_trans, btn_set_identity and ctrl_new_join under a root view. It
 * stores each one and sets a debouncing listener that calls target.onClick with the tapped view.
 * unbind walks the same five views in the same order, clearing the listener and then the field.
 * Every id is required, so the activity's layout must hold all five.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Five views, including tv_del_mem and ctrl_new_join from com.gartero.chat.R, all sent to one
 * onClick that must branch on id.
 */
public final class TestMemManageActivity_ViewBinding implements Unbinder {
  public TestMemManageActivity target;

  public View view2131363377;

  public View tvDelMemView;

  public View view2131362144;

  public View view2131362131;

  public View ctrlNewJoinView;

  @UiThread
  public TestMemManageActivity_ViewBinding(TestMemManageActivity target) {
    // The decor view holds the content layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMemManageActivity_ViewBinding(final TestMemManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_mem, "method 'onClick'");
    tvDelMemView = view;
    // The debounce flag is shared across listeners, so if tv_del_mem and then btn_trans are tapped
    // within one main-thread post, only the first tap is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans, "method 'onClick'");
    view2131362144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_identity, "method 'onClick'");
    view2131362131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A missing ctrl_new_join throws after the four listeners above are set, leaving them on their
    // views.
    view = Utils.findRequiredView(source, R.id.ctrl_new_join, "method 'onClick'");
    ctrlNewJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed per binding; the second sees target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    tvDelMemView.setOnClickListener(null);
    tvDelMemView = null;
    view2131362144.setOnClickListener(null);
    view2131362144 = null;
    view2131362131.setOnClickListener(null);
    view2131362131 = null;
    // As with the others, the listener is cleared before the field is nulled, since the field is
    // the last handle on the view.
    ctrlNewJoinView.setOnClickListener(null);
    ctrlNewJoinView = null;
  }
}
