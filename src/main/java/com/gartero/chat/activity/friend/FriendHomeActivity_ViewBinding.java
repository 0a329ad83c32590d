/*
 * ButterKnife-style binder that wires FriendHomeActivity's layout views into the activity's fields
 * and sends clicks on seventeen views to the activity's single onViewClicked(View) handler. The
 * constructor looks up every id under one root view, casts it to the field's declared type and
 * installs a debouncing click listener where a handler is bound. The binder keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. unbind must run
 * at most once: it clears the target's fields, then removes every listener and drops the stored
 * views.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance serves one activity for the life of its layout; the activity's fields stay valid
 * only between this constructor and unbind.
 */
public class FriendHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the "already cleared" flag, so a
   * second unbind call throws.
   */
  public FriendHomeActivity target;

  /**
   * Each view* field holds a clickable view so unbind can call setOnClickListener(null) on it. For
   * most of them the target also holds the same view in a field of its own.
   */
  public View viewIvAvatar;

  public View viewIvStar;

  public View viewTvPhone;

  public View viewTvCircle;

  public View viewBtnLeft;

  public View viewTvConfirm;

  public View viewIvBack;

  public View viewIbMore;

  public View viewTvSetRemark;

  public View viewTvSetPermission;

  public View viewTvTwo;

  public View viewTvThree;

  public View viewTvHomepage;

  public View viewBtnAddFriend;

  public View viewVMoments;

  /**
   * ll_sms and ll_phone are bound only to the click handler and have no target field, so these two
   * fields are the only references the binder keeps to them.
   */
  public View viewLlSms;

  public View viewLlPhone;

  @UiThread
  public FriendHomeActivity_ViewBinding(FriendHomeActivity target) {
    // With no explicit root, ids are searched from the window's decor view, which holds the whole
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendHomeActivity_ViewBinding(final FriendHomeActivity target, View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a click handler are fetched once, then cast, and the same
    // reference is stored in the target, in the binder and under the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    viewIvAvatar = view;
    // Each listener passes the clicked view on, so the one onViewClicked(View) in the activity
    // must branch on the view to tell the seventeen sources apart. The debouncing base class drops
    // repeat clicks that arrive before it is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_name, iv_avatar and v_divider resolve through the imported com.gartero.chat.R.
    // The other ids use com.gartero.chat.R explicitly.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
    target.ivStar = Utils.castView(view, com.gartero.chat.R.id.iv_star, "field 'ivStar'", ImageView.class);
    viewIvStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvYxh = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_yxh, "field 'tvYxh'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, com.gartero.chat.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_circle, "field 'tvCircle' and method 'onViewClicked'");
    target.tvCircle = Utils.castView(view, com.gartero.chat.R.id.tv_circle, "field 'tvCircle'", TextView.class);
    viewTvCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, com.gartero.chat.R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFriend = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // The id is tv_confirm, but the cast is to Button, so the layout must place a Button or a
    // subclass of it at that id or binding throws.
    target.tvConfirm = Utils.castView(view, com.gartero.chat.R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
    target.ibMore = Utils.castView(view, com.gartero.chat.R.id.ib_more, "field 'ibMore'", ImageButton.class);
    viewIbMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_set_remark, "field 'tvSetRemark' and method 'onViewClicked'");
    target.tvSetRemark = Utils.castView(view, com.gartero.chat.R.id.tv_set_remark, "field 'tvSetRemark'", TextView.class);
    viewTvSetRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_set_permission, "field 'tvSetPermission' and method 'onViewClicked'");
    target.tvSetPermission = Utils.castView(view, com.gartero.chat.R.id.tv_set_permission, "field 'tvSetPermission'", TextView.class);
    viewTvSetPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_one has no click handler, unlike tv_two and tv_three below.
    target.tvOne = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_one, "field 'tvOne'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, com.gartero.chat.R.id.tv_two, "field 'tvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, com.gartero.chat.R.id.tv_three, "field 'tvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_homepage, "field 'tvHomepage' and method 'onViewClicked'");
    target.tvHomepage = Utils.castView(view, com.gartero.chat.R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    viewTvHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_add_friend, "field 'btnAddFriend' and method 'onViewClicked'");
    target.btnAddFriend = Utils.castView(view, com.gartero.chat.R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    viewBtnAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast is done, so v_divider may be any View type.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rvImgs = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.v_moments, "field 'vMoments' and method 'onViewClicked'");
    // vMoments is stored as a plain View, so any view class at v_moments is accepted.
    target.vMoments = view;
    viewVMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because the target has no field for this view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_sms, "method 'onViewClicked'");
    viewLlSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_phone, "method 'onViewClicked'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's fields.
    FriendHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before any other work, so even if a later step throws, a repeated
    // unbind hits the IllegalStateException above.
    this.target = null;

    // The same twenty-four fields set in the constructor are nulled here, so after unbind the
    // activity holds no views from this binding.
    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivStar = null;
    target.tvNickname = null;
    target.tvYxh = null;
    target.tvLocation = null;
    target.tvPhone = null;
    target.tvCircle = null;
    target.btnLeft = null;
    target.llFriend = null;
    target.tvConfirm = null;
    target.ivBack = null;
    target.ibMore = null;
    target.tvSetRemark = null;
    target.tvSetPermission = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvHomepage = null;
    target.btnAddFriend = null;
    target.vDivider = null;
    target.rvImgs = null;
    target.vMoments = null;

    // Each anonymous listener captures the target, so removing the listeners also stops the views
    // from holding the activity. This part relies on the constructor having finished; the view*
    // fields are not null-checked.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvStar.setOnClickListener(null);
    viewIvStar = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvCircle.setOnClickListener(null);
    viewTvCircle = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbMore.setOnClickListener(null);
    viewIbMore = null;
    viewTvSetRemark.setOnClickListener(null);
    viewTvSetRemark = null;
    viewTvSetPermission.setOnClickListener(null);
    viewTvSetPermission = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvHomepage.setOnClickListener(null);
    viewTvHomepage = null;
    viewBtnAddFriend.setOnClickListener(null);
    viewBtnAddFriend = null;
    viewVMoments.setOnClickListener(null);
    viewVMoments = null;
    viewLlSms.setOnClickListener(null);
    viewLlSms = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
  }
}
