/*
 * Binds the views of the health-user auth detail screen onto fields of
 * AuthDetailForHealthUserActivity and sends clicks on four of them to its onClick method. The
 * constructor looks up each id under the source view, casts it and assigns it. It also keeps the
 * four clickable views in its own fields. unbind later nulls every assigned field and detaches
 * those four listeners. A binding is meant to be unbound once; a second call throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.widget.NoScrollGridView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForHealthUserActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a repeated unbind call is
   * detected.
   */
  public AuthDetailForHealthUserActivity target;

  /**
   * The clickable views are held here as well as on the target. The target's fields are nulled
   * first in unbind, so these are the handles used to remove the listeners.
   */
  public View viewBack;

  public View viewOpt;

  public View viewReedit;

  public View viewRight;

  @UiThread
  public AuthDetailForHealthUserActivity_ViewBinding(AuthDetailForHealthUserActivity target) {
    // The window's decor view is the search root, so every id only has to appear somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForHealthUserActivity_ViewBinding(final AuthDetailForHealthUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method in its message. A layout without iv_back therefore fails here at bind time, not on
    // first use.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the class. A view of another type fails with an exception that names
    // 'ivBack'.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All four
    // clickable views forward to the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle comes from the app's R class, like the other ids. A
    // layout change has to keep that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHosp = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hosp, "field 'tvHosp'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    // The grid is looked up under gv_media, so the layout must hold a NoScrollGridView with that
    // id.
    target.gridMedia = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.gv_media, "field 'gridMedia'", NoScrollGridView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_opt, "field 'tvOpt' and method 'onClick'");
    target.tvOpt = Utils.castView(view, com.gartero.chat.R.id.tv_opt, "field 'tvOpt'", TextView.class);
    viewOpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuditOpinion = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_audit_opinion, "field 'tvAuditOpinion'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
    target.btnReedit = Utils.castView(view, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit'", Button.class);
    viewReedit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must also contain a ConstraintLayout with id ctr_health, or binding fails here.
    target.ctrlHealth = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctr_health, "field 'ctrlHealth'", ConstraintLayout.class);
    target.tv_auth_label = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_label, "field 'tv_auth_label'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_status = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.img_status, "field 'img_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else. A second call
    // then throws "Bindings already cleared" instead of nulling everything twice.
    AuthDetailForHealthUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set stops the activity from referencing its views after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAuthStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.tvHosp = null;
    target.tvDept = null;
    target.tvJobTitle = null;
    target.gridMedia = null;
    target.tvSubmitTime = null;
    target.tvAuditTime = null;
    target.tvOpt = null;
    target.tvAuditOpinion = null;
    target.btnReedit = null;
    target.ctrlHealth = null;
    target.tv_auth_label = null;
    target.iv_right = null;
    target.img_status = null;

    // Each listener is detached before its reference is dropped. These fields are non-null here
    // because the constructor either assigned each one or threw.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpt.setOnClickListener(null);
    viewOpt = null;
    viewReedit.setOnClickListener(null);
    viewReedit = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
