/*
 * Connects LoginByAccountActivity to its layout. The constructor looks up each needed view by id,
 * stores most of them in the activity's fields, and sends clicks on five views to the activity's
 * single onClick. Clickable views are also kept in this object so unbind can remove their
 * listeners. unbind then clears every field again and may run only once. The activity's content
 * view must exist before this object is created.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
  public LoginByAccountActivity target;

  /**
   * References kept for unbind. ivCloseView is the only way to reach iv_close, since the activity
   * has no field for it.
   */
  public View btnLoginView;

  public View tvLoginBySmsCodeView;

  public View tvForgotPsdView;

  public View tvCountryCodeView;

  public View ivCloseView;

  /**
   * Uses the window's decor view as the root for lookups, so setContentView must already have been
   * called.
   */
  @UiThread
  public LoginByAccountActivity_ViewBinding(LoginByAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.cbPsdShow = Utils.findRequiredViewAsType(source, R.id.cb_psd_show, "field 'cbPsdShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener drops quick repeated taps, so a double tap on login normally reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_sms_code, "field 'tvLoginBySmsCode' and method 'onClick'");
    target.tvLoginBySmsCode = Utils.castView(view, R.id.tv_login_by_sms_code, "field 'tvLoginBySmsCode'", TextView.class);
    tvLoginBySmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_psd, "field 'tvForgotPsd' and method 'onClick'");
    target.tvForgotPsd = Utils.castView(view, R.id.tv_forgot_psd, "field 'tvForgotPsd'", TextView.class);
    tvForgotPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", CheckBox.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    // iv_close is bound only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    LoginByAccountActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.etPhone = null;
    target.etPassword = null;
    target.cbPsdShow = null;
    target.btnLogin = null;
    target.tvLoginBySmsCode = null;
    target.tvForgotPsd = null;
    target.tvCountryCode = null;
    target.tvProtocol = null;
    target.iv_tip = null;

    // Removing the listeners breaks the link from each view back to the activity through the click
    // handler.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginBySmsCodeView.setOnClickListener(null);
    tvLoginBySmsCodeView = null;
    tvForgotPsdView.setOnClickListener(null);
    tvForgotPsdView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
