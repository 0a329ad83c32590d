/*
 * Connects the real-name screen's two edit fields, tip text, next button and icons to the fields
 * of an AuthRealnameActivity. Clicks on back, next and the right icon are routed to its onClick.
 * The constructor binds the views, and unbind() clears the fields and removes the three listeners
 * it attached; it may be called only once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthRealnameActivity_ViewBinding implements Unbinder {
  public AuthRealnameActivity target;

  public View iv_rightView;

  public View btn_nextView;

  public View ivBackView;

  @UiThread
  public AuthRealnameActivity_ViewBinding(AuthRealnameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRealnameActivity_ViewBinding(final AuthRealnameActivity target, View source) {
    this.target = target;

    View view;
    // The edit fields are cast to AppCompatEditText, which must match the view type used in the
    // layout.
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", AppCompatEditText.class);
    // tv_tip and the other ids are resolved from the app's R class.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // iv_right is both assigned to a field and kept in iv_rightView so that its listener can be
    // removed in unbind().
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    iv_rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, com.gartero.chat.R.id.btn_next, "field 'btn_next'", Button.class);
    btn_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back is bound only as a click source. The activity has no field for it, so only
    // ivBackView keeps it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    AuthRealnameActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind() can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etId = null;
    target.tv_tip = null;
    target.iv_right = null;
    target.btn_next = null;

    // Removing the listeners drops their captured reference to the activity from these views.
    iv_rightView.setOnClickListener(null);
    iv_rightView = null;
    btn_nextView.setOnClickListener(null);
    btn_nextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
