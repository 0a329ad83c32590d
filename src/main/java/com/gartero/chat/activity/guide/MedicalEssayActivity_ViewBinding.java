/*
 * Hooks six clickable views of the essay list screen to the activity's single onClick method and
 * unhooks them again. The constructor finds each view by id under a root view, stores it in a
 * field and gives it a debounced listener that forwards the clicked view. unbind removes every
 * listener and reference, and a second call fails.
 */
package com.gartero.chat.activity.guide;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MedicalEssayActivity_ViewBinding implements Unbinder {
  public MedicalEssayActivity target;

  public View view2131363377;

  public View view2131365252;

  public View view2131365194;

  public View view2131363323;

  public View view2131366293;

  public View view2131365903;

  @UiThread
  public MedicalEssayActivity_ViewBinding(MedicalEssayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalEssayActivity_ViewBinding(final MedicalEssayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the text only feeds
    // that error message.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The debouncing listener shares one enabled flag with all others of its kind, so a second
    // click on any bound view before the main thread resets it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity must tell the six views apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_all, "method 'onClick'");
    view2131365252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_active, "method 'onClick'");
    view2131365194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_add_card, "method 'onClick'");
    view2131363323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_newest, "method 'onClick'");
    view2131366293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_hottest, "method 'onClick'");
    view2131365903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalEssayActivity target = this.target;
    // A null target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures target, so clearing it stops this view from keeping the activity
    // reachable.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365252.setOnClickListener(null);
    view2131365252 = null;
    view2131365194.setOnClickListener(null);
    view2131365194 = null;
    view2131363323.setOnClickListener(null);
    view2131363323 = null;
    view2131366293.setOnClickListener(null);
    view2131366293 = null;
    view2131365903.setOnClickListener(null);
    view2131365903 = null;
  }
}
