/*
 * Binds FriendPermissionSetActivity's six view fields from its layout and routes clicks on iv_back
 * to the activity's no-argument onViewClicked(). Any missing id or wrong view class makes the
 * constructor throw. unbind clears those fields and the one click listener, and may run only once.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendPermissionSetActivity_ViewBinding implements Unbinder {
  public FriendPermissionSetActivity target;

  public View viewIvBack;

  @UiThread
  public FriendPermissionSetActivity_ViewBinding(FriendPermissionSetActivity target) {
    // The decor view is the search root, so the ids must sit somewhere in the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendPermissionSetActivity_ViewBinding(final FriendPermissionSetActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_title resolves through the imported com.gartero.chat.R, matching the @BindView
    // on the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.switchOne = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.switch_one, "field 'switchOne'", SwitchCompat.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.switch_two, "field 'switchTwo'", SwitchCompat.class);
    // v_divider comes from com.gartero.chat.R, the same class the field's @BindView names.
    target.vDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.v_divider, "field 'vDivider'");
    target.ctrlDetail = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_detail, "field 'ctrlDetail'", ConstraintLayout.class);
    // iv_back has no field in the activity, so viewIvBack is the binder's only handle on it for
    // unbind.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendPermissionSetActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.rgGroup = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.vDivider = null;
    target.ctrlDetail = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
