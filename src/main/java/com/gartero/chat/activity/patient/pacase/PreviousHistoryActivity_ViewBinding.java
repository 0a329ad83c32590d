/*
 * Connects four views of PreviousHistoryActivity to the activity's single onClick method, then
 * detaches them again. The constructor looks up each view under the given root, keeps it in a
 * field and gives it a debouncing click listener. unbind undoes this once: it nulls the target,
 * clears every listener and drops every view field. It must follow construction, and a second call
 * throws.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PreviousHistoryActivity_ViewBinding implements Unbinder {
  public PreviousHistoryActivity target;

  public View view2131363377;

  public View view2131366781;

  public View view2131366707;

  public View view2131367076;

  @UiThread
  public PreviousHistoryActivity_ViewBinding(PreviousHistoryActivity target) {
    // The window's decor view is the lookup root, so this form works only after the activity's
    // content view has been set; before that, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviousHistoryActivity_ViewBinding(PreviousHistoryActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws IllegalStateException with the quoted
    // "method 'onClick'" text. Removing any of these four ids from the layout therefore fails at
    // bind time, not on a click.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ivBack, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, so the activity can tell which one was pressed
        // only from p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_save, "method 'onClick'");
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_smoked_label, "method 'onClick'");
    view2131366707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_wine_label, "method 'onClick'");
    view2131367076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture the constructor's target parameter, not the field, so nulling the
    // field alone would leave the activity reachable from each view; clearing the listener is what
    // releases it.
    this.view2131363377.setOnClickListener(null);
    this.view2131363377 = null;
    this.view2131366781.setOnClickListener(null);
    this.view2131366781 = null;
    this.view2131366707.setOnClickListener(null);
    this.view2131366707 = null;
    this.view2131367076.setOnClickListener(null);
    this.view2131367076 = null;
  }
}
