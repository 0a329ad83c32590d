/*
 * Attaches the activity's view fields to layout views by id and sends clicks on the back, job,
 * submit and label views to the activity's single onClick. The one-argument constructor uses the
 * window's decor view as the search root. Each clickable view is kept in a field so unbind can
 * detach its listener. unbind nulls the activity's fields and works only once. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeated clicks.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

public class ImproveHealthAndCommonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public ImproveHealthAndCommonInfoActivity target;

  public View ivBackView;

  public View tvJobView;

  public View btnSubmitView;

  public View tvLabelView;

  @UiThread
  public ImproveHealthAndCommonInfoActivity_ViewBinding(ImproveHealthAndCommonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveHealthAndCommonInfoActivity_ViewBinding(
      final ImproveHealthAndCommonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.etComp = Utils.findRequiredViewAsType(source, R.id.et_comp, "field 'etComp'", ClearEditText.class);
    target.tvthree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvthree'", TextView.class);
    target.etDept = Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'etDept'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onClick'");
    target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    tvJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", ClearEditText.class);
    // The submit id comes from the app's R class and must match the activity's binding and
    // switch case.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit,
        "field 'btnSubmit' and method 'onClick'");
    // castView checks that the found view is a Button and fails with the given description
    // otherwise.
    target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImproveHealthAndCommonInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvStep = null;
    target.etComp = null;
    target.tvthree = null;
    target.etDept = null;
    target.tvJob = null;
    target.tvFour = null;
    target.etJob = null;
    target.btnSubmit = null;
    target.tvLabel = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJobView.setOnClickListener(null);
    tvJobView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
  }
}
