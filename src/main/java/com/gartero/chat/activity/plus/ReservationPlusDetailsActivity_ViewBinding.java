/*
 * Sends clicks on img_back and btn_submit to the activity's onClick and undoes that in unbind.
 * Construction must happen after the layout is set, since both lookups throw on a missing id, and
 * unbind may run once.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReservationPlusDetailsActivity_ViewBinding implements Unbinder {
  public ReservationPlusDetailsActivity target;

  /**
   * The img_back view; button2 keeps btn_submit.
   */
  public View button1;

  public View button2;

  @UiThread
  public ReservationPlusDetailsActivity_ViewBinding(ReservationPlusDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationPlusDetailsActivity_ViewBinding(final ReservationPlusDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    button1 = view;
    // Debounced: a second tap before the posted re-enable runs is dropped, and this applies across
    // both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    // Example: a second unbind finds target already null and throws IllegalStateException instead
    // of calling setOnClickListener on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
  }
}
