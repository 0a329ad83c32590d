/*
 * Binds TagAddActivity's title view by id under a root view and clears it again on unbind; the
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class TagAddActivity_ViewBinding implements Unbinder {
  public TagAddActivity target;

  @UiThread
  public TagAddActivity_ViewBinding(TagAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagAddActivity_ViewBinding(TagAddActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAddActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
