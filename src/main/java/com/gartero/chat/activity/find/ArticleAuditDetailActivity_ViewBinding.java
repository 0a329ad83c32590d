/*
 * Connects three views of an ArticleAuditDetailActivity layout, iv_back, btn_pass and btn_reject,
 * to the activity's single onClick method. Each view is stored in a field so unbind can drop its
 * listener and reference. unbind clears the target first and throws on any later call.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleAuditDetailActivity_ViewBinding implements Unbinder {
  public ArticleAuditDetailActivity target;

  public View backView;

  public View passView;

  public View refuseView;

  @UiThread
  public ArticleAuditDetailActivity_ViewBinding(ArticleAuditDetailActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleAuditDetailActivity_ViewBinding(final ArticleAuditDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'onClick'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three listeners call the same onClick with the clicked view, so any per-button behaviour
    // depends on that view's id.
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    refuseView = view;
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
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    passView.setOnClickListener(null);
    passView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
