/*
 * Sends clicks on seven views of LoginBySmsV2Activity's layout to its single onClick and assigns
 * no activity fields. Some stored names differ from the ids they hold: btnLoginView holds tv_next,
 * tvCountryCodeView holds tv_select_country, and ivOptionView holds tv_get_sms_code. unbind
 * removes all seven listeners and may run only once.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LoginBySmsV2Activity_ViewBinding implements Unbinder {
  public LoginBySmsV2Activity target;

  public View btnLoginView;

  public View tvLoginByPsdView;

  public View ivWechatView;

  public View ivQqView;

  public View tvCountryCodeView;

  public View ivCloseView;

  public View ivOptionView;

  /**
   * Looks views up from the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public LoginBySmsV2Activity_ViewBinding(LoginBySmsV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBySmsV2Activity_ViewBinding(final LoginBySmsV2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is not in the layout, so all seven views must exist
    // before binding succeeds.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_psd, "method 'onClick'");
    tvLoginByPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_country, "method 'onClick'");
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "method 'onClick'");
    ivOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBySmsV2Activity target = this.target;
    // target is cleared before the views, so calling unbind twice throws rather than detaching
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is set back to null so no view keeps a path to the activity after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginByPsdView.setOnClickListener(null);
    tvLoginByPsdView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
  }
}
