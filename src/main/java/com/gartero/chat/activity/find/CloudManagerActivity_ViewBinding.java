/*
 * Connects btn_back and id_0d9d in a CloudManagerActivity layout so a click on either reaches the
 * activity's one onClick(View), which tells them apart by id. Each view is kept in a field so
 * unbind can detach its listener, and unbind may run only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CloudManagerActivity_ViewBinding implements Unbinder {
  public CloudManagerActivity target;

  public View viewTitleLeft;

  public View view2131365277;

  @UiThread
  public CloudManagerActivity_ViewBinding(CloudManagerActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudManagerActivity_ViewBinding(final CloudManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0d9d, "method 'onClick'");
    view2131365277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared first, a second unbind throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131365277.setOnClickListener(null);
    view2131365277 = null;
  }
}
