/*
 * Attaches one debouncing click path from iv_back, v_1, v_2 and v_3 of
 * ilinkCombinationManageActivity to the activity's onClick. Views are found in that order, each
 * must exist, and each is remembered so that unbind can strip its listener. The binding is single
 * use: unbind works once and throws afterwards.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ilinkCombinationManageActivity_ViewBinding implements Unbinder {
  public ilinkCombinationManageActivity target;

  public View backView;

  public View firstView;

  public View secondView;

  public View thirdView;

  @UiThread
  public ilinkCombinationManageActivity_ViewBinding(ilinkCombinationManageActivity target) {
    // Defaults the root to the decor view, which only holds the activity's layout after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ilinkCombinationManageActivity_ViewBinding(final ilinkCombinationManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v_1, v_2 and v_3 land in firstView, secondView and thirdView. The order here does not change
    // dispatch, since onClick receives the tapped view itself.
    view = Utils.findRequiredView(source, R.id.v_1, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_2, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing v_3 throws after the first three listeners are already attached.
    view = Utils.findRequiredView(source, R.id.v_3, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the listeners are removed, so the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the reference from view to activity held by the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
