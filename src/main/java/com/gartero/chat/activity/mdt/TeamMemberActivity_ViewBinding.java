/*
 * Connects the back, btn_submit and tv_right views of TeamMemberActivity to its single onClick
 * through Butter Knife debouncing listeners. Each view is stored so unbind can remove its listener
 * and release it, and unbind can run only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamMemberActivity_ViewBinding implements Unbinder {
  public TeamMemberActivity target;

  public View view2131363377;

  public View viewBtnSubmit;

  public View view2131366601;

  @UiThread
  public TeamMemberActivity_ViewBinding(TeamMemberActivity target) {
    // Binding against the decor view requires the activity's layout to be set first, and a missing
    // id among the three throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMemberActivity_ViewBinding(final TeamMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    // The listener calls through the final constructor argument, so clearing the field in unbind
    // would not on its own stop clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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
    TeamMemberActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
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
