/*
 * Connects four clickable views of SetGroupLabelActivity, namely back, go, add-label and save, to
 * the activity's onClick method. The constructor resolves each id under the root, stores the view
 * and sets a debouncing listener. unbind releases all four once. Because the debounce state lives
 * in the listener class, a quick second tap on any of these views can be dropped before it reaches
 * onClick.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetGroupLabelActivity_ViewBinding implements Unbinder {
  public SetGroupLabelActivity target;

  public View view2131363377;

  public View view2131366601;

  public View view2131362036;

  public View view2131367022;

  @UiThread
  public SetGroupLabelActivity_ViewBinding(SetGroupLabelActivity target) {
    // The decor view is the root for all four lookups, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupLabelActivity_ViewBinding(SetGroupLabelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if any of iv_back, tv_go, tv_add_label or tv_save is absent, the
    // constructor stops with IllegalStateException and no binder exists.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, for example the tv_go view stored in view2131366601, so
        // onClick has to branch on it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_go, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_add_label, "method 'onClick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'onClick'");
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
    // unbind may run only once; this check enforces that.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the reference from the view back to the activity, which the
    // anonymous listener holds through the captured constructor parameter.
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
