/*
 * Routes debounced clicks on the iv_left view of ApplyResultForStarDocMasterActivity to its
 * onClick method, and tears the link down again in unbind.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ApplyResultForStarDocMasterActivity_ViewBinding implements Unbinder {
  public ApplyResultForStarDocMasterActivity target;

  public View ivMenu;

  @UiThread
  public ApplyResultForStarDocMasterActivity_ViewBinding(ApplyResultForStarDocMasterActivity target) {
    // The lookup root is the decor view, so the activity's content must already be set. If it is
    // not, findRequiredView cannot find iv_left and throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyResultForStarDocMasterActivity_ViewBinding(
      final ApplyResultForStarDocMasterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyResultForStarDocMasterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else is what makes a second unbind throw instead of
    // repeating the teardown.
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
