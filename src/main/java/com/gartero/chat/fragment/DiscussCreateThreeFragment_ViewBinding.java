/*
 * Butter Knife binding that sends debounced clicks on tv_team and tv_already_active to
 * DiscussCreateThreeFragment.onClick with the clicked view. unbind detaches both listeners and
 * throws if called twice.
 */
package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussCreateThreeFragment_ViewBinding implements Unbinder {
  public DiscussCreateThreeFragment target;

  /**
   * viewTeam holds tv_team and viewOther holds tv_already_active; both are kept only for
   * unbinding.
   */
  public View viewTeam;

  public View viewOther;

  @UiThread
  public DiscussCreateThreeFragment_ViewBinding(final DiscussCreateThreeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onClick'");
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both views share one handler, so the fragment receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_already_active, "method 'onClick'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    target = null;

    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
