/*
 * Wires three views of a TjPersonActivity layout (back, pass and submit) so that a click on any of
 * them calls the activity's onClick with the clicked view. The constructor finds each view under a
 * root view and keeps it in a field. unbind uses those fields to detach the listeners and then
 * drops them.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class TjPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null here is what marks the bindings as already
   * cleared.
   */
  public TjPersonActivity target;

  public View ivBackView;

  public View tvPassView;

  public View btnSubmitView;

  @UiThread
  public TjPersonActivity_ViewBinding(TjPersonActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjPersonActivity_ViewBinding(final TjPersonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The listener captures the constructor's final target parameter, not the field, so it keeps
    // the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit id is taken from the app R class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
