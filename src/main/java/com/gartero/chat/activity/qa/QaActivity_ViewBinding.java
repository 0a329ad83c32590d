/*
 * Binds three views of a QaActivity layout (iv_left, tv_right and tv_to_ask) to the activity's
 * single onViewClicked, which must tell them apart by the view it receives. The constructor looks
 * up each view, stores it in a field and attaches a debouncing listener. unbind later clears each
 * listener and field, and it may be called only once.
 */
package com.gartero.chat.activity.qa;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QaActivity_ViewBinding implements Unbinder {
  public QaActivity target;

  public View askView;

  public View userIsGoodsView;

  public View toAskView;

  @UiThread
  public QaActivity_ViewBinding(QaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaActivity_ViewBinding(final QaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the id if the layout lacks the view, so
    // a layout change that drops any of these ids fails here when binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    userIsGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_ask, "method 'onViewClicked'");
    toAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above instead of dereferencing
    // the already nulled view fields.
    target = null;

    askView.setOnClickListener(null);
    askView = null;
    userIsGoodsView.setOnClickListener(null);
    userIsGoodsView = null;
    toAskView.setOnClickListener(null);
    toAskView = null;
  }
}
