/*
 * Binds ten views of PrivacySettingsActivity to its fields and routes clicks on the back button
 * and the no-attention and blacklist rows to its onClick(View) through ButterKnife; unbind clears
 * the fields and listeners. A view that is both a field and a click target is found once with
 * findRequiredView, type-checked with castView and kept here, so unbind can still reach it after
 * the activity's fields are nulled.
 */
package com.gartero.chat.activity.my.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  public PrivacySettingsActivity target;

  public View backView;

  public View noAttentionView;

  public View blackListView;

  @UiThread
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title is taken from the app's R class, as are all the other ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    // A plain View field needs no type cast, so findRequiredView is used instead of the typed
    // lookup.
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.title_bottom_divider, "field 'titleBottomDivider'");
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_no_attention, "field 'tvNoAttention' and method 'onClick'");
    target.tvNoAttention = Utils.castView(view, com.gartero.chat.R.id.tv_no_attention, "field 'tvNoAttention'", TextView.class);
    noAttentionView = view;
    // Like the back button, this row's clicks pass through a debouncing listener that ignores a
    // click following another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_black_list, "field 'tvBlackList' and method 'onClick'");
    target.tvBlackList = Utils.castView(view, com.gartero.chat.R.id.tv_black_list, "field 'tvBlackList'", TextView.class);
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, com.gartero.chat.R.id.v_line, "field 'vLine'");
    // scAllow gets no click wiring here; the activity sets its change listener in initView2.
    target.scAllow = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.sc_allow, "field 'scAllow'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    // A second unbind throws, since target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity no longer holds its
    // views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.titleBottomDivider = null;
    target.ctrlTitle = null;
    target.tvNoAttention = null;
    target.tvBlackList = null;
    target.vLine = null;
    target.scAllow = null;

    // The three kept click views are held here, not through the activity's fields, so their
    // listeners are removed through these references.
    backView.setOnClickListener(null);
    backView = null;
    noAttentionView.setOnClickListener(null);
    noAttentionView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
  }
}
