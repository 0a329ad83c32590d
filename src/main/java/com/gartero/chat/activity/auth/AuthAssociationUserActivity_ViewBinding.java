/*
 * Connects AuthAssociationUserActivity to its layout by finding each required view under a root
 * view and assigning it to the activity's fields. The five clickable views get debouncing
 * listeners that forward to the activity's onClick, and those views are also kept here so their
 * listeners can be removed later. unbind reverses the work: it clears the activity's view fields
 * and the listeners. A second call to unbind throws.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthAssociationUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as its guard, so a non-null value means the bindings are still
   * live.
   */
  public AuthAssociationUserActivity target;

  /**
   * Views with forwarded click listeners, kept so unbind can detach the listeners even after the
   * activity's own fields are nulled.
   */
  public View ivBackView;
  public View ctrlAssView;
  public View ctrlJobView;
  public View btnNextView;
  public View ivRightView;

  @UiThread
  public AuthAssociationUserActivity_ViewBinding(AuthAssociationUserActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAssociationUserActivity_ViewBinding(final AuthAssociationUserActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // finishes, which keeps a double tap on a row or the next button from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields are found and type-checked in one step, since they need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_id, "field 'etId'", AppCompatEditText.class);
    target.tvAssociation = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_association, "field 'tvAssociation'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss' and method 'onClick'");
    target.ctrlAss = Utils.castView(view, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss'", ConstraintLayout.class);
    ctrlAssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAssTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_ass_title, "field 'tvAssTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob' and method 'onClick'");
    target.ctrlJob = Utils.castView(view, com.gartero.chat.R.id.ctrl_job, "field 'ctrlJob'", ConstraintLayout.class);
    ctrlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, com.gartero.chat.R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNameTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag, "field 'tvNameTag'", TextView.class);
    target.tvNameTag2 = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_name_tag_2, "field 'tvNameTag2'", TextView.class);
    // The divider lines are typed as View, so no cast is needed.
    target.line2 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, com.gartero.chat.R.id.line_3, "field 'line3'");
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_star_name = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_name, "field 'tv_star_name'", TextView.class);
    target.tv_star_id = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_star_id, "field 'tv_star_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAssociationUserActivity target = this.target;
    // Calling unbind twice fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard trips even if a later step throws.
    this.target = null;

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

    // Detaching listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ctrlAssView.setOnClickListener(null);
    ctrlAssView = null;
    ctrlJobView.setOnClickListener(null);
    ctrlJobView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
