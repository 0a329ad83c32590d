/*
 * Connects MineFragment to the views of its layout. The constructor finds each required id under
 * the source view. It stores 43 of the views in the fragment's fields, 13 of which are also
 * clickable. It attaches click listeners to 35 views in all, and every listener sends its click to
 * the same target.onClick. The binding keeps its own reference to each of the 35 clickable views,
 * because 22 of them are never stored on the fragment. unbind needs these references to remove the
 * listeners. The instance must be built once with a live fragment and unbound exactly once; a
 * second unbind throws.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this field to detect a repeated call.
   */
  public MineFragment target;

  /**
   * Each field ending in View holds a clickable view only so that unbind can clear its listener;
   * 13 of them are the same objects that are also stored in fragment fields.
   */
  public View ivScanningView;

  public View ivAvatarView;

  public View ivVView;

  public View tvToPersonalHomePageView;

  public View tvMyAccountView;

  public View tvMyDriveView;

  public View tvMyFavView;

  public View tvMyPostView;

  public View ivAvatarTipView;

  public View tvBusinessView;

  public View ivAuthTipView;

  public View tvVipOpenView;

  public View tvDoAuthView;

  public View tvIlinkQrView;

  public View tvServeDataView;

  public View vPointView;

  public View tvHomePageView;

  public View tvSettingView;

  public View llIndexView;

  public View llPointView;

  public View llFansView;

  public View tvMyNotesView;

  public View llFellowView;

  public View tvInviteView;

  public View tvMyAuthView;

  public View tvUserFeedbackView;

  public View tvBananaMallView;

  public View tvMomentsView;

  public View tvTaskCenterView;

  public View tvFeedbackView;

  public View tvMenuView;

  public View ivQrcodeView;

  public View tvMyActivityView;

  public View tvFenraLiaView;

  public View tvIlinkPatView;

  /**
   * Runs on the UI thread. The lookups go strictly in order, so a missing or wrongly typed id
   * stops binding at that point. Fields and listeners already set before it stay in place.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws an IllegalStateException that names this description when the id is
    // absent under source. For example, if tv_org were missing, the throw would come after
    // ivScanning, ivAvatar, tvName and ivV were assigned and three listeners were set.
    view = Utils.findRequiredView(source, R.id.iv_scanning, "field 'ivScanning' and method 'onClick'");
    target.ivScanning = Utils.castView(view, R.id.iv_scanning, "field 'ivScanning'", ImageView.class);
    this.ivScanningView = view;
    // Every listener in this constructor calls the same target.onClick, so the fragment tells the
    // 35 sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ids come from the app's R class. The same applies
    // to tv_name, tv_org and tv_dept below, so the layout must carry those ids under that class's
    // constants.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView reuses the view already found by the line above. If that view is not a
    // CircleImageView, castView throws an IllegalStateException naming the field instead of
    // failing later in the fragment.
    target.ivAvatar = Utils.castView(view, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    this.ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the typed cast in one call; it is used for views
    // that need a field but no click handler.
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    // The field ivV and the listener view ivVView refer to the same object, and both are cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.iv_v, "field 'ivV' and method 'onClick'");
    target.ivV = Utils.castView(view, R.id.iv_v, "field 'ivV'", ImageView.class);
    this.ivVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_personal_home_page, "field 'tvToPersonalHomePage' and method 'onClick'");
    target.tvToPersonalHomePage = Utils.castView(view, R.id.tv_to_personal_home_page, "field 'tvToPersonalHomePage'", TextView.class);
    this.tvToPersonalHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to tvFellowValue the views are display-only. They are assigned to fields and get
    // no listener, so unbind only has to null them.
    target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'tvAuthTip'", TextView.class);
    target.tvIndexValue = Utils.findRequiredViewAsType(source, R.id.tv_index_value, "field 'tvIndexValue'", TextView.class);
    target.tvPointValue = Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.red_banana_task = Utils.findRequiredView(source, R.id.red_banana_task, "field 'red_banana_task'");
    // Typed as a ConstraintLayout Group; the lookup fails if the id is on a view of another class.
    target.group_jf = Utils.findRequiredViewAsType(source, R.id.group_jf, "field 'group_jf'", Group.class);
    target.sp_0 = Utils.findRequiredViewAsType(source, R.id.sp_0, "field 'sp_0'", Space.class);
    target.tvFansValue = Utils.findRequiredViewAsType(source, R.id.tv_fans_value, "field 'tvFansValue'", TextView.class);
    target.tvFellowValue = Utils.findRequiredViewAsType(source, R.id.tv_fellow_value, "field 'tvFellowValue'", TextView.class);
    // tvMyAccount, tvMyDrive, tvMyFav and tvMyPost are each stored on the fragment and also
    // clickable, so each one shows up twice in unbind: once as a field and once as a listener
    // view.
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'tvMyAccount' and method 'onClick'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    this.tvMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_drive, "field 'tvMyDrive' and method 'onClick'");
    target.tvMyDrive = Utils.castView(view, R.id.tv_my_drive, "field 'tvMyDrive'", TextView.class);
    this.tvMyDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fav, "field 'tvMyFav' and method 'onClick'");
    target.tvMyFav = Utils.castView(view, R.id.tv_my_fav, "field 'tvMyFav'", TextView.class);
    this.tvMyFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_post, "field 'tvMyPost' and method 'onClick'");
    target.tvMyPost = Utils.castView(view, R.id.tv_my_post, "field 'tvMyPost'", TextView.class);
    this.tvMyPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The display-only views from here to tv_auth_status are released only by nulling their
    // fragment fields.
    target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'tvInviteDesc'", TextView.class);
    target.redDotMyCircle = Utils.findRequiredView(source, R.id.redDotMyCircle, "field 'redDotMyCircle'");
    target.tvTaskCenterDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_center_desc, "field 'tvTaskCenterDesc'", TextView.class);
    target.tvMyActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_activity_desc, "field 'tvMyActivityDesc'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar_tip, "field 'ivAvatarTip' and method 'onClick'");
    target.ivAvatarTip = Utils.castView(view, R.id.iv_avatar_tip, "field 'ivAvatarTip'", ImageView.class);
    this.ivAvatarTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment field is named tv_business while the binding keeps tvBusinessView; both point
    // to the same view.
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tv_business' and method 'onClick'");
    target.tv_business = Utils.castView(view, R.id.tv_business, "field 'tv_business'", TextView.class);
    this.tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_tip, "field 'iv_auth_tip' and method 'onClick'");
    target.iv_auth_tip = Utils.castView(view, R.id.iv_auth_tip, "field 'iv_auth_tip'", ImageView.class);
    this.ivAuthTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // group_vip, red_dot_task, tv_vip_desc and tv_vip_enddate need no listener, but tv_vip_open
    // just below does.
    target.group_vip = Utils.findRequiredViewAsType(source, R.id.group_vip, "field 'group_vip'", Group.class);
    target.red_dot_task = Utils.findRequiredView(source, R.id.red_dot_task, "field 'red_dot_task'");
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.tv_vip_enddate = Utils.findRequiredViewAsType(source, R.id.tv_vip_enddate, "field 'tv_vip_enddate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_open, "field 'tv_vip_open' and method 'onClick'");
    target.tv_vip_open = Utils.castView(view, R.id.tv_vip_open, "field 'tv_vip_open'", TextView.class);
    this.tvVipOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three RecyclerView fields are bound. The binding only sets the references; adapters and
    // layout managers are not touched here.
    target.rv_my_fun = Utils.findRequiredViewAsType(source, R.id.rv_my_fun, "field 'rv_my_fun'", RecyclerView.class);
    target.rv_order_fun = Utils.findRequiredViewAsType(source, R.id.rv_order_fun, "field 'rv_order_fun'", RecyclerView.class);
    target.rv_patient_common = Utils.findRequiredViewAsType(source, R.id.rv_patient_common, "field 'rv_patient_common'", RecyclerView.class);
    // viewBar and v_home are bound as plain Views with no cast.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.v_home = Utils.findRequiredView(source, R.id.v_home, "field 'v_home'");
    target.tv_receive_num = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tv_receive_num'", TextView.class);
    target.tv_free_clinic = Utils.findRequiredViewAsType(source, R.id.tv_free_clinic, "field 'tv_free_clinic'", TextView.class);
    target.tv_identity_tag = Utils.findRequiredViewAsType(source, R.id.tv_identity_tag, "field 'tv_identity_tag'", TextView.class);
    // tv_do_auth is the last view that is both stored in a field and clickable; from tv_ilink_qr
    // onward the views get listeners only.
    view = Utils.findRequiredView(source, R.id.tv_do_auth, "field 'tv_do_auth' and method 'onClick'");
    target.tv_do_auth = Utils.castView(view, R.id.tv_do_auth, "field 'tv_do_auth'", TextView.class);
    this.tvDoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.group_1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'group_1'", Group.class);
    // The cast here is to AutoPollRecyclerView, so a plain RecyclerView under rv_experts would
    // fail castView.
    target.rv_experts = Utils.findRequiredViewAsType(source, R.id.rv_experts, "field 'rv_experts'", AutoPollRecyclerView.class);
    // First of 22 views bound only for clicks. The fragment never receives a field for them, so
    // the binding's own View field is the only way unbind can reach the listener.
    view = Utils.findRequiredView(source, R.id.tv_ilink_qr, "method 'onClick'");
    this.tvIlinkQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with tv_ilink_qr, only the binding holds this view, in tvServeDataView.
    view = Utils.findRequiredView(source, R.id.tv_serve_data, "method 'onClick'");
    this.tvServeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_point, "method 'onClick'");
    this.vPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    this.tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "method 'onClick'");
    this.tvHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ll_index, ll_point, ll_fans and ll_fellow entries follow the same pattern: found, kept
    // in a binding field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_index, "method 'onClick'");
    this.llIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onClick'");
    this.llPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    this.llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_notes, "method 'onClick'");
    this.tvMyNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fellow, "method 'onClick'");
    this.llFellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    this.tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_auth, "method 'onClick'");
    this.tvMyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_feedback, "method 'onClick'");
    this.tvUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banana_mall, "method 'onClick'");
    this.tvBananaMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "method 'onClick'");
    this.tvMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center, "method 'onClick'");
    this.tvTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    this.tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "method 'onClick'");
    this.tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    this.ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "method 'onClick'");
    this.tvMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id tv_medical_case is kept in the field tvFenraLiaView, and unbind clears it under that
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_medical_case, "method 'onClick'");
    this.tvFenraLiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; once it returns, all 35 listeners are attached and all 43 fragment fields
    // are set.
    view = Utils.findRequiredView(source, R.id.tv_ilink_pat, "method 'onClick'");
    this.tvIlinkPatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call through, since only this method removes the 35
   * listeners and nulls the 43 fragment fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind, or one after this.target was cleared, throws here instead of running
    // setOnClickListener on views that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the other steps, so that later calls see the bindings as released.
    this.target = null;
    // The fragment fields are nulled in the order the constructor assigned them; the order itself
    // carries no dependency.
    target.ivScanning = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivV = null;
    target.tvOrg = null;
    target.tvDept = null;
    target.tvToPersonalHomePage = null;
    target.tvAuthTip = null;
    target.tvIndexValue = null;
    target.tvPointValue = null;
    target.red_banana_task = null;
    target.group_jf = null;
    target.sp_0 = null;
    target.tvFansValue = null;
    target.tvFellowValue = null;
    target.tvMyAccount = null;
    target.tvMyDrive = null;
    target.tvMyFav = null;
    target.tvMyPost = null;
    target.tvInviteDesc = null;
    target.redDotMyCircle = null;
    target.tvTaskCenterDesc = null;
    target.tvMyActivityDesc = null;
    target.tv_auth_status = null;
    target.ivAvatarTip = null;
    target.tv_business = null;
    target.iv_auth_tip = null;
    target.group_vip = null;
    target.red_dot_task = null;
    target.tv_vip_desc = null;
    target.tv_vip_enddate = null;
    target.tv_vip_open = null;
    target.rv_my_fun = null;
    target.rv_order_fun = null;
    target.rv_patient_common = null;
    target.viewBar = null;
    target.v_home = null;
    target.tv_receive_num = null;
    target.tv_free_clinic = null;
    target.tv_identity_tag = null;
    target.tv_do_auth = null;
    target.group_1 = null;
    target.rv_experts = null;
    // Each listener view is first given a null listener and then dropped. This ends the view's
    // reference to the listener, which holds the fragment through target.onClick.
    this.ivScanningView.setOnClickListener(null);
    this.ivScanningView = null;
    this.ivAvatarView.setOnClickListener(null);
    this.ivAvatarView = null;
    this.ivVView.setOnClickListener(null);
    this.ivVView = null;
    this.tvToPersonalHomePageView.setOnClickListener(null);
    this.tvToPersonalHomePageView = null;
    this.tvMyAccountView.setOnClickListener(null);
    this.tvMyAccountView = null;
    this.tvMyDriveView.setOnClickListener(null);
    this.tvMyDriveView = null;
    this.tvMyFavView.setOnClickListener(null);
    this.tvMyFavView = null;
    this.tvMyPostView.setOnClickListener(null);
    this.tvMyPostView = null;
    this.ivAvatarTipView.setOnClickListener(null);
    this.ivAvatarTipView = null;
    this.tvBusinessView.setOnClickListener(null);
    this.tvBusinessView = null;
    this.ivAuthTipView.setOnClickListener(null);
    this.ivAuthTipView = null;
    this.tvVipOpenView.setOnClickListener(null);
    this.tvVipOpenView = null;
    this.tvDoAuthView.setOnClickListener(null);
    this.tvDoAuthView = null;
    // The views from here on were never stored on the fragment, so this is the only point where
    // their listeners are removed.
    this.tvIlinkQrView.setOnClickListener(null);
    this.tvIlinkQrView = null;
    this.tvServeDataView.setOnClickListener(null);
    this.tvServeDataView = null;
    this.vPointView.setOnClickListener(null);
    this.vPointView = null;
    this.tvHomePageView.setOnClickListener(null);
    this.tvHomePageView = null;
    this.tvSettingView.setOnClickListener(null);
    this.tvSettingView = null;
    this.llIndexView.setOnClickListener(null);
    this.llIndexView = null;
    this.llPointView.setOnClickListener(null);
    this.llPointView = null;
    this.llFansView.setOnClickListener(null);
    this.llFansView = null;
    this.tvMyNotesView.setOnClickListener(null);
    this.tvMyNotesView = null;
    this.llFellowView.setOnClickListener(null);
    this.llFellowView = null;
    this.tvInviteView.setOnClickListener(null);
    this.tvInviteView = null;
    this.tvMyAuthView.setOnClickListener(null);
    this.tvMyAuthView = null;
    this.tvUserFeedbackView.setOnClickListener(null);
    this.tvUserFeedbackView = null;
    this.tvBananaMallView.setOnClickListener(null);
    this.tvBananaMallView = null;
    this.tvMomentsView.setOnClickListener(null);
    this.tvMomentsView = null;
    this.tvTaskCenterView.setOnClickListener(null);
    this.tvTaskCenterView = null;
    this.tvFeedbackView.setOnClickListener(null);
    this.tvFeedbackView = null;
    this.tvMenuView.setOnClickListener(null);
    this.tvMenuView = null;
    this.ivQrcodeView.setOnClickListener(null);
    this.ivQrcodeView = null;
    this.tvMyActivityView.setOnClickListener(null);
    this.tvMyActivityView = null;
    this.tvFenraLiaView.setOnClickListener(null);
    this.tvFenraLiaView = null;
    // The last of the 35 listener views.
    this.tvIlinkPatView.setOnClickListener(null);
    this.tvIlinkPatView = null;
  }
}
