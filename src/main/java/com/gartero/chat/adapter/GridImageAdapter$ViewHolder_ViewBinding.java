/*
 * Fills GridImageAdapter.ViewHolder.ivImage from the item view using R.id.iv_image, and clears it
 * again on unbind. Binding fails at once if the id is missing or the view is not an ImageView.
 */
package com.gartero.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class GridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GridImageAdapter.ViewHolder target;
  @UiThread
  public GridImageAdapter$ViewHolder_ViewBinding(GridImageAdapter.ViewHolder target, View source) {
    this.target = target;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    GridImageAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivImage = null;
  }
}
