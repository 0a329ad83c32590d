/*
 * Finds each view of AuthHealthUserActivity's layout by id and stores it in the activity's fields.
 * It routes clicks on six views to the activity's single onClick method through ButterKnife
 * debouncing listeners. The constructor must run once the layout is in place, because every lookup
 * is required and fails when an id is missing. The clickable views are also kept in this object,
 * so that unbind can detach their listeners after clearing the activity's fields. Calling unbind a
 * second time throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class AuthHealthUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  public AuthHealthUserActivity target;

  /**
   * Each clickable view is also held in its own field, because unbind nulls the activity's fields
   * first and still needs these references to detach the listeners.
   */
  public View viewIvBack;

  public View viewCtrlJob;

  public View viewBtnNext;

  public View viewCtrlLabel;

  public View viewIvRight;

  public View viewTvSwitchProf;

  @UiThread
  public AuthHealthUserActivity_ViewBinding(AuthHealthUserActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set.
    // findRequiredView throws IllegalStateException when an id is missing, and the description
    // text names the field in that error.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthHealthUserActivity_ViewBinding(final AuthHealthUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws if the view found at iv_back is not an ImageView; each typed lookup below
    // performs the same check for its own class.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a reset
    // posted after the current click runs, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title and tv_tip resolve through the app's R class, so the layout must use the id
    // declared there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", AppCompatEditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_company, "field 'etCompany'", AppCompatEditText.class);
    target.etDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_dept, "field 'etDept'", AppCompatEditText.class);
    // tv_job is bound as EditText rather than TextView, so the layout view with that id must be an
    // EditText or a subclass of it.
    target.tvJob = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job, "field 'tvJob'", EditText.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob' and method 'onClick'");
    target.ctrlJob = Utils.castView(view, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob'", ConstraintLayout.class);
    viewCtrlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, com.gartero.chat.R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
    target.tvNameTag2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag_2, "field 'tvNameTag2'", TextView.class);
    // The two divider-like views are bound as plain View, so no type cast is checked for them.
    target.line2 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_3, "field 'line3'");
    target.tv_tip = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_star_1 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_1, "field 'tv_star_1'", TextView.class);
    target.tv_star_2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_2, "field 'tv_star_2'", TextView.class);
    target.tv_star_3 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_3, "field 'tv_star_3'", TextView.class);
    target.tv_medical_label = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_medical_label, "field 'tv_medical_label'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label' and method 'onClick'");
    target.ctrl_label = Utils.castView(view, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label'", ConstraintLayout.class);
    viewCtrlLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_switch_prof gets a click listener but no activity field, so unbind only detaches its
    // listener and has no field to null.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_switch_prof, "method 'onClick'");
    viewTvSwitchProf = view;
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
    AuthHealthUserActivity target = this.target;
    // A second unbind throws instead of returning quietly, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbind
    // must not read them.
    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etId = null;
    target.etCompany = null;
    target.etDept = null;
    target.tvJob = null;
    target.ctrlJob = null;
    target.btnNext = null;
    target.tvNameTag = null;
    target.tvNameTag2 = null;
    target.line2 = null;
    target.line3 = null;
    target.tv_tip = null;
    target.tv_star_1 = null;
    target.tv_star_2 = null;
    target.tv_star_3 = null;
    target.tv_medical_label = null;
    target.ctrl_label = null;
    target.iv_right = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCtrlJob.setOnClickListener(null);
    viewCtrlJob = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewCtrlLabel.setOnClickListener(null);
    viewCtrlLabel = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvSwitchProf.setOnClickListener(null);
    viewTvSwitchProf = null;
  }
}
