/*
 * Connects a FriendCircleActivity layout to the activity. Seventeen activity view fields are
 * filled, and fourteen views get click listeners that all call onViewClicked. Nine views act as
 * both field and click source through one lookup, eight fields are display-only, and five views
 * are click sources only. Each clickable view is also kept in a field of this object. That lets
 * unbind, which may run only once, detach each listener after it has nulled all seventeen activity
 * fields.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendCircleActivity_ViewBinding implements Unbinder {
  public FriendCircleActivity target;

  public View viewIvMore1;

  public View viewTvAttentBar;

  public View viewBtnSubmit;

  /**
   * view2131362081 holds the btn_left view, recorded so that unbind can remove its listener.
   */
  public View view2131362081;

  public View viewIvPost;

  public View viewLlPhone;

  public View viewLlYixin;

  public View viewLinConfirm;

  public View viewLlPatients;

  public View viewIvBack1;

  public View viewIvBack2;

  public View viewIvMore2;

  public View viewTvReferral;

  public View viewLlSms;

  @UiThread
  public FriendCircleActivity_ViewBinding(FriendCircleActivity target) {
    // With the decor view as root the whole window is searched, and the layout must already be set
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCircleActivity_ViewBinding(final FriendCircleActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in source order. If a required id is absent, IllegalStateException stops the
    // constructor at that point. Fields and listeners set before it stay set, and no binding is
    // returned that could undo them.
    target.clMyTitle = Utils.findRequiredViewAsType(source, R.id.cl_my_title, "field 'clMyTitle'", ConstraintLayout.class);
    // This is a plain findRequiredView with no cast, so any kind of view is accepted for
    // viewTitleBg.
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.clWhite = Utils.findRequiredViewAsType(source, R.id.cl_white, "field 'clWhite'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more1, "field 'ivMore1' and method 'onViewClicked'");
    // The description names both the field and the method, so a failed lookup's message points at
    // both uses. castView then throws IllegalStateException if iv_more1 is not an ImageButton.
    target.ivMore1 = Utils.castView(view, R.id.iv_more1, "field 'ivMore1'", ImageButton.class);
    viewIvMore1 = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click is pending,
    // so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attent_bar, "field 'tvAttentBar' and method 'onViewClicked'");
    // tv_attent_bar must be a Button despite its prefix, and this same view also carries the
    // listener.
    target.tvAttentBar = Utils.castView(view, R.id.tv_attent_bar, "field 'tvAttentBar'", Button.class);
    viewTvAttentBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBlack = Utils.findRequiredViewAsType(source, R.id.cl_black, "field 'clBlack'", ConstraintLayout.class);
    // btn_submit is taken from the app's R class. The lookup and the cast both use that
    // same id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    // tvConfirm is cast to Button but gets no listener in this class, unlike lin_confirm below.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131362081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_post, ll_phone, ll_yixin, lin_confirm and ll_patients all follow one pattern: a single
    // lookup, a cast to the field's type, a record in this object, and the forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'iv_post' and method 'onViewClicked'");
    target.iv_post = Utils.castView(view, R.id.iv_post, "field 'iv_post'", ImageView.class);
    viewIvPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yixin, "field 'll_yixin' and method 'onViewClicked'");
    target.ll_yixin = Utils.castView(view, R.id.ll_yixin, "field 'll_yixin'", LinearLayout.class);
    viewLlYixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_confirm, "field 'lin_confirm' and method 'onViewClicked'");
    target.lin_confirm = Utils.castView(view, R.id.lin_confirm, "field 'lin_confirm'", LinearLayout.class);
    viewLinConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_patients, "field 'll_patients' and method 'onViewClicked'");
    target.ll_patients = Utils.castView(view, R.id.ll_patients, "field 'll_patients'", LinearLayout.class);
    viewLlPatients = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_referral is display-only, while the separate tv_referral view below is the click source.
    target.ll_referral = Utils.findRequiredViewAsType(source, R.id.ll_referral, "field 'll_referral'", LinearLayout.class);
    // The next five views have no activity field, so the reference in this object is the only one
    // unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    viewIvBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    viewIvBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more2, "method 'onViewClicked'");
    viewIvMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_referral, "method 'onViewClicked'");
    viewTvReferral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onViewClicked'");
    viewLlSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, which is all onViewClicked receives for telling
        // the fourteen sources apart.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be nulled after this.target is cleared. Clearing
    // this.target first is what makes a repeat call fail the check.
    FriendCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor are nulled, so the activity no longer holds
    // these views, and reading one afterward yields null.
    target.clMyTitle = null;
    target.viewTitleBg = null;
    target.clWhite = null;
    target.ivMore1 = null;
    target.tvNameBar = null;
    target.tvAttentBar = null;
    target.clBlack = null;
    target.btnSubmit = null;
    target.llFriend = null;
    target.tvConfirm = null;
    target.btnLeft = null;
    target.iv_post = null;
    target.ll_phone = null;
    target.ll_yixin = null;
    target.lin_confirm = null;
    target.ll_patients = null;
    target.ll_referral = null;

    // Each of the fourteen listeners captured target, so clearing them stops the views from
    // keeping the activity reachable.
    viewIvMore1.setOnClickListener(null);
    viewIvMore1 = null;
    viewTvAttentBar.setOnClickListener(null);
    viewTvAttentBar = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    view2131362081.setOnClickListener(null);
    view2131362081 = null;
    viewIvPost.setOnClickListener(null);
    viewIvPost = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlYixin.setOnClickListener(null);
    viewLlYixin = null;
    viewLinConfirm.setOnClickListener(null);
    viewLinConfirm = null;
    viewLlPatients.setOnClickListener(null);
    viewLlPatients = null;
    viewIvBack1.setOnClickListener(null);
    viewIvBack1 = null;
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;
    viewIvMore2.setOnClickListener(null);
    viewIvMore2 = null;
    viewTvReferral.setOnClickListener(null);
    viewTvReferral = null;
    viewLlSms.setOnClickListener(null);
    viewLlSms = null;
  }
}
