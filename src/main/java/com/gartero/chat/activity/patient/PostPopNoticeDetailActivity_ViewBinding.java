/*
 * Binds four views of a PostPopNoticeDetailActivity layout to the activity's onClick(View):
 * image_back, iv_delete, iv_edit and published_share. Each is found under a root view, kept in a
 * field and given a debouncing listener that forwards the clicked view. unbind, which succeeds
 * once, clears the target and then detaches and forgets the four views.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostPopNoticeDetailActivity_ViewBinding implements Unbinder {
  public PostPopNoticeDetailActivity target;

  public View firstView;

  public View secondView;

  public View thirdView;

  public View fourthView;

  @UiThread
  public PostPopNoticeDetailActivity_ViewBinding(PostPopNoticeDetailActivity target) {
    // Using the window's decor view requires the activity's layout to be set already, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPopNoticeDetailActivity_ViewBinding(final PostPopNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // No R import exists here, so each id is written with the full com.gartero.chat.R path.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.image_back, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_delete, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_edit, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description string is used only when published_share is absent, as part of the exception
    // ButterKnife throws.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.published_share, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostPopNoticeDetailActivity target = this.target;
    // The first unbind sets target to null, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops clicks from reaching the activity through the target captured
    // by each anonymous listener.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
  }
}
