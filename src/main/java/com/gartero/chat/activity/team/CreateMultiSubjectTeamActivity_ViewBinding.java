/*
 * Wires six required views of CreateMultiSubjectTeamActivity to its shared onClick method through
 * debouncing listeners. The views are found in order: tv_back, tv_right, btn_submit, tv_name,
 * tv_disease and tv_team_desc. A missing id throws at its own step, after the earlier listeners
 * are set. unbind removes every listener and reference, and it must be called only once.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreateMultiSubjectTeamActivity_ViewBinding implements Unbinder {
  public CreateMultiSubjectTeamActivity target;

  /**
   * ivMenu holds tv_back, tvPeople holds tv_right, and tvDoctorFee holds tv_team_desc. The
   * remaining fields match their ids.
   */
  public View ivMenu;

  public View tvPeople;

  public View btnSubmit;

  public View tvName;

  public View tvDisease;

  public View tvDoctorFee;

  @UiThread
  public CreateMultiSubjectTeamActivity_ViewBinding(CreateMultiSubjectTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMultiSubjectTeamActivity_ViewBinding(final CreateMultiSubjectTeamActivity target,
      View source) {
    this.target = target;

    View view;
    // The first lookup is tv_back, so a layout without it fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_name, "method 'onClick'");
    tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Written with the fully qualified com.gartero.chat.R, which is the same class as the imported
    // R.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_disease, "method 'onClick'");
    tvDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_desc, "method 'onClick'");
    tvDoctorFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMultiSubjectTeamActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The six pairs must match the six bindings above. A field left set keeps its view, and a
    // listener left set keeps the activity.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    tvPeople.setOnClickListener(null);
    tvPeople = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    tvName.setOnClickListener(null);
    tvName = null;
    tvDisease.setOnClickListener(null);
    tvDisease = null;
    tvDoctorFee.setOnClickListener(null);
    tvDoctorFee = null;
  }
}
