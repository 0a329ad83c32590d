/*
 * Attaches a debouncing listener to the search screen's cancel view that forwards clicks to the
 * activity's onClick, and removes it again in unbind.
 */
package com.gartero.chat.activity.idea;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchMyNoteActivity_ViewBinding implements Unbinder {
  public SearchMyNoteActivity target;

  public View cancelView;

  @UiThread
  public SearchMyNoteActivity_ViewBinding(SearchMyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMyNoteActivity_ViewBinding(final SearchMyNoteActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException if the layout under source has no tv_cancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind can be used only once: a null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
