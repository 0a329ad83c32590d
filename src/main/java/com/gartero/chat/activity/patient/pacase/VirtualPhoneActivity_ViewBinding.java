/*
 * Binds the back, call and recharge views of VirtualPhoneActivity so that a click on each reaches
 * the activity's onClick, and detaches them in unbind. All three are required lookups in the
 * constructor. unbind may follow only once.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VirtualPhoneActivity_ViewBinding implements Unbinder {
  public VirtualPhoneActivity target;

  public View view2131363377;

  public View view2131365391;

  public View view2131364789;

  @UiThread
  public VirtualPhoneActivity_ViewBinding(VirtualPhoneActivity target) {
    // The decor view serves as the root, so the content view must already be set, or ib_back is
    // not found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualPhoneActivity_ViewBinding(VirtualPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ib_back goes into view2131363377, tv_call into view2131365391 and tv_recharge into
    // view2131364789; unbind pairs each field with a listener reset and a null.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick handles back, call and recharge alike, telling them apart only by p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    view2131365391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131364789 = view;
    // With the debouncing listener, a second quick tap on tv_recharge is dropped until the main
    // thread has run the re-enable step, so onClick sees the first tap only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The check relies on target being nulled just below, so a second call throws instead of
    // touching view fields that are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131365391.setOnClickListener(null);
    this.view2131365391 = null;
    this.view2131364789.setOnClickListener(null);
    this.view2131364789 = null;
  }
}
