/*
 * Wires the group chat detail screen's views into GroupChatDetailActivity with Butter Knife and
 * releases them in unbind. The constructor fills thirty view fields on the activity. Sixteen of
 * those views, plus two that have no field, get a debounced listener that forwards to the
 * activity's single onClick(View), for eighteen listeners in all. Each clicked view is also stored
 * in a viewXxx field here, which unbind uses to detach its listener after nulling the activity's
 * fields. Binding has to follow setContentView, and unbind can run only once.
 */
package com.gartero.chat.im.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.NoScrollGridView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public GroupChatDetailActivity target;

  /**
   * These eighteen fields exist only so that unbind can reach the clicked views again. They
   * include tv_group_disk and tv_group_manger_transfer, which have no field on the activity.
   */
  public View viewIvBack;

  public View viewTvGroupName;

  public View viewTvGroupQr;

  public View viewTvGroupNotice;

  public View viewTvChatRecord;

  public View viewTvCheckAll;

  public View viewTvMyGroupNickname;

  public View viewCtrlMyGroupNickname;

  public View viewTvGroupManger;

  public View viewTvClearChatHistory;

  public View viewTvComplaint;

  public View viewBtnExit;

  public View viewIvAvatar;

  public View viewIvCamera;

  public View viewIvSetGroupName;

  public View viewTvAdminSetting;

  public View viewTvGroupDisk;

  public View viewTvGroupMangerTransfer;

  /**
   * Resolves ids under the window's decor view, so the activity's layout must already be in place
   * when this runs.
   */
  @UiThread
  public GroupChatDetailActivity_ViewBinding(GroupChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field given in the quoted description. Because this.target is
   * set first, an exception partway through leaves the earlier activity fields assigned and the
   * later ones null.
   */
  @UiThread
  public GroupChatDetailActivity_ViewBinding(final GroupChatDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener ignores a repeat click that comes before its reset runs, so a double
    // tap triggers onClick once. onClick must branch on v.getId(), since every listener here calls
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is taken from the app's R class, like the other lookups here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName' and method 'onClick'");
    target.tvGroupName = Utils.castView(view, com.gartero.chat.R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    viewTvGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_qr, "field 'tvGroupQr' and method 'onClick'");
    target.tvGroupQr = Utils.castView(view, com.gartero.chat.R.id.tv_group_qr, "field 'tvGroupQr'", TextView.class);
    viewTvGroupQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_notice, "field 'tvGroupNotice' and method 'onClick'");
    target.tvGroupNotice = Utils.castView(view, com.gartero.chat.R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    viewTvGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_chat_record, "field 'tvChatRecord' and method 'onClick'");
    target.tvChatRecord = Utils.castView(view, com.gartero.chat.R.id.tv_chat_record, "field 'tvChatRecord'", TextView.class);
    viewTvChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The member count, member grid and member container are bound for display only; this binding
    // attaches no listener to them.
    target.tvMemNum = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_mem_num, "field 'tvMemNum'", TextView.class);
    target.gridMem = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.grid_mem, "field 'gridMem'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_check_all, "field 'tvCheckAll' and method 'onClick'");
    target.tvCheckAll = Utils.castView(view, com.gartero.chat.R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    viewTvCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ctrlMems = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_mems, "field 'ctrlMems'", ConstraintLayout.class);
    // This binding attaches no listener to the switches here or to sc_need_audit further down, so
    // toggling them does not reach onClick.
    target.swNotDisturb = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_not_disturb, "field 'swNotDisturb'", SwitchCompat.class);
    target.swPlaceTop = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_place_top, "field 'swPlaceTop'", SwitchCompat.class);
    target.swTotalSilence = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sw_total_silence, "field 'swTotalSilence'", SwitchCompat.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_my_group_nickname, "field 'tvMyGroupNickname' and method 'onClick'");
    target.tvMyGroupNickname = Utils.castView(view, com.gartero.chat.R.id.tv_my_group_nickname, "field 'tvMyGroupNickname'", TextView.class);
    viewTvMyGroupNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_my_group_nickname, "field 'ctrlMyGroupNickname' and method 'onClick'");
    target.ctrlMyGroupNickname = Utils.castView(view, com.gartero.chat.R.id.ctrl_my_group_nickname, "field 'ctrlMyGroupNickname'", ConstraintLayout.class);
    viewCtrlMyGroupNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scNeedAudit = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sc_need_audit, "field 'scNeedAudit'", SwitchCompat.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_manger, "field 'tvGroupManger' and method 'onClick'");
    target.tvGroupManger = Utils.castView(view, com.gartero.chat.R.id.tv_group_manger, "field 'tvGroupManger'", TextView.class);
    viewTvGroupManger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ctrl_owner is bound without a listener, unlike ctrl_my_group_nickname above, whose whole
    // layout is clickable.
    target.ctrlOwner = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_owner, "field 'ctrlOwner'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_clear_chat_history, "field 'tvClearChatHistory' and method 'onClick'");
    target.tvClearChatHistory = Utils.castView(view, com.gartero.chat.R.id.tv_clear_chat_history, "field 'tvClearChatHistory'", TextView.class);
    viewTvClearChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_complaint, "field 'tvComplaint' and method 'onClick'");
    target.tvComplaint = Utils.castView(view, com.gartero.chat.R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    viewTvComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_exit, "field 'btnExit' and method 'onClick'");
    target.btnExit = Utils.castView(view, com.gartero.chat.R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's R class, and the view must be a
    // CircleImageView for the cast.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, com.gartero.chat.R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_set_group_name, "field 'ivSetGroupName' and method 'onClick'");
    target.ivSetGroupName = Utils.castView(view, com.gartero.chat.R.id.iv_set_group_name, "field 'ivSetGroupName'", ImageView.class);
    viewIvSetGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    // The field name differs from the id tv_intro. The description string names the field, so a
    // failure here reports 'tvIntroduction'.
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntroduction'", TextView.class);
    target.tvApplyPublicPage = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_apply_public_page, "field 'tvApplyPublicPage'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_admin_setting, "field 'tvAdminSetting' and method 'onClick'");
    target.tvAdminSetting = Utils.castView(view, com.gartero.chat.R.id.tv_admin_setting, "field 'tvAdminSetting'", TextView.class);
    viewTvAdminSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPageOpenStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_page_open_status, "field 'tvPageOpenStatus'", TextView.class);
    // Bound for its click only: the description mentions just the method, and no castView runs
    // because the activity keeps no field for this view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_disk, "method 'onClick'");
    viewTvGroupDisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only binding as tv_group_disk, so only the listener and the
    // viewTvGroupMangerTransfer reference exist for it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group_manger_transfer, "method 'onClick'");
    viewTvGroupMangerTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears this.target first. A second call finds null and throws
    // IllegalStateException.
    GroupChatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty activity fields the constructor set, so activity code that touches one of
    // these views after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvGroupName = null;
    target.tvGroupQr = null;
    target.tvGroupNotice = null;
    target.tvChatRecord = null;
    target.tvMemNum = null;
    target.gridMem = null;
    target.tvCheckAll = null;
    target.ctrlMems = null;
    target.swNotDisturb = null;
    target.swPlaceTop = null;
    target.swTotalSilence = null;
    target.tvMyGroupNickname = null;
    target.ctrlMyGroupNickname = null;
    target.scNeedAudit = null;
    target.tvGroupManger = null;
    target.ctrlOwner = null;
    target.tvClearChatHistory = null;
    target.tvComplaint = null;
    target.btnExit = null;
    target.ivAvatar = null;
    target.ivCamera = null;
    target.ivSetGroupName = null;
    target.nestedScrollView = null;
    target.tvGroupType = null;
    target.tvIntroduction = null;
    target.tvApplyPublicPage = null;
    target.tvAdminSetting = null;
    target.tvPageOpenStatus = null;

    // Each listener is removed before its reference is dropped. This cuts the link from the view
    // back to the activity through the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGroupName.setOnClickListener(null);
    viewTvGroupName = null;
    viewTvGroupQr.setOnClickListener(null);
    viewTvGroupQr = null;
    viewTvGroupNotice.setOnClickListener(null);
    viewTvGroupNotice = null;
    viewTvChatRecord.setOnClickListener(null);
    viewTvChatRecord = null;
    viewTvCheckAll.setOnClickListener(null);
    viewTvCheckAll = null;
    viewTvMyGroupNickname.setOnClickListener(null);
    viewTvMyGroupNickname = null;
    viewCtrlMyGroupNickname.setOnClickListener(null);
    viewCtrlMyGroupNickname = null;
    viewTvGroupManger.setOnClickListener(null);
    viewTvGroupManger = null;
    viewTvClearChatHistory.setOnClickListener(null);
    viewTvClearChatHistory = null;
    viewTvComplaint.setOnClickListener(null);
    viewTvComplaint = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvSetGroupName.setOnClickListener(null);
    viewIvSetGroupName = null;
    viewTvAdminSetting.setOnClickListener(null);
    viewTvAdminSetting = null;
    // The two click-only views are released here as well, even though the activity never had
    // fields for them.
    viewTvGroupDisk.setOnClickListener(null);
    viewTvGroupDisk = null;
    viewTvGroupMangerTransfer.setOnClickListener(null);
    viewTvGroupMangerTransfer = null;
  }
}
