/*
 * Binds the back control of the price-setting screen to the activity's onClick through a
 * debouncing listener and releases it once on unbind; a second unbind throws.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetMultiConsultPriceActivity_ViewBinding implements Unbinder {
  public SetMultiConsultPriceActivity target;

  public View view2131363377;

  @UiThread
  public SetMultiConsultPriceActivity_ViewBinding(SetMultiConsultPriceActivity target) {
    // The lookup root is the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMultiConsultPriceActivity_ViewBinding(final SetMultiConsultPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_back is required; if it is missing the constructor throws and no listener is set.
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
    // target being null marks an earlier unbind; in that case this call throws before touching the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
