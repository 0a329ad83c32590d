/*
 * Connects six views of the home fragment's layout to the fragment's single onClick handler, and
 * removes those connections in unbind. The constructor looks up each view by id in source, keeps
 * it in a field so unbind can reach it later, and attaches a debounced listener that passes the
 * clicked view to fragment.onClick, which tells the buttons apart by id. unbind may run only once
 * after construction, because it nulls target and a second call throws.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and doubles as the flag that tells whether
   * bindings are still active.
   */
  public HomeNewFragment target;

  public View addButton;

  public View secondButton;

  public View moreFunButton;

  public View thirdButton;

  public View fourthButton;

  public View pointButton;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails with an exception that includes this description if the id is missing
    // from source, so a layout without ib_add breaks binding here.
    view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
    this.addButton = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling doClick,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // Each remaining id repeats the same find, store and listen steps, and the stored field is
    // what unbind later clears.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    this.secondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more_fun, "method 'onClick'");
    this.moreFunButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    this.thirdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    this.fourthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_point, "method 'onClick'");
    this.pointButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    target = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment, so
    // a view that outlives the fragment doesn't keep it reachable.
    addButton.setOnClickListener(null);
    addButton = null;
    secondButton.setOnClickListener(null);
    secondButton = null;
    moreFunButton.setOnClickListener(null);
    moreFunButton = null;
    thirdButton.setOnClickListener(null);
    thirdButton = null;
    fourthButton.setOnClickListener(null);
    fourthButton = null;
    pointButton.setOnClickListener(null);
    pointButton = null;
  }
}
