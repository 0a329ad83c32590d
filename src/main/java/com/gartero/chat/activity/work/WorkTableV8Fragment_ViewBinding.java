/*
 * Binds WorkTableV8Fragment in two ways: it assigns view references into the fragment's own
 * fields, and it attaches debounced click listeners that forward to the fragment's onClick(View).
 * Some views get both, found once and then cast to the field's type; others are fields only,
 * either optional or required, and others again are click-only. unbind runs once, clearing every
 * fragment field it set and then every listener. Because it is marked @CallSuper, subclasses that
 * override it must call it. Unlike the other bindings here, the class is not final.
 */
package com.gartero.chat.activity.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkTableV8Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind reads it into a local first because it still has to reach the
   * fragment after clearing this field.
   */
  public WorkTableV8Fragment target;

  /**
   * clickView2 to clickView14 keep the views whose listeners unbind removes. There are thirteen of
   * them, matching the thirteen listeners set below.
   */
  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  public View clickView9;

  public View clickView10;

  public View clickView11;

  public View clickView12;

  public View clickView13;

  public View clickView14;

  @UiThread
  public WorkTableV8Fragment_ViewBinding(final WorkTableV8Fragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one findRequiredView call serves both:
    // the view is cast into the field and then gets the listener. A missing id throws
    // IllegalStateException whose message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.iv_scanning, "field 'ivScanning' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not an ImageView, so the view
    // with iv_scanning in the layout must have a matching type.
    target.ivScanning = Utils.castView(view, R.id.iv_scanning, "field 'ivScanning'", ImageView.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // The avatar field is typed as the app's CircleImageView, so the view with iv_avatar must be
    // that class or a subclass; otherwise the cast fails when the binding is built.
    target.ivAvatar = Utils.castView(view, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // An optional lookup leaves its field null when the id is absent from source. Fragment code
    // therefore has to null-check tvName, tvOrg, tvDept and the other optional fields before using
    // them.
    target.tvName = Utils.findOptionalViewAsType(source, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_v, "field 'ivV' and method 'onClick'");
    target.ivV = Utils.castView(view, R.id.iv_v, "field 'ivV'", ImageView.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrg = Utils.findOptionalViewAsType(source, com.gartero.chat.R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvDept = Utils.findOptionalViewAsType(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_personal_home_page, "field 'tvToPersonalHomePage' and method 'onClick'");
    target.tvToPersonalHomePage = Utils.castView(view, R.id.tv_to_personal_home_page, "field 'tvToPersonalHomePage'", TextView.class);
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar_tip, "field 'ivAvatarTip' and method 'onClick'");
    target.ivAvatarTip = Utils.castView(view, R.id.iv_avatar_tip, "field 'ivAvatarTip'", ImageView.class);
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_point, "field 'ivGetPoint' and method 'onClick'");
    target.ivGetPoint = Utils.castView(view, R.id.iv_get_point, "field 'ivGetPoint'", ImageView.class);
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rv_my_fun, swipeRefreshLayout and rv_patient_common are optional too, so a layout without
    // these lists or the refresh container still binds.
    target.rv_my_fun = Utils.findOptionalViewAsType(source, R.id.rv_my_fun, "field 'rv_my_fun'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv_patient_common = Utils.findOptionalViewAsType(source, R.id.rv_patient_common, "field 'rv_patient_common'", RecyclerView.class);
    // viewBar and v_home are required but stored as plain View, so only their presence is checked,
    // not their type.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.v_home = Utils.findRequiredView(source, R.id.v_home, "field 'v_home'");
    target.tv_receive_num = Utils.findOptionalViewAsType(source, R.id.tv_receive_num, "field 'tv_receive_num'", TextView.class);
    target.tvReceiveNumTag = Utils.findOptionalViewAsType(source, R.id.tv_receive_num_tag, "field 'tvReceiveNumTag'", TextView.class);
    target.tv_identity_tag = Utils.findOptionalViewAsType(source, R.id.tv_identity_tag, "field 'tv_identity_tag'", TextView.class);
    // tv_do_auth is the last view that is both a field and a click target. The lookups after it
    // register clicks only and set no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_do_auth, "field 'tv_do_auth' and method 'onClick'");
    target.tv_do_auth = Utils.castView(view, R.id.tv_do_auth, "field 'tv_do_auth'", TextView.class);
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six click-only views must exist in the layout even though the fragment keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_ilink_qr, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serve_data, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_menu, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_center, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onClick'");
    clickView14 = view;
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
    // Copied to a local because this.target is nulled before the fragment's fields are cleared
    // through it.
    WorkTableV8Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means a later unbind hits the check above, even if clearing below
    // throws.
    this.target = null;

    // Every field set in the constructor is reset, required and optional alike, so the fragment
    // holds none of these views after unbind. The clickView fields are separate and are handled
    // next.
    target.ivScanning = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivV = null;
    target.tvOrg = null;
    target.tvDept = null;
    target.tvToPersonalHomePage = null;
    target.ivAvatarTip = null;
    target.ivGetPoint = null;
    target.rv_my_fun = null;
    target.swipeRefreshLayout = null;
    target.rv_patient_common = null;
    target.viewBar = null;
    target.v_home = null;
    target.tv_receive_num = null;
    target.tvReceiveNumTag = null;
    target.tv_identity_tag = null;
    target.tv_do_auth = null;

    // Removing the listeners is still needed after the fields are cleared. Each listener captured
    // the final target and would otherwise keep the fragment reachable from its view.
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
  }
}
