/*
 * Binds the views of the medical auth detail screen onto fields of AuthDetailForMedicalActivity.
 * Clicks on the back, option, re-edit and right icons are forwarded to its onClick. The
 * constructor finds and casts each id under the source view and keeps the four clickable views.
 * unbind uses those to detach the listeners after clearing every bound field. A binding can be
 * unbound once; a second call throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.widget.NoScrollGridView;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForMedicalActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is null after unbind, which marks the binding as cleared.
   */
  public AuthDetailForMedicalActivity target;

  /**
   * Each clickable view is held here for unbind. The target's field is nulled first, so these are
   * the handles left for removing the listeners.
   */
  public View viewBack;

  public View viewOpt;

  public View viewReedit;

  public View viewRight;

  @UiThread
  public AuthDetailForMedicalActivity_ViewBinding(AuthDetailForMedicalActivity target) {
    // The search covers the whole window's decor view, so the ids may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForMedicalActivity_ViewBinding(final AuthDetailForMedicalActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException at bind time, with the field and method named in
    // the message. castView fails the same way when the view has the wrong class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Debounced clicks go to onClick, which switches on the view id. It has a case for each of
    // these four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title id comes from the app's R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHosp = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_hosp, "field 'tvHosp'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    // The grid is found under grid_media and must be a NoScrollGridView.
    target.gridMedia = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.grid_media, "field 'gridMedia'", NoScrollGridView.class);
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
    // The target is read and cleared before any other work, so a repeated unbind throws instead of
    // touching fields that are already null.
    AuthDetailForMedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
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
    target.tv_auth_label = null;
    target.iv_right = null;
    target.img_status = null;

    // Each anonymous listener captures the target, so detaching it removes that reference from the
    // view.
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
