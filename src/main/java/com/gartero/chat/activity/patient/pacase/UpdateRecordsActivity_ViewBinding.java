/*
 * Wires nine views of UpdateRecordsActivity to the activity's one onClick method: back, submit,
 * avatar, and the wine, smoked, marital, national, birthplace and live entries. The constructor
 * runs one required lookup per id under the given root, stores the view in its own field and
 * attaches a debouncing listener that forwards to onClick. unbind, allowed once, nulls the target
 * and then clears the listener and field of every view. The constructor's lookups and unbind's
 * clear-and-null pairs list the same nine fields, and each new view needs an entry in both places.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UpdateRecordsActivity_ViewBinding implements Unbinder {
  public UpdateRecordsActivity target;

  public View view2131363377;

  public View view2131361997;

  public View view2131361987;

  public View view2131366272;

  public View view2131365372;

  public View view2131366080;

  public View view2131367076;

  public View view2131366707;

  public View view2131366130;

  @UiThread
  public UpdateRecordsActivity_ViewBinding(UpdateRecordsActivity target) {
    // The window's decor view is the root here, so this form is usable only after setContentView
    // has placed all nine ids in the hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRecordsActivity_ViewBinding(UpdateRecordsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and stop at the first missing id with IllegalStateException; views
    // after it are never bound, and no binder is returned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards p0, so onClick branches on the clicked view to tell, say, tv_wine
        // from tv_smoked.
        target.onClick(p0);
      }
    });
    // The ids here are read from the app's R class. Those views must
    // still be present in the layout this activity inflates.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131361997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // com.gartero.chat.R is the same class as the imported R, so this fully qualified id refers to
    // the same set of ids as the lookups around it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "method 'onClick'");
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_wine is stored in view2131366272, tv_smoked in view2131365372, tv_marital in
    // view2131366080, tv_national in view2131367076, tv_birthplace in view2131366707 and tv_live
    // in view2131366130.
    view = Utils.findRequiredView(source, R.id.tv_wine, "method 'onClick'");
    view2131366272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoked, "method 'onClick'");
    view2131365372 = view;
    // The debouncing listener ignores a tap that arrives before its re-enable step has run on the
    // main thread, so a fast double tap on one of these entries reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marital, "method 'onClick'");
    view2131366080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_national, "method 'onClick'");
    view2131367076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthplace, "method 'onClick'");
    view2131366707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    view2131366130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before any view is touched, so a second unbind fails here and never reaches
    // a view field that has already been nulled.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners hold the activity through the captured constructor parameter, so each view
    // keeps it alive until its listener is set to null.
    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131361997.setOnClickListener(null);
    this.view2131361997 = null;
    this.view2131361987.setOnClickListener(null);
    this.view2131361987 = null;
    this.view2131366272.setOnClickListener(null);
    this.view2131366272 = null;
    this.view2131365372.setOnClickListener(null);
    this.view2131365372 = null;
    this.view2131366080.setOnClickListener(null);
    this.view2131366080 = null;
    this.view2131367076.setOnClickListener(null);
    this.view2131367076 = null;
    this.view2131366707.setOnClickListener(null);
    this.view2131366707 = null;
    this.view2131366130.setOnClickListener(null);
    this.view2131366130 = null;
  }
}
