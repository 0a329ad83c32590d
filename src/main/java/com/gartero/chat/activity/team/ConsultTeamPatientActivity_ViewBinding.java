/*
 * Routes debounced clicks on the img_back view of ConsultTeamPatientActivity to the activity's
 * onClick method. unbind removes the listener and clears the stored references, and it throws if
 * called again.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConsultTeamPatientActivity_ViewBinding implements Unbinder {
  public ConsultTeamPatientActivity target;

  public View ivMenu;

  @UiThread
  public ConsultTeamPatientActivity_ViewBinding(ConsultTeamPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultTeamPatientActivity_ViewBinding(final ConsultTeamPatientActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    ivMenu = view;
    // The listener passes the clicked View straight through as v and adds nothing of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
