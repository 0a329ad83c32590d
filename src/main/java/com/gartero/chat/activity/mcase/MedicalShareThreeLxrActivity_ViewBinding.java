/*
 * Routes taps on six views of MedicalShareThreeLxrActivity to the activity's onClick(View),
 * keeping each view in a field so unbind() can detach it. The constructor looks each view up under
 * a root, wraps the forwarding call in a debouncing listener and stores the view. unbind() may
 * then run once to clear the target and every listener.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalShareThreeLxrActivity_ViewBinding implements Unbinder {
  public MedicalShareThreeLxrActivity target;

  public View viewIvBack;

  public View viewIvPhoneCall;

  public View viewIvSendSms;

  public View viewDoAction;

  public View viewTvContactAdd;

  public View viewTvSave;

  /**
   * Uses the decor view as root, so the activity's content must be inflated before this runs.
   */
  @UiThread
  public MedicalShareThreeLxrActivity_ViewBinding(MedicalShareThreeLxrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalShareThreeLxrActivity_ViewBinding(final MedicalShareThreeLxrActivity target,
      View source) {
    // This field only serves as the cleared flag for unbind(). The listeners hold the constructor
    // parameter instead.
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw at bind time, before any later view is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // viewDoAction holds R.id.tv_contact_add_two and the next field holds R.id.tv_contact_add;
    // both forward to the same onClick, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_contact_add_two, "method 'onClick'");
    viewDoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_add, "method 'onClick'");
    viewTvContactAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTvSave is bound to R.id.iv_send_yx; match fields by the id in the lookup, not by name.
    view = Utils.findRequiredView(source, R.id.iv_send_yx, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is set to null right after this check.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Clearing each listener drops the view's captured reference to the activity before the field
    // itself is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPhoneCall.setOnClickListener(null);
    viewIvPhoneCall = null;
    viewIvSendSms.setOnClickListener(null);
    viewIvSendSms = null;
    viewDoAction.setOnClickListener(null);
    viewDoAction = null;
    viewTvContactAdd.setOnClickListener(null);
    viewTvContactAdd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
