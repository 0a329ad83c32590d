/*
 * Adds four selfClick bindings for a JournalSetActivity on top of the settings-screen binding. The
 * superclass constructor binds first, then the label, submit, album and add-address views each get
 * a debounced listener that passes the clicked view to selfClick. unbind detaches these four and
 * then defers to super.unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import com.gartero.chat.app.partial.BaseSettingsActivity_ViewBinding;
import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JournalSetActivity_ViewBinding extends BaseSettingsActivity_ViewBinding {
  public JournalSetActivity target;

  public View view2131366028;

  public View view2131364653;

  public View view2131365789;

  public View view2131365199;

  @UiThread
  public JournalSetActivity_ViewBinding(JournalSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalSetActivity_ViewBinding(final JournalSetActivity target, View source) {
    // Java requires the super call before the local lookups, so the base class binds its views
    // against the same source before these are bound.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'selfClick'");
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
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'selfClick'");
    view2131365789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'selfClick'");
    view2131365199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selfClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws here, before super.unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131366028.setOnClickListener(null);
    view2131366028 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
    view2131365789.setOnClickListener(null);
    view2131365789 = null;
    view2131365199.setOnClickListener(null);
    view2131365199 = null;

    // Runs last, after this class's listeners are cleared, so the base-class teardown happens on a
    // binding whose own additions are already gone.
    super.unbind();
  }
}
