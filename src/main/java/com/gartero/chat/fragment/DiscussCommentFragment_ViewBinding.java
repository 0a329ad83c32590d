/*
 * Butter Knife binding that writes no fields into DiscussCommentFragment. It only sends debounced
 * clicks on tv_sort and iv_add to the fragment's onClick, passing the clicked view. unbind removes
 * both listeners and refuses a second call.
 */
package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussCommentFragment_ViewBinding implements Unbinder {
  public DiscussCommentFragment target;

  /**
   * viewTopviewRight holds the tv_sort view and viewUpdateCover holds iv_add; unbind needs them to
   * detach listeners.
   */
  public View viewTopviewRight;

  public View viewUpdateCover;

  @UiThread
  public DiscussCommentFragment_ViewBinding(final DiscussCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onClick'");
    viewTopviewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewUpdateCover = view;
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
    // Cleared first, so a repeated unbind throws instead of touching the nulled views.
    target = null;

    viewTopviewRight.setOnClickListener(null);
    viewTopviewRight = null;
    viewUpdateCover.setOnClickListener(null);
    viewUpdateCover = null;
  }
}
