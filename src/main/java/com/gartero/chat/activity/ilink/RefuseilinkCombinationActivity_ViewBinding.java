/*
 * Routes taps on btn_back and btn_submit of RefuseilinkCombinationActivity into its single
 * onClick, which must tell them apart by the id of the view passed in. The constructor binds both
 * in order, and unbind undoes both once.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RefuseilinkCombinationActivity_ViewBinding implements Unbinder {
  public RefuseilinkCombinationActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public RefuseilinkCombinationActivity_ViewBinding(RefuseilinkCombinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseilinkCombinationActivity_ViewBinding(final RefuseilinkCombinationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another has been handled.
    // A rapid double tap on submit reaches onClick once.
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

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
