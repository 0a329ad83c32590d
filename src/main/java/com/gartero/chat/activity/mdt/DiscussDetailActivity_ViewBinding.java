/*
 * Connects seven views of a DiscussDetailActivity window to the activity's single onClick(View)
 * handler, and undoes that in unbind(). The constructor finds each view by id in the given source
 * hierarchy and keeps it in a field. It also attaches a debounced listener that forwards the
 * tapped view. unbind() walks the same fields in the same order, removing each listener before
 * nulling the field.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 讨论组详情
 *
 */
public final class DiscussDetailActivity_ViewBinding implements Unbinder {
  public DiscussDetailActivity target;

  public View backView;

  public View submitView;

  public View synopsisView;

  public View subscribeTipView;

  public View toReplyView;

  public View transpondView;

  public View resubmitView;

  @UiThread
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
    // Passes the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussDetailActivity_ViewBinding(final DiscussDetailActivity target, View source) {
    this.target = target;

    View view;
    // If any of the seven ids is missing, findRequiredView throws IllegalStateException and the
    // constructor stops partway. Listeners already attached stay on the views they were set on.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // Every listener calls the same onClick with the tapped View, so the handler can tell the
    // seven views apart only through that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss_mcase_give, "method 'onClick'");
    synopsisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss_gift_hint, "method 'onClick'");
    subscribeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reply, "method 'onClick'");
    toReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onClick'");
    transpondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_hint, "method 'onClick'");
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind: after the first call target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, because the field is the only
    // reference this class keeps to that view.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    synopsisView.setOnClickListener(null);
    synopsisView = null;
    subscribeTipView.setOnClickListener(null);
    subscribeTipView = null;
    toReplyView.setOnClickListener(null);
    toReplyView = null;
    transpondView.setOnClickListener(null);
    transpondView = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
  }
}
