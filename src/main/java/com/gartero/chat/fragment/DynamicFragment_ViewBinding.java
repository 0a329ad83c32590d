/*
 * Finds the required RecyclerView by id and assigns it to DynamicFragment's rvRecycle field.
 * unbind nulls that field and throws if called a second time.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds only rvRecycle, with no listeners. R here is com.gartero.chat.R, so rv_recycle
 * comes from that package's resources.
 */
public class DynamicFragment_ViewBinding implements Unbinder {
  public DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when rv_recycle is
    // missing or not a RecyclerView.
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the fragment field is nulled.
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecycle = null;
  }
}
