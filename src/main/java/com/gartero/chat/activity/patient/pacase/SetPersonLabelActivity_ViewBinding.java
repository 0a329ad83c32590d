/*
 * Binds save, right, group and back views of SetPersonLabelActivity so each click goes to the
 * activity's onClick, and detaches them in unbind. The constructor looks up the four views in turn
 * under the root, and any absent id aborts the whole binding. unbind clears the target, the four
 * listeners and the four fields, and it may be called once only.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetPersonLabelActivity_ViewBinding implements Unbinder {
  public SetPersonLabelActivity target;

  public View view2131363377;

  public View view2131366601;

  public View view2131362036;

  public View view2131367022;

  @UiThread
  public SetPersonLabelActivity_ViewBinding(SetPersonLabelActivity target) {
    // Calling this before the content view is set leaves the decor view without tv_save, so the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPersonLabelActivity_ViewBinding(SetPersonLabelActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not follow the ids here: view2131363377 holds tv_save, view2131366601
    // tv_right, view2131362036 tv_group and view2131367022 tv_back. Go by the assignment when
    // matching a field to a view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick serves all four views; the clicked one is known only from p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_group, "method 'onClick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_back, "method 'onClick'");
    view2131367022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so calling it again throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the fields are nulled, because once a field is null its view
    // can no longer be reached to detach the listener.
    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131366601.setOnClickListener(null);
    this.view2131366601 = null;
    this.view2131362036.setOnClickListener(null);
    this.view2131362036 = null;
    this.view2131367022.setOnClickListener(null);
    this.view2131367022 = null;
  }
}
