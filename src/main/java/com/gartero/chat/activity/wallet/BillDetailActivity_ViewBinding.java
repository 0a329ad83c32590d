/*
 * Connects the bill detail screen's back icon, right icon and submit button to the activity's
 * onClick through debouncing listeners. unbind undoes this and throws if it is called a second
 * time.
 */
package com.gartero.chat.activity.wallet;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * R here is the app's resource class, so btn_submit is resolved through that
 * class's ids.
 */
public final class BillDetailActivity_ViewBinding implements Unbinder {
  public BillDetailActivity target;

  public View v2131363377;

  public View v2131363637;

  public View vBtnSubmit;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity activity) {
    // The decor view covers the whole window, so this must run after the content view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    v2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    v2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If the layout lacks btn_submit, this throws at bind time with the 'onClick' description in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    vBtnSubmit = view;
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
    // Nulling target marks the binding as cleared. The listeners are removed next because each
    // still holds the activity captured in the constructor.
    target = null;
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
    v2131363637.setOnClickListener(null);
    v2131363637 = null;
    vBtnSubmit.setOnClickListener(null);
    vBtnSubmit = null;
  }
}
