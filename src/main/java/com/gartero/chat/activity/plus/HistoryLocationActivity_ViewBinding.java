/*
 * Hooks the activity's back view to its onClick handler through a debouncing listener and unhooks
 * it on unbind. Constructing from the activity alone searches the window's decor view, which needs
 * the content layout in place.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HistoryLocationActivity_ViewBinding implements Unbinder {
  public HistoryLocationActivity target;

  public View button1;

  @UiThread
  public HistoryLocationActivity_ViewBinding(HistoryLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryLocationActivity_ViewBinding(final HistoryLocationActivity target, View source) {
    this.target = target;

    View view;
    // If back is missing, findRequiredView throws IllegalStateException with this method
    // description in its message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
  }
}
