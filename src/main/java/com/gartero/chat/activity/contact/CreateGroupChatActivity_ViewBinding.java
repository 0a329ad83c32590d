/*
 * Connects CreateGroupChatActivity's layout to its fields: each view is found by id under a root,
 * checked against its type and stored. Debounced click listeners on the back icon and the five
 * group-kind buttons each forward to the activity's single onClick, which branches on view id. The
 * six clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class CreateGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  public CreateGroupChatActivity target;

  /**
   * Each of these six fields holds one clickable view, so unbind can still reach it after the
   * activity's own fields are nulled.
   */
  public View view2131363377;

  public View view2131366640;

  public View view2131365290;

  public View view2131365361;

  public View view2131365609;

  public View view2131366371;

  @UiThread
  public CreateGroupChatActivity_ViewBinding(CreateGroupChatActivity target) {
    // Uses the window's decor view as the lookup root, which holds these views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupChatActivity_ViewBinding(final CreateGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is not under source, and castView then checks that it is
    // an ImageView; the quoted text names the field in either error.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    // Each listener passes the tapped view to target.onClick, whose switch on the id decides the
    // action; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_select_friend, "field 'tvSelectFriend' and method 'onClick'");
    target.tvSelectFriend = Utils.castView(view, com.gartero.chat.R.id.tv_select_friend, "field 'tvSelectFriend'", TextView.class);
    view2131366640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_ass, "field 'tvAss' and method 'onClick'");
    target.tvAss = Utils.castView(view, com.gartero.chat.R.id.tv_ass, "field 'tvAss'", TextView.class);
    view2131365290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_bianwei, "field 'tvBianwei' and method 'onClick'");
    target.tvBianwei = Utils.castView(view, com.gartero.chat.R.id.tv_bianwei, "field 'tvBianwei'", TextView.class);
    view2131365361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_dept comes from the app's R class; onClick switches on the same constant.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept' and method 'onClick'");
    target.tvDept = Utils.castView(view, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    view2131365609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = Utils.castView(view, com.gartero.chat.R.id.tv_other, "field 'tvOther'", TextView.class);
    view2131366371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Stored as a plain View, so no cast is needed; the activity hides it in initView2.
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.titleBottomDivider, "field 'titleBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSelectFriend = null;
    target.tvAss = null;
    target.tvBianwei = null;
    target.tvDept = null;
    target.tvOther = null;
    target.tvTips = null;
    target.titleBottomDivider = null;

    // The anonymous listeners capture target, so detaching them releases that reference from each
    // view.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366640.setOnClickListener(null);
    view2131366640 = null;
    view2131365290.setOnClickListener(null);
    view2131365290 = null;
    view2131365361.setOnClickListener(null);
    view2131365361 = null;
    view2131365609.setOnClickListener(null);
    view2131365609 = null;
    view2131366371.setOnClickListener(null);
    view2131366371 = null;
  }
}
