/*
 * Wires six clickable views of the note list screen to the activity's onClick through debouncing
 * listeners, keeping each view so unbind can detach it. The constructor looks the views up in a
 * fixed order and stops at the first missing id. unbind clears the same six fields and throws if
 * it is called a second time.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkNoteListActivity_ViewBinding implements Unbinder {
  public WorkNoteListActivity target;

  public View backView;

  public View collectedView;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  @UiThread
  public WorkNoteListActivity_ViewBinding(WorkNoteListActivity target) {
    // Uses the decor view as the root, so it must be called after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoteListActivity_ViewBinding(final WorkNoteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collected, "method 'onClick'");
    collectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The time and label views are clickable here and go to the same handler as the rest, so
    // onClick must tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The note screen also binds tv_search; each binding resolves it within its own activity's
    // view tree.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity through its captured target, so removing the listeners lets
    // the views be released without keeping the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    collectedView.setOnClickListener(null);
    collectedView = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}
