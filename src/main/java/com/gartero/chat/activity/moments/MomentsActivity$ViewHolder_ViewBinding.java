/*
 * Connects the moments header ViewHolder to the views inside a given source view. The constructor
 * looks up four views by id, stores them in the holder's fields, and sends clicks on the name and
 * avatar to the holder's handlers through debounced listeners. unbind reverses all of this and may
 * run only once.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

public class MomentsActivity$ViewHolder_ViewBinding implements Unbinder {
  public MomentsActivity.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the name view.
   */
  public View nameView;

  /**
   * Kept so unbind can detach the click listener from the avatar view.
   */
  public View avatarView;

  @UiThread
  public MomentsActivity$ViewHolder_ViewBinding(final MomentsActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id produces an error
    // that says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onNameClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClick(v);
      }
    });
    // No click handler is attached here, so the view is looked up and cast in a single step.
    target.tvIndicator = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    target.banner_head = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.banner_moments, "field 'banner_head'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIndicator = null;
    target.ivAvatar = null;
    target.banner_head = null;

    // Removing the listeners stops the views from keeping the holder reachable through the
    // anonymous click classes.
    nameView.setOnClickListener(null);
    nameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
