/*
 * Binds six required views of CreateAttendingTeamActivity to its single onClick method with
 * debouncing listeners. The views are found in order from the root: img_back, tv_right,
 * btn_submit, tv_name, tv_disease and tv_team_desc. The first missing id throws and leaves the
 * earlier views wired. unbind detaches all six listeners and clears the fields, once only.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CreateAttendingTeamActivity_ViewBinding implements Unbinder {
  public CreateAttendingTeamActivity target;

  public View ivMenu;

  /**
   * tvPeople holds tv_right, and tvDoctorFee holds tv_team_desc. ivMenu holds img_back.
   */
  public View tvPeople;

  public View btnSubmit;

  public View tvName;

  public View tvDisease;

  public View tvDoctorFee;

  @UiThread
  public CreateAttendingTeamActivity_ViewBinding(CreateAttendingTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAttendingTeamActivity_ViewBinding(final CreateAttendingTeamActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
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
    // The fully qualified com.gartero.chat.R is the same class as the imported R, so the lookup is
    // identical to the others.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_name, "method 'onClick'");
    tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    CreateAttendingTeamActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this, a repeated unbind throws at the check above instead of touching views that are
    // already cleared.
    this.target = null;

    // Each view loses its listener before its field is nulled. A listener left in place would keep
    // the activity reachable.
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
