/*
 * Binds GroupNotificationDetailActivity's views by id and wires the clickable ones to its single
 * onClick, following ButterKnife's Unbinder pattern. The constructor looks up each required view
 * and casts it to the field's type. It also keeps the five clickable views in fields of its own so
 * unbind can later detach their listeners. unbind nulls the activity's view fields, removes the
 * listeners, and may run only once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

public class GroupNotificationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public GroupNotificationDetailActivity target;

  @UiThread
  public GroupNotificationDetailActivity_ViewBinding(GroupNotificationDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNotificationDetailActivity_ViewBinding(GroupNotificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each clickable view gets a debouncing listener that drops clicks arriving in quick
    // succession and forwards the rest to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    // These ids come from the app's R class. They must still match views in this layout, or
    // binding throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName' and method 'onClick'");
    target.tvGroupName = Utils.castView(view, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    tvGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
    target.btnRefuse = Utils.castView(view, com.gartero.chat.R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, com.gartero.chat.R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.btnStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.btn_status, "field 'btnStatus'", Button.class);
    // v_info has no matching field on the activity, so only its listener is attached and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupNotificationDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDuty = null;
    target.tvDept = null;
    target.tvOrg = null;
    target.tvDate = null;
    target.tvGroupName = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.btnStatus = null;

    // The listeners capture the activity, so detaching them drops those references along with the
    // kept views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }

  /**
   * Each of these clickable views is kept only so unbind can remove its listener.
   */
  public View ivBackView;

  public View tvGroupNameView;

  public View btnRefuseView;

  public View btnAgreeView;

  public View infoView;
}
