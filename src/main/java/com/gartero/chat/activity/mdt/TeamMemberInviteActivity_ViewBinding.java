/*
 * Wires the back, btn_submit and tv_right views of TeamMemberInviteActivity to its one onClick
 * with Butter Knife debouncing listeners. These are the same three ids that TeamMemberActivity's
 * binding uses. unbind removes the listeners and references, and can run only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamMemberInviteActivity_ViewBinding implements Unbinder {
  public TeamMemberInviteActivity target;

  public View view2131363377;

  public View viewBtnSubmit;

  public View view2131366601;

  @UiThread
  public TeamMemberInviteActivity_ViewBinding(TeamMemberInviteActivity target) {
    // Finds views under the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMemberInviteActivity_ViewBinding(final TeamMemberInviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener drops repeated taps on submit that arrive before the main thread
    // re-enables clicking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberInviteActivity target = this.target;
    // This check runs before any view is touched, so a repeat call fails without changing state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    view2131366601.setOnClickListener(null);
    view2131366601 = null;
  }
}
