/*
 * Sends clicks on three views of RecommendActivity's layout (iv_back, tv_pass and btn_submit) to
 * its single onClick. They are stored as ivCloseView, tvPassView and btnSubmitView. No activity
 * fields are assigned. unbind removes the listeners and fails if called again.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RecommendActivity_ViewBinding implements Unbinder {
  public RecommendActivity target;

  public View ivCloseView;

  public View tvPassView;

  public View btnSubmitView;

  /**
   * The decor view is the lookup root, so the content view must be set first.
   */
  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fully qualified R class here is the same one imported above.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
