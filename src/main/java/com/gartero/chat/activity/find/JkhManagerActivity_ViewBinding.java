/*
 * Extends the settings-screen binding. The superclass constructor binds first, then four views of
 * a JkhManagerActivity each get a debounced listener that calls selfClick with the clicked view.
 * unbind clears these four listeners and the local target before handing off to super.unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import com.gartero.chat.app.partial.BaseSettingsActivity_ViewBinding;
import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JkhManagerActivity_ViewBinding extends BaseSettingsActivity_ViewBinding {
  /**
   * Typed as JkhManagerActivity and set to null by unbind, which is what the repeat-call check
   * tests.
   */
  public JkhManagerActivity target;

  public View view2131362053;

  public View view2131366028;

  public View view2131364653;

  public View view2131365780;

  @UiThread
  public JkhManagerActivity_ViewBinding(JkhManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhManagerActivity_ViewBinding(final JkhManagerActivity target, View source) {
    // The super call must be the first statement, so any views the base class binds are in place
    // before the ones below.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_close_jkh, "method 'selfClick'");
    view2131362053 = view;
    // All four views share selfClick, which receives the view so it can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_label, "method 'selfClick'");
    view2131366028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'selfClick'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_link_jkh, "method 'selfClick'");
    view2131365780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362053.setOnClickListener(null);
    view2131362053 = null;
    view2131366028.setOnClickListener(null);
    view2131366028 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
    view2131365780.setOnClickListener(null);
    view2131365780 = null;

    // Called last, so this class's listeners are removed before the base class tears down its own
    // bindings.
    super.unbind();
  }
}
