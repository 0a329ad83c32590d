/*
 * Connects FriendSettingActivity's fields and click handler to its layout views. The title, star
 * switch and delete button are stored on the activity. The delete button, back, remark, permission
 * and report views each get a debounced listener that calls onViewClicked, which switches on the
 * view ID. The binder keeps its own reference to each clicked view so unbind can detach the
 * listeners after clearing the activity's fields.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class FriendSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  public FriendSettingActivity target;

  /**
   * btnLeft is both an activity field and a click target, so it is looked up once and reused for
   * the cast and the listener.
   */
  public View btnLeftView;

  public View backView;

  public View remarkView;

  public View permissionView;

  public View reportView;

  @UiThread
  public FriendSettingActivity_ViewBinding(FriendSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSettingActivity_ViewBinding(FriendSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The switch gets no listener here; initView2 attaches its checked-change listener.
    target.switchOne = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.switchOne, "field 'switchOne'", SwitchCompat.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, com.gartero.chat.R.id.btnLeft, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tvBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_set_remark, "method 'onViewClicked'");
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_set_permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSettingActivity target = this.target;
    // Throws IllegalStateException if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchOne = null;
    target.btnLeft = null;

    // Detaching the listeners drops their hold on the activity, which they reach through target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    backView.setOnClickListener(null);
    backView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
