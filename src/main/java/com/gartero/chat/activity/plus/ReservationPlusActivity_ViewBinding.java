/*
 * Attaches the activity's onClick to back and tv_right through debouncing listeners, stores both
 * views, and detaches them in unbind. The one-argument constructor searches from the window's
 * decor view.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReservationPlusActivity_ViewBinding implements Unbinder {
  public ReservationPlusActivity target;

  public View button1;

  public View button2;

  @UiThread
  public ReservationPlusActivity_ViewBinding(ReservationPlusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationPlusActivity_ViewBinding(final ReservationPlusActivity target, View source) {
    // Stays non-null until unbind; a null value marks the binding as already released.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Throws if tv_right is absent, in which case back, bound first, keeps its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    button2 = view;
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
    target = null;

    // Removing the listener drops the anonymous object holding the activity, so the view stops
    // referencing it.
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
  }
}
