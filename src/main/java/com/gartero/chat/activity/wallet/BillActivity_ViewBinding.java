/*
 * Hooks five views of the bill screen to the activity's one onClick method through debouncing
 * listeners. Each view is held in a field so that unbind can remove its listener. Construction
 * needs the content view to be in place, and unbind may run only once.
 */
package com.gartero.chat.activity.wallet;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BillActivity_ViewBinding implements Unbinder {
  public BillActivity target;

  public View v2131363377;

  public View vTvUnit;

  public View v2131366186;

  public View v2131363866;

  public View v2131363868;

  @UiThread
  public BillActivity_ViewBinding(BillActivity activity) {
    // Delegates with the decor view, so the lookups search the activity's whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is absent, so a layout missing any of
    // these five views fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    v2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "method 'onClick'");
    vTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bt_left, "method 'onClick'");
    v2131366186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "method 'onClick'");
    v2131363866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_type, "method 'onClick'");
    v2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first so that the null check turns a repeated call into a clear exception.
    // The listeners are then removed so the views stop forwarding clicks to the old activity.
    target = null;
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
    vTvUnit.setOnClickListener(null);
    vTvUnit = null;
    v2131366186.setOnClickListener(null);
    v2131366186 = null;
    v2131363866.setOnClickListener(null);
    v2131363866 = null;
    v2131363868.setOnClickListener(null);
    v2131363868 = null;
  }
}
