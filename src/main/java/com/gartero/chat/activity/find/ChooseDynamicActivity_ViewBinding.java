/*
 * Hooks the image_back view of a ChooseDynamicActivity layout to the activity's onClick through a
 * debounced click listener, and detaches it in unbind. The view is kept for that cleanup, and a
 * second unbind call throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChooseDynamicActivity_ViewBinding implements Unbinder {
  public ChooseDynamicActivity target;

  public View backView;

  @UiThread
  public ChooseDynamicActivity_ViewBinding(ChooseDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDynamicActivity_ViewBinding(final ChooseDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if image_back is missing from the layout under the decor view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.image_back, "method 'onClick'");
    backView = view;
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

    backView.setOnClickListener(null);
    backView = null;
  }
}
