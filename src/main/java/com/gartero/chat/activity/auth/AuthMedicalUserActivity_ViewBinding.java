/*
 * Connects the views of the medical-user authentication screen to the fields of the
 * AuthMedicalUserActivity it is given. It also routes every clickable row, button and icon to that
 * activity's single onClick(View) method. The constructor looks up each required view by id in a
 * source view and casts it to the field's type. It stores the views that got a click listener so
 * that unbind() can detach those listeners later and drop every reference to the activity. One
 * binding serves one activity instance, and unbind() may run only once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthMedicalUserActivity_ViewBinding implements Unbinder {
  public AuthMedicalUserActivity target;

  /**
   * Each *View field holds the view that received a click listener. unbind() uses it to remove
   * that listener. Views bound without a click handler, such as tvTitle or line2, get no such
   * field here.
   */
  public View ivBackView;

  public View ctrlHospView;

  public View ctrlMajorView;

  public View ctrlDeptView;

  public View ctrlTitleView;

  public View ctrlJobView;

  public View btnNextView;

  public View tvSwitchProfView;

  public View ctrlLabelView;

  public View ivRightView;

  @UiThread
  public AuthMedicalUserActivity_ViewBinding(AuthMedicalUserActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMedicalUserActivity_ViewBinding(final AuthMedicalUserActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws an IllegalStateException when the id is missing from
    // the source. The quoted description becomes part of that message, which names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ivBack, "field 'ivBack' and method 'onClick'");
    // castView fails if the view found for ivBack is not an ImageView, so the layout and the field
    // type must agree.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the final target. It debounces rapid repeated clicks before calling
    // onClick, which must tell the clicked views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from the app's R class. The layout must still contain a view
    // with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMedicalTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_medical_title, "field 'tvMedicalTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", EditText.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    // The hospital, major, department, title and job rows all follow one pattern: bind the
    // ConstraintLayout, keep it for unbind, and send clicks to the same onClick.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_hosp, "field 'ctrlHosp' and method 'onClick'");
    target.ctrlHosp = Utils.castView(view, com.gartero.chat.R.id.ctrl_hosp, "field 'ctrlHosp'", ConstraintLayout.class);
    ctrlHospView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_major, "field 'ctrlMajor' and method 'onClick'");
    target.ctrlMajor = Utils.castView(view, com.gartero.chat.R.id.ctrl_major, "field 'ctrlMajor'", ConstraintLayout.class);
    ctrlMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_dept is taken from the app's R class.
    target.tvDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_dept, "field 'ctrlDept' and method 'onClick'");
    target.ctrlDept = Utils.castView(view, com.gartero.chat.R.id.ctrl_dept, "field 'ctrlDept'", ConstraintLayout.class);
    ctrlDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle' and method 'onClick'");
    target.ctrlTitle = Utils.castView(view, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    ctrlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in order and are independent of each other. If one throws, the constructor stops
    // there, and the fields assigned before it stay set on target.
    target.tvJob = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob' and method 'onClick'");
    target.ctrlJob = Utils.castView(view, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob'", ConstraintLayout.class);
    ctrlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMajor = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_major, "field 'tvMajor'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, com.gartero.chat.R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_switch_prof, "field 'tvSwitchProf' and method 'onClick'");
    target.tvSwitchProf = Utils.castView(view, com.gartero.chat.R.id.tv_switch_prof, "field 'tvSwitchProf'", TextView.class);
    tvSwitchProfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
    target.tvNameTag2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag_2, "field 'tvNameTag2'", TextView.class);
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    // line2 and line3 are kept as plain View with no cast, so any view type with those ids is
    // accepted.
    target.line2 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_3, "field 'line3'");
    target.tv_medical_label = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_medical_label, "field 'tv_medical_label'", TextView.class);
    // ctrl_label is bound both as a field and as a click source, like the other rows above.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label' and method 'onClick'");
    target.ctrl_label = Utils.castView(view, com.gartero.chat.R.id.ctrl_label, "field 'ctrl_label'", ConstraintLayout.class);
    ctrlLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_star_1 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_1, "field 'tv_star_1'", TextView.class);
    target.tv_star_2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_2, "field 'tv_star_2'", TextView.class);
    // iv_right is the last clickable view bound; its listener is detached last in unbind().
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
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
    AuthMedicalUserActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails fast even if the steps below run into
    // trouble.
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMedicalTitle = null;
    target.etName = null;
    target.etId = null;
    target.tvHospital = null;
    target.ctrlHosp = null;
    target.ctrlMajor = null;
    target.tvDept = null;
    target.ctrlDept = null;
    target.ctrlTitle = null;
    target.tvJob = null;
    target.ctrlJob = null;
    target.tvMajor = null;
    target.btnNext = null;
    target.tvSwitchProf = null;
    target.tvNameTag = null;
    target.tvNameTag2 = null;
    target.tv_tip_1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tv_medical_label = null;
    target.ctrl_label = null;
    target.tv_star_1 = null;
    target.tv_star_2 = null;
    target.iv_right = null;

    // Each anonymous listener holds the activity. Removing the listeners and dropping the stored
    // views breaks that link from the view tree back to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctrlHospView.setOnClickListener(null);
    ctrlHospView = null;
    ctrlMajorView.setOnClickListener(null);
    ctrlMajorView = null;
    ctrlDeptView.setOnClickListener(null);
    ctrlDeptView = null;
    ctrlTitleView.setOnClickListener(null);
    ctrlTitleView = null;
    ctrlJobView.setOnClickListener(null);
    ctrlJobView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSwitchProfView.setOnClickListener(null);
    tvSwitchProfView = null;
    ctrlLabelView.setOnClickListener(null);
    ctrlLabelView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
