/*
 * Connects the back button and the two filter controls of the team order list to the activity's
 * onClick, then detaches them once on unbind. Each required view is stored in a field and given a
 * debouncing listener that forwards the tapped view, so onClick branches on the view it receives.
 * A second unbind throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamOrderActivity_ViewBinding implements Unbinder {
  public TeamOrderActivity target;

  public View view2131363377;

  public View view2131365753;

  public View view2131365759;

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target) {
    // Looks the ids up in the whole window's decor view; the activity's layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderActivity_ViewBinding(final TeamOrderActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and a missing iv_back_btn throws before the filter views are bound.
    view = Utils.findRequiredView(source, R.id.iv_back_btn, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both filter views lead to the same onClick; only the view passed in distinguishes the time
    // filter from the team filter.
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "method 'onClick'");
    view2131365753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_team, "method 'onClick'");
    view2131365759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // With target already null this throws, so the three views are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and then its field nulled, leaving the views with no reference back
    // to the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365753.setOnClickListener(null);
    view2131365753 = null;
    view2131365759.setOnClickListener(null);
    view2131365759 = null;
  }
}
