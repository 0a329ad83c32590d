/*
 * Connects an AuthDetailForCommonV2Activity to its layout. The constructor looks up each required
 * view by id under a root view and stores it in the activity's fields. Clicks on four views are
 * routed to the activity's onClick through debouncing listeners. The binding keeps its own
 * references to those four clickable views so unbind can later detach their listeners. unbind must
 * run at most once: it nulls the activity fields and the listeners, and a second call throws.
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

public class AuthDetailForCommonV2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is what marks the bindings as already cleared.
   */
  public AuthDetailForCommonV2Activity target;

  /**
   * Kept only so unbind can remove the click listener, which captures the activity.
   */
  public View reeditView;

  public View rightView;

  public View backView;

  public View optView;

  @UiThread
  public AuthDetailForCommonV2Activity_ViewBinding(AuthDetailForCommonV2Activity target) {
    // With no explicit root, every lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthDetailForCommonV2Activity_ViewBinding(final AuthDetailForCommonV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    // This view is both stored in a field and wired to onClick, so it is fetched untyped first and
    // then cast.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit' and method 'onClick'");
    target.btnReedit = Utils.castView(view, com.gartero.chat.R.id.btn_reedit, "field 'btnReedit'", Button.class);
    reeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    this.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_status = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.img_status, "field 'img_status'", ImageView.class);
    // The back and service views get only a click listener and no activity field, so only the
    // binding holds them.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    optView = view;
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
    AuthDetailForCommonV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call fails at the guard above rather than
    // touching views that were already nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvAuthStatus = null;
    target.tvName = null;
    target.tvId = null;
    target.tvSubmitTime = null;
    target.btnReedit = null;
    target.iv_right = null;
    target.img_status = null;

    // Each anonymous listener holds the final target, so removing it keeps the view from pinning
    // the unbound activity.
    reeditView.setOnClickListener(null);
    reeditView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    optView.setOnClickListener(null);
    optView = null;
  }
}
