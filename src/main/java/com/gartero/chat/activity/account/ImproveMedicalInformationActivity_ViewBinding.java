/*
 * Binds ImproveMedicalInformationActivity's views by id into its fields and routes taps on seven
 * of them to its onClick; unbind reverses all of that. Each clickable view is also kept in a field
 * of its own, so unbind can detach its listener after the activity's fields are cleared. The
 * constructor must run on the UI thread after the layout is set, because a missing required view
 * makes the lookup throw.
 */
package com.gartero.chat.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.gartero.chat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImproveMedicalInformationActivity_ViewBinding implements Unbinder {
  public ImproveMedicalInformationActivity target;

  public View viewIvBack;

  public View viewTvHosp;

  public View viewTvDept;

  public View viewTvJob;

  public View viewTvLabel;

  public View viewTvTitle;

  public View viewBtnSubmit;

  @UiThread
  public ImproveMedicalInformationActivity_ViewBinding(
      ImproveMedicalInformationActivity target) {
    // Uses the window's decor view as the root to search, so views anywhere in the activity's
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveMedicalInformationActivity_ViewBinding(
      final ImproveMedicalInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the target field, kept for unbind, and given a
    // listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so rapid
    // taps are not, for example, sent as two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvStep is bound without a click listener.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hosp, "field 'tvHosp' and method 'onClick'");
    target.tvHosp = Utils.castView(view, R.id.tv_hosp, "field 'tvHosp'", TextView.class);
    viewTvHosp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dept, "field 'tvDept' and method 'onClick'");
    target.tvDept = Utils.castView(view, R.id.tv_dept, "field 'tvDept'", TextView.class);
    viewTvDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onClick'");
    target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    viewTvJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    viewTvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    ImproveMedicalInformationActivity target = this.target;
    // A second call throws because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvStep = null;
    target.tvHosp = null;
    target.tvDept = null;
    target.tvJob = null;
    target.tvTitle = null;
    target.tvLabel = null;
    target.btnSubmit = null;

    // Listeners are removed from the stored views so the views no longer hold a reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHosp.setOnClickListener(null);
    viewTvHosp = null;
    viewTvDept.setOnClickListener(null);
    viewTvDept = null;
    viewTvJob.setOnClickListener(null);
    viewTvJob = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvLabel.setOnClickListener(null);
    viewTvLabel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
