/*
 * Binds the back control of this team page to the activity's onClick through a debouncing listener
 * and unbinds it once, throwing on a repeated unbind.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PageOfAttendingTeamActivity_ViewBinding implements Unbinder {
  public PageOfAttendingTeamActivity target;

  public View view2131363377;

  @UiThread
  public PageOfAttendingTeamActivity_ViewBinding(PageOfAttendingTeamActivity target) {
    // Searches the decor view, which holds the inflated layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageOfAttendingTeamActivity_ViewBinding(final PageOfAttendingTeamActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must exist; if the layout lacks iv_back, findRequiredView throws
    // IllegalStateException with the "method 'onClick'" description.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means a second unbind fails here instead of calling into the cleared
    // field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
