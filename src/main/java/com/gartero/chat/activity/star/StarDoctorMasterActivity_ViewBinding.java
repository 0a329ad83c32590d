/*
 * Sends clicks from three views of StarDoctorMasterActivity to its shared onClick method: iv_back,
 * tv_rule_desc and tv_my_income. Each view is required, and they are found in that order from the
 * root. unbind clears all three and guards against a repeat call.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StarDoctorMasterActivity_ViewBinding implements Unbinder {
  public StarDoctorMasterActivity target;

  public View ivMenu;

  public View tvRuleDesc;

  public View tvMyIncome;

  @UiThread
  public StarDoctorMasterActivity_ViewBinding(StarDoctorMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDoctorMasterActivity_ViewBinding(final StarDoctorMasterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing tv_rule_desc throws here, after iv_back has already been given its listener.
    view = Utils.findRequiredView(source, R.id.tv_rule_desc, "method 'onClick'");
    tvRuleDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_income, "method 'onClick'");
    tvMyIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StarDoctorMasterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Listeners are removed before the fields are nulled, because the field is the only handle to
    // the view once it is cleared.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    tvRuleDesc.setOnClickListener(null);
    tvRuleDesc = null;
    tvMyIncome.setOnClickListener(null);
    tvMyIncome = null;
  }
}
