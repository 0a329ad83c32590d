/*
 * Routes clicks on five views of a PublishArticleActivity, tv_left, tv_right, tv_next, tv_draft
 * and tv_preview, to its single onClick. The constructor finds each view by id, stores it and sets
 * a debouncing listener that forwards the tapped view, so onClick must branch on the id. unbind
 * reverses every step once and drops the activity reference.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PublishArticleActivity_ViewBinding implements Unbinder {
  public PublishArticleActivity target;

  public View tvLeftView;

  public View tvRightView;

  public View tvNextView;

  public View tvDraftView;

  public View tvPreviewView;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // Without an explicit root, the window's decor view is searched, so all five ids must be in
    // the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(final PublishArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without any one of these views
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
    // The debouncing listener filters rapid repeat taps, which keeps a quick double tap from
    // running the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onClick'");
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each stored view has its listener removed before the field is nulled, since the field is the
    // only handle kept to that view.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
  }
}
