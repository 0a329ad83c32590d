package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import annotation.UiThread;

import internal.ClickListener;
import internal.ViewFinder;

/**
 * Both views go to the same target.onClick, which must tell them apart by the view passed in.
 */
public final class DiscussCommentFragment_ViewBinding implements Unbinder {
  public DiscussCommentFragment target;

  public View viewTopviewRight;

  public View viewUpdateCover;

  @UiThread
  public DiscussCommentFragment_ViewBinding(final DiscussCommentFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.tv_topview_right, "method 'onClick'");
    viewTopviewRight = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_update_cover, "method 'onClick'");
    viewUpdateCover = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures target. Clearing them drops those references from the views.
    viewTopviewRight.setOnClickListener(null);
    viewTopviewRight = null;
    viewUpdateCover.setOnClickListener(null);
    viewUpdateCover = null;
  }
}
