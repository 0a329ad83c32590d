/*
 * Binds the views of AuthDetailForCommonActivity's layout to its fields and routes clicks on four
 * views to its onClick, then undoes this in unbind. The constructor looks up each id under the
 * source view, which is the window's decor view by default, and casts it to the field's type. A
 * missing view or the wrong type makes the lookup throw. The clickable views are also kept in the
 * view-numbered fields so unbind can clear their listeners. unbind works only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.NoScrollGridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForCommonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  public AuthDetailForCommonActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  public View view2131363377;

  public View view2131366353;

  public View view2131362118;

  public View view2131363637;

  @UiThread
  public AuthDetailForCommonActivity_ViewBinding(AuthDetailForCommonActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForCommonActivity_ViewBinding(final AuthDetailForCommonActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131363377 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All four
    // listeners call the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHosp = Utils.findRequiredViewAsType(source, R.id.tv_hosp, "field 'tvHosp'", TextView.class);
    target.tvMediaTag = Utils.findRequiredViewAsType(source, R.id.tv_media_tag, "field 'tvMediaTag'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.gridMedia = Utils.findRequiredViewAsType(source, R.id.gridMedia, "field 'gridMedia'", NoScrollGridView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_opt, "field 'tvOpt' and method 'onClick'");
    target.tvOpt = Utils.castView(view, R.id.tv_opt, "field 'tvOpt'", TextView.class);
    view2131366353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvAuditOpinion = Utils.findRequiredViewAsType(source, R.id.tv_audit_opinion, "field 'tvAuditOpinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
    target.btnReedit = Utils.castView(view, R.id.btn_reedit, "field 'btnReedit'", Button.class);
    view2131362118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ctrlHealth = Utils.findRequiredViewAsType(source, R.id.ctrlHealth, "field 'ctrlHealth'", ConstraintLayout.class);
    target.tv_auth_label = Utils.findRequiredViewAsType(source, R.id.tv_auth_label, "field 'tv_auth_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthDetailForCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer refers to the views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAuthStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.tvHosp = null;
    target.tvMediaTag = null;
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

    // Each listener captures the target, so removing it stops the views from referring back to the
    // activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366353.setOnClickListener(null);
    view2131366353 = null;
    view2131362118.setOnClickListener(null);
    view2131362118 = null;
    view2131363637.setOnClickListener(null);
    view2131363637 = null;
  }
}
