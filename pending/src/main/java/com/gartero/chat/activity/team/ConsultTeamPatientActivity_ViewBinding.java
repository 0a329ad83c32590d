package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * Binds only iv_menu, and its click forwards the view to onClick.
 */
public final class ConsultTeamPatientActivity_ViewBinding implements Unbinder {
  public ConsultTeamPatientActivity target;

  public View ivMenu;

  @j1_2
  public ConsultTeamPatientActivity_ViewBinding(ConsultTeamPatientActivity target) {
    // The lookup root is the decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ConsultTeamPatientActivity_ViewBinding(final ConsultTeamPatientActivity target,
      View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.iv_menu, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultTeamPatientActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Detach so the view no longer references the activity.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
