/*
 * Fills nine view fields of the wallet activity and attaches debouncing click listeners to six
 * views, each of which forwards to the activity's onClick. iv_back and btn_charge serve both as a
 * field and as a click target. unbind clears the activity's fields and then the listeners, and may
 * be called only once. Unlike the other bindings here, this class is not final and unbind is
 * marked @CallSuper, so a subclass that overrides it must call this version.
 */
package com.gartero.chat.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View v2131363377;

  public View vBtnCharge;

  public View vTvWithdrawal;

  public View v2131365956;

  public View vBtnWithdrawal;

  public View vTvAccountDetails;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws IllegalStateException if iv_back is not an ImageView, the type of the
    // activity's field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    v2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups only assign fields, and a missing id or a wrong widget class throws at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Uses plain findRequiredView because the field is typed View, so no cast is needed.
    target.titleBottomDivider = Utils.findRequiredView(source, R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.tvMySamll = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_my_samll, "field 'tvMySamll'", TextView.class);
    target.tvRmbTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_rmb_tag, "field 'tvRmbTag'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_charge, "field 'btnCharge' and method 'onClick'");
    target.btnCharge = Utils.castView(view, com.gartero.chat.R.id.btn_charge, "field 'btnCharge'", Button.class);
    vBtnCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_tip is read from the app's R class, matching the activity's @BindView.
    target.tvTip = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The remaining four views get only a listener, because the activity keeps no field for them
    // and reaches them only through this class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_withdrawal, "method 'onClick'");
    vTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_withdrawal, "method 'onClick'");
    vBtnWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onClick'");
    v2131365956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_account_details, "method 'onClick'");
    vTvAccountDetails = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    MyWalletActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBottomDivider = null;
    target.tvMySamll = null;
    target.tvRmbTag = null;
    target.tvAmount = null;
    target.btnCharge = null;
    target.tvTip = null;

    // Each listener holds the activity captured in the constructor, so removing it breaks the link
    // from the view back to the activity.
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
    vBtnCharge.setOnClickListener(null);
    vBtnCharge = null;
    vTvWithdrawal.setOnClickListener(null);
    vTvWithdrawal = null;
    vBtnWithdrawal.setOnClickListener(null);
    vBtnWithdrawal = null;
    v2131365956.setOnClickListener(null);
    v2131365956 = null;
    vTvAccountDetails.setOnClickListener(null);
    vTvAccountDetails = null;
  }
}
