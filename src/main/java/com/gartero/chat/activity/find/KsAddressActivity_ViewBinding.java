/*
 * Routes clicks on the back and submit views of a KsAddressActivity to its onClick(View), which
 * gets the clicked view to tell them apart, and removes both listeners in unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class KsAddressActivity_ViewBinding implements Unbinder {
  public KsAddressActivity target;

  public View view2131363377;

  public View view2131364653;

  @UiThread
  public KsAddressActivity_ViewBinding(KsAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KsAddressActivity_ViewBinding(final KsAddressActivity target, View source) {
    this.target = target;

    View view;
    // The id looked up here is R.id.back, not R.id.iv_back as on the other screens, so the layout
    // must contain a view with that id or binding throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, before either listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
