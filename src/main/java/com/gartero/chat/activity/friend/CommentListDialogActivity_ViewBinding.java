/*
 * Binds three views of a CommentListDialogActivity layout so that a click on any of them calls the
 * activity's onClick with the clicked view. Each view the constructor finds is kept in a field.
 * unbind, allowed only once, clears each listener and each field.
 */
package com.gartero.chat.activity.friend;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CommentListDialogActivity_ViewBinding implements Unbinder {
  public CommentListDialogActivity target;

  public View viewIvReportClose;

  public View view2131367551;

  public View viewEtApply;

  @UiThread
  public CommentListDialogActivity_ViewBinding(CommentListDialogActivity target) {
    // Searching from the decor view requires the content view to be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListDialogActivity_ViewBinding(final CommentListDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_report_close, "method 'onClick'");
    viewIvReportClose = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onClick'");
    view2131367551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_apply, "method 'onClick'");
    viewEtApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above.
    target = null;

    viewIvReportClose.setOnClickListener(null);
    viewIvReportClose = null;
    view2131367551.setOnClickListener(null);
    view2131367551 = null;
    viewEtApply.setOnClickListener(null);
    viewEtApply = null;
  }
}
