/*
 * Binds ResetPasswordActivity to its layout for ButterKnife. The constructor looks up views by id,
 * stores them in the activity's fields, and routes clicks on the code, next, country and back
 * views to target.onClick through debouncing listeners. unbind reverses this by nulling the
 * activity's fields and detaching every listener. It may run only once, because a second call
 * throws.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners.
   */
  public View viewGetSmsCode;

  public View viewNext;

  public View viewCountryCode;

  public View viewBack;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that a required lookup raises when the
    // id is missing.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onClick'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    viewGetSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.btnNext = null;
    target.tvCountryCode = null;

    // Removing the listeners stops the views from reaching the activity through target.onClick.
    viewGetSmsCode.setOnClickListener(null);
    viewGetSmsCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
