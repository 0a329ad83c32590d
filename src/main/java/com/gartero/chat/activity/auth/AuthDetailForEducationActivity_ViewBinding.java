/*
 * Connects an AuthDetailForEducationActivity to its layout. The constructor finds each required
 * view by id under a root view and assigns it to the activity's matching field. Clicks on the back
 * and reedit views are routed to the activity's onClick through debouncing listeners. unbind
 * reverses this once, nulling every field and removing both listeners, and calling it again
 * throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthDetailForEducationActivity_ViewBinding implements Unbinder {
  public AuthDetailForEducationActivity target;

  /**
   * References to the two clickable views, held so unbind can detach their listeners.
   */
  public View backView;

  public View reeditView;

  @UiThread
  public AuthDetailForEducationActivity_ViewBinding(AuthDetailForEducationActivity target) {
    // Defaults the lookup root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForEducationActivity_ViewBinding(final AuthDetailForEducationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and it is used in the failure
    // message if the view is missing.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // Cast separately because the same untyped view is also needed for the listener below.
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing base class filters rapid repeat taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvFormal = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_formal, "field 'tvFormal'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvProf = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_prof, "field 'tvProf'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
    target.btnReedit = Utils.castView(view, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit'", Button.class);
    reeditView = view;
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
    AuthDetailForEducationActivity target = this.target;
    // A null target means unbind already ran; the field is cleared next so that this guard catches
    // any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAuthStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.tvFormal = null;
    target.tvSchool = null;
    target.tvProf = null;
    target.tvTime = null;
    target.tvSubmitTime = null;
    target.btnReedit = null;

    // Removing the listeners drops their captured reference to the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    reeditView.setOnClickListener(null);
    reeditView = null;
  }
}
