/*
 * Connects the import screen's back and add-all views to the activity's onClick through debouncing
 * listeners, and detaches them in unbind, which may run only once.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkNoteImportActivity_ViewBinding implements Unbinder {
  public WorkNoteImportActivity target;

  public View backView;

  public View addAllView;

  @UiThread
  public WorkNoteImportActivity_ViewBinding(WorkNoteImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkNoteImportActivity_ViewBinding(final WorkNoteImportActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required. If iv_back is absent from the layout under source, construction
    // throws before the tv_all_add listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_add, "method 'onClick'");
    addAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners breaks the link from the views back to the activity, which is
    // captured in each anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    addAllView.setOnClickListener(null);
    addAllView = null;
  }
}
