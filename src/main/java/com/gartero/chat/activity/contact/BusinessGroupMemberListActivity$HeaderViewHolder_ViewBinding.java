/*
 * Binds the seven header views of BusinessGroupMemberListActivity.HeaderViewHolder by looking each
 * id up in the source view and storing it on the holder's fields, and releases them again on
 * unbind. The constructor must run before unbind, and unbind may run only once per binding,
 * because the held target is what marks the binding as live.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BusinessGroupMemberListActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  public BusinessGroupMemberListActivity.HeaderViewHolder target;

  @UiThread
  public BusinessGroupMemberListActivity$HeaderViewHolder_ViewBinding(
      BusinessGroupMemberListActivity.HeaderViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing from the source view or the view
    // has another type, so the layout must contain all seven ids.
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNameSub = Utils.findRequiredViewAsType(source, R.id.tv_group_name_sub, "field 'tvGroupNameSub'", TextView.class);
    target.tvBookTag = Utils.findRequiredViewAsType(source, R.id.tv_book_tag, "field 'tvBookTag'", TextView.class);
    target.tvInGroup = Utils.findRequiredViewAsType(source, R.id.tv_in_group, "field 'tvInGroup'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.ctrlContent = Utils.findRequiredViewAsType(source, R.id.ctrl_content, "field 'ctrlContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessGroupMemberListActivity.HeaderViewHolder target = this.target;
    // A second unbind fails here instead of silently nulling fields on a holder that no longer
    // belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.tvGroupNameSub = null;
    target.tvBookTag = null;
    target.tvInGroup = null;
    target.tvInvite = null;
    target.ctrlContent = null;
  }
}
