/*
 * Butter Knife binding for TeamMemberDelFragment that gives the iv_add and bt_dis_team views click
 * listeners, both forwarding to the fragment's onClick. It keeps the two views so unbind can
 * remove their listeners, and it clears the target so a second unbind throws
 * IllegalStateException.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class TeamMemberDelFragment_ViewBinding implements Unbinder {
  public TeamMemberDelFragment target;

  public View firstClickView;

  public View secondClickView;

  @UiThread
  public TeamMemberDelFragment_ViewBinding(final TeamMemberDelFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    firstClickView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dis_team, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the views' references to the anonymous listeners, which hold
    // the fragment.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
