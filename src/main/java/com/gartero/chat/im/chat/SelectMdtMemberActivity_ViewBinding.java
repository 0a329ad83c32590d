/*
 * Attaches debounced click listeners from two title-bar views to
 * SelectMdtMemberActivity.onClick(View) and removes them in unbind. No view is stored on the
 * activity; the binding keeps the two views only to detach their listeners later. unbind throws if
 * it is called a second time.
 */
package com.gartero.chat.im.chat;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectMdtMemberActivity_ViewBinding implements Unbinder {
  public SelectMdtMemberActivity target;

  public View viewIvBack;

  public View viewTvAction;

  @UiThread
  public SelectMdtMemberActivity_ViewBinding(SelectMdtMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMdtMemberActivity_ViewBinding(final SelectMdtMemberActivity target, View source) {
    this.target = target;

    View view;
    // The viewIvBack listener sits on iv_title_left_icon and the viewTvAction listener on
    // tv_right. Both lookups are required, so a layout without either view fails here with
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_title_left_icon, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * With no activity fields to clear, unbind only removes the two listeners. The class is final,
   * so no subclass can override this method.
   */
  @Override
  public void unbind() {
    SelectMdtMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
  }
}
