/*
 * Attaches a debounced listener to each of eight views of a JkhRelateActivity, all forwarding to
 * the same onClick(View), so that method must branch on the view id. By default the views are
 * looked up in the decor view, and the constructor fails on the first id the layout lacks. unbind
 * reverses the setup: it checks and clears target, then removes every listener and reference in
 * the order they were set.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JkhRelateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; setting it to null is what makes a second unbind
   * throw.
   */
  public JkhRelateActivity target;

  /**
   * Each view field is kept only so unbind can detach its listener; the click path itself uses the
   * final constructor parameter.
   */
  public View view2131363377;

  public View view2131363504;

  public View view2131365217;

  public View view2131365980;

  public View view2131365378;

  public View view2131365887;

  public View view2131364653;

  public View view2131362053;

  @UiThread
  public JkhRelateActivity_ViewBinding(JkhRelateActivity target) {
    // Convenience constructor for an activity, using the whole window's decor view as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhRelateActivity_ViewBinding(final JkhRelateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The debouncing listener ignores clicks that arrive before a re-enable step posted to the
    // main thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onClick'");
    view2131363504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClick'");
    view2131365217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "method 'onClick'");
    view2131365980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.id_0dde, "method 'onClick'");
    view2131365378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_relate, "method 'onClick'");
    view2131365887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close_jkh, "method 'onClick'");
    view2131362053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is detached, so a repeated unbind throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363504.setOnClickListener(null);
    view2131363504 = null;
    view2131365217.setOnClickListener(null);
    view2131365217 = null;
    view2131365980.setOnClickListener(null);
    view2131365980 = null;
    view2131365378.setOnClickListener(null);
    view2131365378 = null;
    view2131365887.setOnClickListener(null);
    view2131365887 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
    view2131362053.setOnClickListener(null);
    view2131362053 = null;
  }
}
