/*
 * Wires clicks for RankKsFragment. It finds four required views in the inflated tree and puts a
 * debouncing listener on each. It stores no views on the fragment and keeps them itself only so
 * unbind can detach the listeners. unbind runs once: it nulls target and the stored views, and a
 * second call throws IllegalStateException.
 */
package com.gartero.chat.fragment;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Four views, given by their ids, all call the same target.onClick(p0), which must branch on
 * the clicked view's id.
 */
public final class RankKsFragment_ViewBinding implements Unbinder {
  public RankKsFragment target;

  /**
   * The field order follows lookup order: tv_xk, tv_one, tv_two, then tv_three.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;

  @UiThread
  public RankKsFragment_ViewBinding(final RankKsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_xk, "method 'onClick'");
    firstClickView = view;
    // ButterKnife's debouncing listener drops clicks that come before the previous click's
    // handling has finished, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_one, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_two, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_three, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankKsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
