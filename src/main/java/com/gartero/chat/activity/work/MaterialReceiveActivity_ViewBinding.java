/*
 * Attaches debounced click listeners to the back button and the claim-record button of a
 * MaterialReceiveActivity layout, with both calling the activity's onClick, and detaches them in
 * an unbind that works only once.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MaterialReceiveActivity_ViewBinding implements Unbinder {
  public MaterialReceiveActivity target;

  public View backView;

  public View tvReceive;

  @UiThread
  public MaterialReceiveActivity_ViewBinding(MaterialReceiveActivity target) {
    // Finds views through the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialReceiveActivity_ViewBinding(final MaterialReceiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under claim_record_btn is stored as tvReceive, and unbind clears it under that
    // name.
    view = Utils.findRequiredView(source, R.id.claim_record_btn, "method 'onClick'");
    tvReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target now null, a second unbind fails the check above and throws
    // IllegalStateException.
    target = null;


    backView.setOnClickListener(null);
    backView = null;

    tvReceive.setOnClickListener(null);
    tvReceive = null;
  }
}
