package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import d.j1_2;

import o3.c_2;
import o3.g_2;

/**
 * iv_menu and all_transfer both forward to onClick, which must branch on the view id.
 */
public final class ConsultTeamMemberActivity_ViewBinding implements Unbinder {
  public ConsultTeamMemberActivity target;

  public View ivMenu;

  public View allTransfer;

  @j1_2
  public ConsultTeamMemberActivity_ViewBinding(ConsultTeamMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @j1_2
  public ConsultTeamMemberActivity_ViewBinding(final ConsultTeamMemberActivity target,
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
    view = g_2.e(source, R.id.all_transfer, "method 'onClick'");
    allTransfer = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding already cleared, so calling unbind twice throws.
    ConsultTeamMemberActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Both listeners capture the activity, so both are cleared.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    allTransfer.setOnClickListener(null);
    allTransfer = null;
  }
}
