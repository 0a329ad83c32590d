/*
 * Binds AddHospitalActivity's views by id and casts each to its declared type. It attaches
 * debouncing click listeners to the back button, the region row and the submit button, each of
 * which calls the activity's onClick. A missing id or a wrong type throws while binding. unbind
 * runs once: it nulls the target's fields, then removes and drops the three listeners.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class AddHospitalActivity_ViewBinding implements Unbinder {
  public AddHospitalActivity target;

  public View ivBackView;

  public View ctrlProCityView;

  public View btnSubmitView;

  @UiThread
  public AddHospitalActivity_ViewBinding(AddHospitalActivity target) {
    // Takes the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHospitalActivity_ViewBinding(final AddHospitalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four views are only read or relabelled by the activity, so they get a field and no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etHospName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_hosp_name, "field 'etHospName'", AppCompatEditText.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
    // The whole region row, not the text inside it, is the click target, so tapping anywhere on
    // the row opens the picker.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_pro_city, "field 'ctrlProCity' and method 'onClick'");
    target.ctrlProCity = Utils.castView(view, com.gartero.chat.R.id.ctrl_pro_city, "field 'ctrlProCity'", ConstraintLayout.class);
    ctrlProCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    AddHospitalActivity target = this.target;
    // Clearing target first means any later unbind call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etHospName = null;
    target.tvProvinceCity = null;
    target.tvNameTag = null;
    target.ctrlProCity = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from calling back into the activity after it is
    // unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctrlProCityView.setOnClickListener(null);
    ctrlProCityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
