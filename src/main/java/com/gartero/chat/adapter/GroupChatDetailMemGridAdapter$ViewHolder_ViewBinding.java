/*
 * Fills a member cell's holder by looking up tvName as a TextView and ivAvatar as a
 * CircleImageView in the item view. A missing or wrong-typed id fails at bind time. unbind sets
 * both fields and the stored target to null, so it may be called only once.
 */
package com.gartero.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds tv_name and iv_avatar into the holder, using the same app R ids as the holder's
 * BindView annotations.
 */
public class GroupChatDetailMemGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupChatDetailMemGridAdapter.ViewHolder target;
  @UiThread
  public GroupChatDetailMemGridAdapter$ViewHolder_ViewBinding(GroupChatDetailMemGridAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can clear this same holder's fields.
    this.target = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    GroupChatDetailMemGridAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvName = null;
    target.ivAvatar = null;
  }
}
