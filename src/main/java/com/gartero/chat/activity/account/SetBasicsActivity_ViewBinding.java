/*
 * Wires seven clickable views of SetBasicsActivity to its single onClick handler through
 * debouncing listeners, without setting any field on the activity. Each view is kept so unbind can
 * detach its listener. unbind may run only once.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class SetBasicsActivity_ViewBinding implements Unbinder {
  public SetBasicsActivity target;

  /**
   * Holds btn_left.
   */
  public View viewBack;

  public View viewTackAvatar;

  /**
   * Holds ll_location.
   */
  public View viewNickname;

  /**
   * Holds ll_hometown.
   */
  public View viewBirthday;

  /**
   * Holds iv_back.
   */
  public View viewUpdateByPhone;

  public View viewSkip;

  /**
   * Holds iv_avatar. iv_tack_avatar is a separate view kept in viewTackAvatar.
   */
  public View viewAvatar;

  @UiThread
  public SetBasicsActivity_ViewBinding(SetBasicsActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBasicsActivity_ViewBinding(final SetBasicsActivity target, View source) {
    this.target = target;

    View view;
    // Every view here goes to target.onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_tack_avatar and iv_avatar are bound separately, though both reach the same handler.
    view = Utils.findRequiredView(source, R.id.iv_tack_avatar, "method 'onClick'");
    viewTackAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hometown, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewUpdateByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the app R. findRequiredView throws if
    // the inflated layout has no view with that id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "method 'onClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetBasicsActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven listeners are removed in the same order they were set.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTackAvatar.setOnClickListener(null);
    viewTackAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewUpdateByPhone.setOnClickListener(null);
    viewUpdateByPhone = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
  }
}
