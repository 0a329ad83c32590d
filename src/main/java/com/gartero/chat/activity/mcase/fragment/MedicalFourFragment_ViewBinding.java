/*
 * Binds MedicalFourFragment's view fields to the views found by id in its inflated layout, and
 * sends clicks on select_near and select_city to the fragment's onClick. The constructor looks up
 * each view with Utils.findRequiredView or findRequiredViewAsType, which throw if an id is absent
 * or the view has the wrong type. unbind nulls every field and removes both click listeners. The
 * constructor must run before the fragment touches any view field, and unbind may run only once.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton;

public class MedicalFourFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; a null value marks the binding as already
   * cleared.
   */
  public MedicalFourFragment target;

  /**
   * Kept separately because unbind nulls the fragment's select_near before it removes this view's
   * listener.
   */
  public View selectNearView;

  public View selectCityView;

  @UiThread
  public MedicalFourFragment_ViewBinding(final MedicalFourFragment target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", DrawableStartCenterRadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", DrawableStartCenterRadioButton.class);
    // The raw view is needed for the listener and the cast view for the field, so the lookup and
    // the cast are done in two steps.
    view = Utils.findRequiredView(source, R.id.select_near, "field 'select_near' and method 'onClick'");
    target.select_near = Utils.castView(view, R.id.select_near, "field 'select_near'", TextView.class);
    selectNearView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the fragment's
    // onClick, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_disease = Utils.findRequiredViewAsType(source, R.id.et_disease, "field 'et_disease'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_city, "field 'select_city' and method 'onClick'");
    target.select_city = Utils.castView(view, R.id.select_city, "field 'select_city'", TextView.class);
    selectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // This id comes from com.gartero.chat.R, matching the @BindView on the field.
    target.rv_recycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rv_recycle'", RecyclerView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", ConstraintLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tx_num = Utils.findRequiredViewAsType(source, R.id.tx_num, "field 'tx_num'", TextView.class);
    target.tx_count = Utils.findRequiredViewAsType(source, R.id.tx_count, "field 'tx_count'", TextView.class);
    target.tv_disease = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_disease, "field 'tv_disease'", TextView.class);
    // v5 and v8 are declared as plain View in the fragment, so no type cast is needed.
    target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
    target.tv_case = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tv_case'", TextView.class);
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.v8 = Utils.findRequiredView(source, R.id.v8, "field 'v8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalFourFragment target = this.target;
    // A second call throws here instead of clearing an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.et_name = null;
    target.et_mobile = null;
    target.rg_gender = null;
    target.rb_male = null;
    target.rb_female = null;
    target.select_near = null;
    target.et_disease = null;
    target.select_city = null;
    target.et_address = null;
    target.et_content = null;
    target.rv_recycle = null;
    target.contact = null;
    target.textView = null;
    target.tx_num = null;
    target.tx_count = null;
    target.tv_disease = null;
    target.v5 = null;
    target.tv_case = null;
    target.required = null;
    target.tv_hint = null;
    target.v8 = null;

    // The anonymous listeners capture the fragment; removing them stops the views from keeping it
    // reachable.
    selectNearView.setOnClickListener(null);
    selectNearView = null;
    selectCityView.setOnClickListener(null);
    selectCityView = null;
  }
}
