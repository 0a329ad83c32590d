/*
 * Connects AuthRecordActivity's @BindView fields and its @OnClick handler to the views of an
 * inflated layout. The constructor looks up each id under the source view, checks its type and
 * stores it in the activity. For every clickable id it also attaches a debouncing listener that
 * forwards to target.onClick, and keeps that view in a field here. unbind clears the activity's
 * fields and detaches each stored listener; it may run only once, and a second call throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AuthRecordActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  public View ivBackView;
  public View tvIdAuthView;
  public View tvAddAuthView;
  public View llEducationParentView;
  public View tvAddEducationView;
  public View tvAddAssView;
  public View tvAddAssSecondView;
  public View tvAddAuthInView;
  public View tvAddEduInView;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * view tree.
   */
  @UiThread
  public AuthRecordActivity_ViewBinding(AuthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRecordActivity_ViewBinding(final AuthRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the app's R class, yet it must still exist in this activity's
    // layout or binding fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ctrlTitle = Utils.findRequiredViewAsType(source, R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_id_auth, "field 'tvIdAuth' and method 'onClick'");
    target.tvIdAuth = Utils.castView(view, R.id.tv_id_auth, "field 'tvIdAuth'", TextView.class);
    tvIdAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvEditAuth has no click binding, so it gets no listener and no stored view.
    target.tvEditAuth = Utils.findRequiredViewAsType(source, R.id.tv_edit_auth, "field 'tvEditAuth'", TextView.class);
    target.llAuthParent = Utils.findRequiredViewAsType(source, R.id.ll_auth_parent, "field 'llAuthParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_auth, "field 'tvAddAuth' and method 'onClick'");
    target.tvAddAuth = Utils.castView(view, R.id.tv_add_auth, "field 'tvAddAuth'", TextView.class);
    tvAddAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The education container is bound for clicks as well as as a field, so it also needs a stored
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_education_parent, "field 'llEducationParent' and method 'onClick'");
    target.llEducationParent = Utils.castView(view, R.id.ll_education_parent, "field 'llEducationParent'", LinearLayout.class);
    llEducationParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_education, "field 'tvAddEducation' and method 'onClick'");
    target.tvAddEducation = Utils.castView(view, R.id.tv_add_education, "field 'tvAddEducation'", TextView.class);
    tvAddEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_ass, "field 'tvAddAss' and method 'onClick'");
    target.tvAddAss = Utils.castView(view, R.id.tv_add_ass, "field 'tvAddAss'", TextView.class);
    tvAddAssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddAssDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_ass_desc, "field 'tvAddAssDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_ass_second, "field 'tvAddAssSecond' and method 'onClick'");
    target.tvAddAssSecond = Utils.castView(view, R.id.tv_add_ass_second, "field 'tvAddAssSecond'", TextView.class);
    tvAddAssSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining containers, the list and the scroll view are bound by type only and get no
    // listener.
    target.llAssParent = Utils.findRequiredViewAsType(source, R.id.ll_ass_parent, "field 'llAssParent'", LinearLayout.class);
    target.rvTimeline = Utils.findRequiredViewAsType(source, R.id.rv_timeline, "field 'rvTimeline'", RecyclerView.class);
    target.ctrlContent = Utils.findRequiredViewAsType(source, R.id.ctrl_content, "field 'ctrlContent'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_auth_in, "field 'tvAddAuthIn' and method 'onClick'");
    target.tvAddAuthIn = Utils.castView(view, R.id.tv_add_auth_in, "field 'tvAddAuthIn'", TextView.class);
    tvAddAuthInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddAuthDescIn = Utils.findRequiredViewAsType(source, R.id.tv_add_auth_desc_in, "field 'tvAddAuthDescIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_edu_in, "field 'tvAddEduIn' and method 'onClick'");
    target.tvAddEduIn = Utils.castView(view, R.id.tv_add_edu_in, "field 'tvAddEduIn'", TextView.class);
    tvAddEduInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddEduDescIn = Utils.findRequiredViewAsType(source, R.id.tv_add_edu_desc_in, "field 'tvAddEduDescIn'", TextView.class);
  }

  /**
   * Clearing target first makes any later call fail with IllegalStateException instead of touching
   * views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ctrlTitle = null;
    target.tvIdAuth = null;
    target.tvEditAuth = null;
    target.llAuthParent = null;
    target.tvAddAuth = null;
    target.llEducationParent = null;
    target.tvAddEducation = null;
    target.tvAddAss = null;
    target.tvAddAssDesc = null;
    target.tvAddAssSecond = null;
    target.llAssParent = null;
    target.rvTimeline = null;
    target.ctrlContent = null;
    target.nestedScrollView = null;
    target.tvAddAuthIn = null;
    target.tvAddAuthDescIn = null;
    target.tvAddEduIn = null;
    target.tvAddEduDescIn = null;

    // Removing each listener drops its reference to the target activity, and the stored view field
    // is then cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvIdAuthView.setOnClickListener(null);
    tvIdAuthView = null;
    tvAddAuthView.setOnClickListener(null);
    tvAddAuthView = null;
    llEducationParentView.setOnClickListener(null);
    llEducationParentView = null;
    tvAddEducationView.setOnClickListener(null);
    tvAddEducationView = null;
    tvAddAssView.setOnClickListener(null);
    tvAddAssView = null;
    tvAddAssSecondView.setOnClickListener(null);
    tvAddAssSecondView = null;
    tvAddAuthInView.setOnClickListener(null);
    tvAddAuthInView = null;
    tvAddEduInView.setOnClickListener(null);
    tvAddEduInView = null;
  }
}
