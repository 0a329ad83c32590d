/*
 * Binds SetNewPasswordActivity's five view fields by id and routes clicks on btn_next and btn_back
 * to target.onClick through debouncing listeners. unbind nulls those fields and detaches both
 * listeners, and it throws if called a second time.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  public SetNewPasswordActivity target;

  /**
   * Holds btn_next, the same view stored as target.btnLogin.
   */
  public View viewLogin;

  public View viewBack;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    // Searches the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.cbPsdShow = Utils.findRequiredViewAsType(source, R.id.cb_psd_show, "field 'cbPsdShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_next, "field 'btnLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The country code and phone views are display-only: they are stored as fields with no click
    // listener.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // btn_back gets a listener but no field.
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
    SetNewPasswordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.cbPsdShow = null;
    target.btnLogin = null;
    target.tvCountryCode = null;
    target.tvPhone = null;

    // Only the two views with click listeners need detaching.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
