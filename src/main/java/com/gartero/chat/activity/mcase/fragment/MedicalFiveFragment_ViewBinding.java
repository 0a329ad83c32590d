/*
 * Binds MedicalFiveFragment's view fields to the views under a root view by id. It sends clicks on
 * six of those views to the fragment's single onClick through debouncing listeners. The
 * constructor needs the inflated layout, because every lookup is required and throws if an id is
 * missing or has the wrong type. unbind may run only once. It nulls the fragment's view fields and
 * removes every click listener it set.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.utils.MyRadioGroup;

public class MedicalFiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  public MedicalFiveFragment target;

  /**
   * Each click target is kept so that unbind can remove its listener.
   */
  public View viewSelectRelation;

  public View viewReQuestion;

  public View viewRePart;

  public View viewCtrlLabels;

  public View viewContactToggle;

  public View viewReCenter;

  /**
   * Looks up each view under source. The description string names the field or method and is used
   * in the error when a lookup fails.
   */
  @UiThread
  public MedicalFiveFragment_ViewBinding(final MedicalFiveFragment target, View source) {
    this.target = target;

    // Reused for the views that need both a typed field and a click listener.
    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_none_selected = Utils.findRequiredViewAsType(source, R.id.tv_none_selected, "field 'tv_none_selected'", TextView.class);
    target.lv_idea_label = Utils.findRequiredViewAsType(source, R.id.lv_idea_label, "field 'lv_idea_label'", LabelsView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'imageView'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", ConstraintLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", MyRadioGroup.class);
    target.rb_center = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rb_center'", RadioButton.class);
    target.rbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'rbShare'", RadioButton.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    target.rbQuestion = Utils.findRequiredViewAsType(source, R.id.rb_questions, "field 'rbQuestion'", RadioButton.class);
    target.rbPart = Utils.findRequiredViewAsType(source, R.id.rb_part, "field 'rbPart'", RadioButton.class);
    target.rb_mdt = Utils.findRequiredViewAsType(source, R.id.rb_mdt, "field 'rb_mdt'", RadioButton.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    // select_relation is fetched as a plain View first, then cast to TextView, so the same view
    // gets a listener too.
    view = Utils.findRequiredView(source, R.id.select_relation, "field 'select_relation' and method 'onClick'");
    target.select_relation = Utils.castView(view, R.id.select_relation, "field 'select_relation'", TextView.class);
    viewSelectRelation = view;
    // The debouncing listener suppresses quick repeat clicks, so one tap cannot start the same
    // request or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_contact_unit = Utils.findRequiredViewAsType(source, R.id.et_contact_unit, "field 'et_contact_unit'", EditText.class);
    target.et_contact_post = Utils.findRequiredViewAsType(source, R.id.et_contact_post, "field 'et_contact_post'", EditText.class);
    target.et_contact_address = Utils.findRequiredViewAsType(source, R.id.et_contact_address, "field 'et_contact_address'", EditText.class);
    // re_question opens the question screen via onClick, and the fragment also turns off its
    // clickability in part mode.
    view = Utils.findRequiredView(source, R.id.re_question, "field 're_question' and method 'onClick'");
    target.re_question = Utils.castView(view, R.id.re_question, "field 're_question'", RelativeLayout.class);
    viewReQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // re_part opens part selection. It is made unclickable in initView when the host flag is "2".
    view = Utils.findRequiredView(source, R.id.re_part, "field 're_part' and method 'onClick'");
    target.re_part = Utils.castView(view, R.id.re_part, "field 're_part'", RelativeLayout.class);
    viewRePart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are only bound to fields; they get no listener.
    target.switch_one = Utils.findRequiredViewAsType(source, R.id.switch_one, "field 'switch_one'", Switch.class);
    target.tv_already_active = Utils.findRequiredViewAsType(source, R.id.tv_already_active, "field 'tv_already_active'", TextView.class);
    // ctrl_labels, bottom_bar and re_center have no field in the fragment. They are kept here only
    // so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ctrl_labels, "method 'onClick'");
    viewCtrlLabels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottom_bar toggles the contact section in onClick.
    view = Utils.findRequiredView(source, R.id.bottom_bar, "method 'onClick'");
    viewContactToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // re_center opens center selection, whose result arrives under request code 2001.
    view = Utils.findRequiredView(source, R.id.re_center, "method 'onClick'");
    viewReCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run on the same binding only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedicalFiveFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above also catches a call made
    // partway through.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment holds no views after
    // unbinding. Code that uses these fields later will see null.
    target.et_name = null;
    target.tv_none_selected = null;
    target.lv_idea_label = null;
    target.imageView = null;
    target.contact = null;
    target.radioGroup = null;
    target.rb_center = null;
    target.rbShare = null;
    target.rbPrivate = null;
    target.rbQuestion = null;
    target.rbPart = null;
    target.rb_mdt = null;
    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.select_relation = null;
    target.et_contact_unit = null;
    target.et_contact_post = null;
    target.et_contact_address = null;
    target.re_question = null;
    target.re_part = null;
    target.switch_one = null;
    target.tv_already_active = null;

    // Uses the stored views to detach all six listeners, then drops the references.
    viewSelectRelation.setOnClickListener(null);
    viewSelectRelation = null;
    viewReQuestion.setOnClickListener(null);
    viewReQuestion = null;
    viewRePart.setOnClickListener(null);
    viewRePart = null;
    viewCtrlLabels.setOnClickListener(null);
    viewCtrlLabels = null;
    viewContactToggle.setOnClickListener(null);
    viewContactToggle = null;
    viewReCenter.setOnClickListener(null);
    viewReCenter = null;
  }
}
