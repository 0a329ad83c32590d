/*
 * Wires nine views of an LcTestTjFragment's layout to the fragment's onClick without storing any
 * of them on the fragment. Each view found by id is kept in a field here and given a debouncing
 * listener that passes the clicked View along, so the fragment must branch on its id. unbind
 * clears the target, then detaches and drops all nine listeners; calling it twice throws.
 */
package com.gartero.chat.activity.lctest.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

public final class LcTestTjFragment_ViewBinding implements Unbinder {
  public LcTestTjFragment target;

  /**
   * Each of these fields holds one clicked view only so unbind can reach it. The code relies on no
   * meaning in their names, viewTvReset included.
   */
  public View view2131365881;

  public View view2131365883;

  public View view2131365882;

  public View view2131365880;

  public View view2131362291;

  public View view2131367525;

  public View viewTvReset;

  public View view2131365514;

  public View view2131363438;

  /**
   * The first missing id throws and no binding is returned, so listeners already installed on
   * earlier views stay in place with no unbind to remove them.
   */
  @UiThread
  public LcTestTjFragment_ViewBinding(final LcTestTjFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hori_one, "method 'onClick'");
    view2131365881 = view;
    // Listeners capture the final constructor parameter, so they keep calling the fragment after
    // target is cleared, until setOnClickListener(null) runs in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hori_two, "method 'onClick'");
    view2131365883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hori_three, "method 'onClick'");
    view2131365882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hori_four, "method 'onClick'");
    view2131365880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel and view_one go to the same onClick as the rest; what each does depends only on
    // how the fragment branches on the id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131362291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_one, "method 'onClick'");
    view2131367525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    view2131365514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    view2131363438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field itself is checked and cleared, with no local copy, since nothing after this line
    // uses target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each pair detaches the listener before dropping the view; dropping first would make the next
    // call throw a NullPointerException.
    view2131365881.setOnClickListener(null);
    view2131365881 = null;
    view2131365883.setOnClickListener(null);
    view2131365883 = null;
    view2131365882.setOnClickListener(null);
    view2131365882 = null;
    view2131365880.setOnClickListener(null);
    view2131365880 = null;
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
    view2131367525.setOnClickListener(null);
    view2131367525 = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    view2131365514.setOnClickListener(null);
    view2131365514 = null;
    view2131363438.setOnClickListener(null);
    view2131363438 = null;
  }
}
