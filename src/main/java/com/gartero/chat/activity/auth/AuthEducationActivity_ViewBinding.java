/*
 * Connects the views of AuthEducationActivity's layout to its fields and click handler, and unbind
 * undoes that. The constructor looks each id up under the given root and casts it to the field's
 * type. Seven views (back, the four rows, save and delete) also get a debouncing listener that
 * forwards to the activity's onClick, which then switches on the view id. Those seven views are
 * also kept in this object's fields, so unbind can detach their listeners after clearing the
 * activity's view fields.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthEducationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public AuthEducationActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  public View viewIvBack;

  public View viewCtrlSchoolLevel;

  public View viewCtrlSchool;

  public View viewCtrlPeriod;

  public View viewCtrlSubject;

  public View viewBtnSave;

  public View viewTvDel;

  @UiThread
  public AuthEducationActivity_ViewBinding(AuthEducationActivity target) {
    // The decor view is the root, so every id below must exist in the activity's window, or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthEducationActivity_ViewBinding(final AuthEducationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with this text naming
    // the field and method.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the view's type and throws if it is not an ImageView, with the field name in
    // the message.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so one tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title is resolved through the app's R. The other ids are qualified with the
    // app's R in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that are only shown and never clicked are found and cast in one step, and get no
    // listener.
    target.tvSchoolLevel = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_school_level, "field 'tvSchoolLevel'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_school_level, "field 'ctrlSchoolLevel' and method 'onClick'");
    target.ctrlSchoolLevel = Utils.castView(view, com.gartero.chat.R.id.ctrl_school_level, "field 'ctrlSchoolLevel'", ConstraintLayout.class);
    viewCtrlSchoolLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_school, "field 'ctrlSchool' and method 'onClick'");
    target.ctrlSchool = Utils.castView(view, com.gartero.chat.R.id.ctrl_school, "field 'ctrlSchool'", ConstraintLayout.class);
    viewCtrlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeriod = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvPeriodEnd = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_period_end, "field 'tvPeriodEnd'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_period, "field 'ctrlPeriod' and method 'onClick'");
    target.ctrlPeriod = Utils.castView(view, com.gartero.chat.R.id.ctrl_period, "field 'ctrlPeriod'", ConstraintLayout.class);
    viewCtrlPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_subject, "field 'ctrlSubject' and method 'onClick'");
    target.ctrlSubject = Utils.castView(view, com.gartero.chat.R.id.ctrl_subject, "field 'ctrlSubject'", ConstraintLayout.class);
    viewCtrlSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, com.gartero.chat.R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, com.gartero.chat.R.id.tv_del, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthEducationActivity target = this.target;
    // unbind may run once. A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity, so the views cannot be reached
    // through it after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSchoolLevel = null;
    target.ctrlSchoolLevel = null;
    target.tvSchool = null;
    target.ctrlSchool = null;
    target.tvPeriod = null;
    target.tvPeriodEnd = null;
    target.tvSubject = null;
    target.ctrlPeriod = null;
    target.ctrlSubject = null;
    target.btnSave = null;
    target.tvDel = null;

    // Each listener is removed before its field is cleared, so the views stop holding a reference
    // to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCtrlSchoolLevel.setOnClickListener(null);
    viewCtrlSchoolLevel = null;
    viewCtrlSchool.setOnClickListener(null);
    viewCtrlSchool = null;
    viewCtrlPeriod.setOnClickListener(null);
    viewCtrlPeriod = null;
    viewCtrlSubject.setOnClickListener(null);
    viewCtrlSubject = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
