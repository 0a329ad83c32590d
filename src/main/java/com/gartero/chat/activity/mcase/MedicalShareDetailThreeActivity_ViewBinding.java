/*
 * Connects eleven clickable views of MedicalShareDetailThreeActivity to the activity's single
 * onClick(View) handler, and can undo that wiring once. The constructor looks each view up by id
 * under a root view, keeps it in a field and attaches a debouncing listener that passes the tapped
 * view on, so the activity tells the views apart by id. unbind() clears the target, removes every
 * listener and drops the view references, and throws if called a second time.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalShareDetailThreeActivity_ViewBinding implements Unbinder {
  public MedicalShareDetailThreeActivity target;

  /**
   * Check the constructor for the id each of these fields holds; viewActionLeft, for example,
   * holds R.id.iv_add_hint and viewDoAction holds R.id.iv_send_yx.
   */
  public View viewIvBack;

  public View viewTvOption;

  public View viewTvDetailShow;

  public View viewIvAddAgain;

  public View viewActionLeft;

  public View viewActionRight;

  public View viewIvPhoneCall;

  public View viewIvSendSms;

  public View viewDoAction;

  public View viewTvJoinTest;

  public View viewTvMoreMenu;

  /**
   * Binds against the activity's decor view, so the whole window is searched; the content view
   * must already be set, or the first required lookup fails.
   */
  @UiThread
  public MedicalShareDetailThreeActivity_ViewBinding(MedicalShareDetailThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalShareDetailThreeActivity_ViewBinding(final MedicalShareDetailThreeActivity target,
      View source) {
    // This field only tells unbind() whether it has already run. The listeners capture the constructor
    // parameter, not this field, so clearing it does not detach them.
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is not found under source, so a
    // layout without any of these views fails at bind time rather than at click time; the
    // description string only feeds that message.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cp_share, "method 'onClick'");
    viewTvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_show, "method 'onClick'");
    viewTvDetailShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_again, "method 'onClick'");
    viewIvAddAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_hint, "method 'onClick'");
    viewActionLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_add, "method 'onClick'");
    viewActionRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_call, "method 'onClick'");
    viewIvPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_sms, "method 'onClick'");
    viewIvSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_yx, "method 'onClick'");
    viewDoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_test, "method 'onClick'");
    viewTvJoinTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_menu, "method 'onClick'");
    viewTvMoreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null just below, so a second call lands here and throws, which makes
    // unbind() single-use.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each listener is removed before its field is nulled, because the field is the only handle
    // left to the view; the views then no longer hold listeners that reach the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOption.setOnClickListener(null);
    viewTvOption = null;
    viewTvDetailShow.setOnClickListener(null);
    viewTvDetailShow = null;
    viewIvAddAgain.setOnClickListener(null);
    viewIvAddAgain = null;
    viewActionLeft.setOnClickListener(null);
    viewActionLeft = null;
    viewActionRight.setOnClickListener(null);
    viewActionRight = null;
    viewIvPhoneCall.setOnClickListener(null);
    viewIvPhoneCall = null;
    viewIvSendSms.setOnClickListener(null);
    viewIvSendSms = null;
    viewDoAction.setOnClickListener(null);
    viewDoAction = null;
    viewTvJoinTest.setOnClickListener(null);
    viewTvJoinTest = null;
    viewTvMoreMenu.setOnClickListener(null);
    viewTvMoreMenu = null;
  }
}
