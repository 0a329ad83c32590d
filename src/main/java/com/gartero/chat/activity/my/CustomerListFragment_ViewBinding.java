/*
 * Sends clicks on the tx_batch view of CustomerListFragment's layout to its onClick method and
 * keeps that view so unbind can remove the listener. No fields of the fragment are set.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

public final class CustomerListFragment_ViewBinding implements Unbinder {
  public CustomerListFragment target;

  public View txBatchView;

  @UiThread
  public CustomerListFragment_ViewBinding(final CustomerListFragment activity, View source) {
    this.target = activity;

    View view = Utils.findRequiredView(source, R.id.tx_batch, "method 'onClick'");
    this.txBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching the
    // nulled view.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      
      this.txBatchView.setOnClickListener(null);
      this.txBatchView = null;
    }
  }
}
