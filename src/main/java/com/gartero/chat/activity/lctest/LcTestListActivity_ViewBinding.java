/*
 * Looks up seven ids under a root view, stores each found view, and attaches a debounced listener
 * that hands the clicked view to LcTestListActivity.onClick; unbind later reverses every step. The
 * ids are iv_back, tv_de_search, rl_item_all, rl_item_active, iv_add, iv_close and iv_help, all
 * read from the fully qualified app R class. Construction must follow the inflation of the
 * activity's layout, and teardown is one-shot.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds seven clickable views to the activity's onClick(View).
 * Each id must match the inflated layout, and each field is cleared again in unbind.
 */
public final class LcTestListActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag; unbind nulls it first and throws if it finds it already null.
   */
  public LcTestListActivity activity;

  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  @UiThread
  public LcTestListActivity_ViewBinding(LcTestListActivity target) {
    // Uses the decor view as root, so setContentView must already have run, or lookups of ids that
    // are not yet present throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestListActivity_ViewBinding(final LcTestListActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    // Clicks are debounced through state shared with every other DebouncingOnClickListener, so a
    // burst of taps across these seven views yields one onClick until the main thread runs the
    // posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // The clicked view is passed through, so the single handler receives which of the seven
        // sources fired.
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_de_search, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_item_all, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.rl_item_active, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_add, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_close, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_help, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Removing the listener is what releases the activity, since each anonymous listener captured
    // target directly; nulling the field then drops the view itself.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
