/*
 * Binds four clickable views of an ArticleIssueHintActivity layout, iv_back, tv_copy, ib_scan and
 * id_15b8, and routes each through a debounced listener to the activity's onClick. The lookups run
 * in declaration order and stop at the first missing view with an exception, which leaves any
 * later views unbound. unbind reverses the work by clearing the target, every listener and every
 * stored view.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleIssueHintActivity_ViewBinding implements Unbinder {
  public ArticleIssueHintActivity target;

  public View backView;

  public View copyView;

  public View scanView;

  public View emptyView;

  @UiThread
  public ArticleIssueHintActivity_ViewBinding(ArticleIssueHintActivity target) {
    // The decor view spans the whole window, so views anywhere in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleIssueHintActivity_ViewBinding(final ArticleIssueHintActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // id_15b8 is stored as emptyView and forwards to the same onClick as the other three views.
    view = Utils.findRequiredView(source, R.id.id_15b8, "method 'onClick'");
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
    // Nulling target before the views lets a repeated unbind fail fast on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
