/*
 * Wires the img_back and tv_add_member views of ConsultTeamMemberActivity to its one onClick
 * method, each with a debouncing listener. unbind removes both listeners and can be called only
 * once. A missing tv_add_member throws after img_back is already wired.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConsultTeamMemberActivity_ViewBinding implements Unbinder {
  public ConsultTeamMemberActivity target;

  public View ivMenu;

  /**
   * Holds the tv_add_member view; ivMenu holds img_back.
   */
  public View allTransfer;

  @UiThread
  public ConsultTeamMemberActivity_ViewBinding(ConsultTeamMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultTeamMemberActivity_ViewBinding(final ConsultTeamMemberActivity target,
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
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'onClick'");
    allTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultTeamMemberActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
    // Removing this listener drops the last reference from tv_add_member to the activity captured
    // in the constructor.
    allTransfer.setOnClickListener(null);
    allTransfer = null;
  }
}
