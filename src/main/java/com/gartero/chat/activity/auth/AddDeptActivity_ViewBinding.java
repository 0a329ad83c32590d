/*
 * Wires AddDeptActivity's views by id. Each field is found in the source view, cast to its
 * declared type and stored on the activity, and the back, hospital-name and submit views also get
 * listeners that forward to the activity's onClick. A missing id or a wrong view type throws while
 * the binding is being built. unbind undoes all of this once: it clears the target, nulls the
 * activity fields and removes the listeners.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class AddDeptActivity_ViewBinding implements Unbinder {
  /**
   * Needed by unbind to reach the activity; it becomes null after unbind, which marks the binding
   * as cleared.
   */
  public AddDeptActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  public View ivBackView;

  public View tvHospNameView;

  public View btnSubmitView;

  @UiThread
  public AddDeptActivity_ViewBinding(AddDeptActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeptActivity_ViewBinding(final AddDeptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvTitle needs no listener, so the lookup and the cast happen in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_hosp_name, "field 'tvHospName' and method 'onClick'");
    target.tvHospName = Utils.castView(view, com.gartero.chat.R.id.tv_hosp_name, "field 'tvHospName'", TextView.class);
    tvHospNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etDeptName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_dept_name, "field 'etDeptName'", EditText.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeptActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvHospName = null;
    target.etDeptName = null;
    target.btnSubmit = null;

    // The listeners are removed so the detached views no longer call into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHospNameView.setOnClickListener(null);
    tvHospNameView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
