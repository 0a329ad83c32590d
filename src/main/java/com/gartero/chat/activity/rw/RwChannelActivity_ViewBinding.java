/*
 * Sends clicks on iv_left and iv_right to the activity's single onClick, which must branch on the
 * View it receives. The constructor attaches a debounced listener to each view, and unbind removes
 * both and nulls the fields. unbind may run only once.
 */
package com.gartero.chat.activity.rw;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RwChannelActivity_ViewBinding implements Unbinder {
  public RwChannelActivity target;

  public View backView;

  public View channelView;

  @UiThread
  public RwChannelActivity_ViewBinding(RwChannelActivity target) {
    // The decor view is the search root, so call this after setContentView or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RwChannelActivity_ViewBinding(final RwChannelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_right is stored in channelView, and like iv_left, a missing id throws
    // IllegalStateException with the quoted text in its message.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RwChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws at the check above rather than reaching the null
    // views.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    channelView.setOnClickListener(null);
    channelView = null;
  }
}
