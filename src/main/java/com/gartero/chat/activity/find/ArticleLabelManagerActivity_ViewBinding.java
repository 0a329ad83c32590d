/*
 * Routes clicks on the image_back and view_add views of an ArticleLabelManagerActivity layout to
 * its onClick through debounced listeners. The views are found once in the constructor and held so
 * that unbind can remove their listeners. unbind throws if the binding has already been cleared.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleLabelManagerActivity_ViewBinding implements Unbinder {
  public ArticleLabelManagerActivity target;

  public View backView;

  public View addView;

  @UiThread
  public ArticleLabelManagerActivity_ViewBinding(ArticleLabelManagerActivity target) {
    // Takes the decor view as root, so this overload works only once the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleLabelManagerActivity_ViewBinding(final ArticleLabelManagerActivity target,
      View source) {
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
    // A missing view_add throws here after image_back has already been wired.
    view = Utils.findRequiredView(source, R.id.view_add, "method 'onClick'");
    addView = view;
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
    addView.setOnClickListener(null);
    addView = null;
  }
}
