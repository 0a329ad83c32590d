/*
 * Binds three views of an ArticleManagerActivity layout, image_back, tv_post_manager and
 * tv_type_manager, to the activity's onClick through debounced click listeners. The constructor
 * looks them up and wires them in that order. unbind clears the target first, then removes each
 * listener and reference. Because all three share one handler, onClick receives the clicked view
 * and has to branch on its id.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleManagerActivity_ViewBinding implements Unbinder {
  public ArticleManagerActivity target;

  public View backView;

  public View actionView;

  public View typeManagerView;

  @UiThread
  public ArticleManagerActivity_ViewBinding(ArticleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleManagerActivity_ViewBinding(final ArticleManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A failed lookup throws an IllegalStateException that names the handler 'onClick', because
    // this view is not bound to any field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_post_manager, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_manager, "method 'onClick'");
    typeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This check stops a second unbind, which would otherwise reach views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    typeManagerView.setOnClickListener(null);
    typeManagerView = null;
  }
}
