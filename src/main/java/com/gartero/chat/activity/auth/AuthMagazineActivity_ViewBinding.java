/*
 * Finds each view of AuthMagazineActivity's layout by id, stores it in the activity's fields, and
 * routes clicks on five views to the activity's onClick method through ButterKnife debouncing
 * listeners. The clickable views are also held here, so that unbind can detach their listeners
 * after nulling the activity's fields. Calling unbind a second time throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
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

public class AuthMagazineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  public AuthMagazineActivity target;

  public View viewIvBack;

  /**
   * The activity may itself clear this view's listener when it has an auth record; the
   * setOnClickListener(null) in unbind is then harmless.
   */
  public View viewCtrlAss;

  public View viewCtrlJob;

  public View viewBtnNext;

  public View viewIvRight;

  @UiThread
  public AuthMagazineActivity_ViewBinding(AuthMagazineActivity target) {
    // Uses the window's decor view, so setContentView must already have run; any missing required
    // id throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMagazineActivity_ViewBinding(final AuthMagazineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title resolves through the app's R class, so the layout must use the id declared there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", AppCompatEditText.class);
    target.tvAssociation = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_association, "field 'tvAssociation'", TextView.class);
    // ctrl_ass is both a field and a click target, so it is kept in viewCtrlAss for unbind.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss' and method 'onClick'");
    target.ctrlAss = Utils.castView(view, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss'", ConstraintLayout.class);
    viewCtrlAss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_ass_title, "field 'tvAssTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob' and method 'onClick'");
    target.ctrlJob = Utils.castView(view, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob'", ConstraintLayout.class);
    viewCtrlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next must be a Button, or castView throws.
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
    // The line views are bound as plain View, so no type is checked for them.
    target.line2 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_3, "field 'line3'");
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two star markers have no click handling; initView2 only hides them.
    target.tv_star_name = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_name, "field 'tv_star_name'", TextView.class);
    target.tv_star_id = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_id, "field 'tv_star_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthMagazineActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later in the activity must
    // not read them.
    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etId = null;
    target.tvAssociation = null;
    target.ctrlAss = null;
    target.tvAssTitle = null;
    target.ctrlJob = null;
    target.btnNext = null;
    target.tvNameTag = null;
    target.tvNameTag2 = null;
    target.line2 = null;
    target.line3 = null;
    target.iv_right = null;
    target.tv_star_name = null;
    target.tv_star_id = null;

    // Each listener captures the activity, so detaching them drops the views' references to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCtrlAss.setOnClickListener(null);
    viewCtrlAss = null;
    viewCtrlJob.setOnClickListener(null);
    viewCtrlJob = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
