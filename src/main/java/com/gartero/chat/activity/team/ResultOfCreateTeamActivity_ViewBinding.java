/*
 * Connects the back control and the next-step button of the team-creation result screen to the
 * activity's onClick. Each required view is stored and given a debouncing listener that forwards
 * the tapped view, so onClick branches on it. unbind runs once, clearing target, both listeners
 * and both fields; a second call throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ResultOfCreateTeamActivity_ViewBinding implements Unbinder {
  public ResultOfCreateTeamActivity target;

  public View view2131363377;

  public View view2131362075;

  @UiThread
  public ResultOfCreateTeamActivity_ViewBinding(ResultOfCreateTeamActivity target) {
    // Binds against the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultOfCreateTeamActivity_ViewBinding(final ResultOfCreateTeamActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Any missing id throws and ends construction; btn_next_step is bound only when iv_back was
    // found.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    view2131362075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws at this check, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Taking the listener off releases the view's reference to the activity before the field is
    // dropped.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362075.setOnClickListener(null);
    view2131362075 = null;
  }
}
