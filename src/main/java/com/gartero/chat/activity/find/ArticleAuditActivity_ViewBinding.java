/*
 * Attaches a debounced click listener to the activity's iv_back view that forwards each click to
 * ArticleAuditActivity.onClick, and removes it in unbind. The view reference is kept so unbind can
 * clear the listener, and unbind throws if called a second time.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class ArticleAuditActivity_ViewBinding implements Unbinder {
  public ArticleAuditActivity target;

  public View backView;

  @UiThread
  public ArticleAuditActivity_ViewBinding(ArticleAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleAuditActivity_ViewBinding(final ArticleAuditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent from the layout, naming the handler method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
  }
}
