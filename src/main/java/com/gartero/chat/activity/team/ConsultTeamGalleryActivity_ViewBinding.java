/*
 * Binds four views of ConsultTeamGalleryActivity to its single onClick method, each through a
 * debouncing listener. The views are found in order from the given root: btn_right, btn_add,
 * btn_del and iv_back. unbind removes the four listeners and nulls the fields, and it throws if
 * called twice.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConsultTeamGalleryActivity_ViewBinding implements Unbinder {
  public ConsultTeamGalleryActivity target;

  public View ivMenu;

  public View btnRebate;

  /**
   * allCompanyWindow holds the btn_del view, and uploadWindow holds iv_back.
   */
  public View allCompanyWindow;

  public View uploadWindow;

  @UiThread
  public ConsultTeamGalleryActivity_ViewBinding(ConsultTeamGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultTeamGalleryActivity_ViewBinding(final ConsultTeamGalleryActivity target,
      View source) {
    this.target = target;

    View view;
    // ivMenu holds btn_right and btnRebate holds btn_add. A missing id stops construction at that
    // point.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    allCompanyWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    uploadWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultTeamGalleryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener captures the activity, so each one is detached before its field is cleared, or
    // the view would keep the activity alive.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    btnRebate.setOnClickListener(null);
    btnRebate = null;
    allCompanyWindow.setOnClickListener(null);
    allCompanyWindow = null;
    uploadWindow.setOnClickListener(null);
    uploadWindow = null;
  }
}
