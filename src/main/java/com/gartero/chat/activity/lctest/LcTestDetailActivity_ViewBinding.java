/*
 * Wires sixteen views of an LcTestDetailActivity layout to that activity's onClick(View), and
 * later undoes that wiring. The constructor looks up each id under the given root view. It keeps
 * the found view in a public field and gives it a debounced listener that forwards the clicked
 * view. unbind then detaches every listener and drops every reference, after which the object
 * cannot be bound again. The constructor needs the layout to be in place already, and unbind may
 * succeed only once per instance.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and nulled first in unbind, so a null value here is how
   * unbind recognises that it already ran.
   */
  public LcTestDetailActivity activity;

  /**
   * Each view field keeps the view found for one id so unbind can reach it again; most are named
   * by position, and constraintView holds the view with id tv_finished.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View rvGroups;

  public View tvMoreMem;

  public View clickView7;

  public View clickView8;

  public View constraintView;

  public View txHzRecommended;

  public View ivRobot;

  public View clickView9;

  public View clickView10;

  public View txHzJoin;

  @UiThread
  public LcTestDetailActivity_ViewBinding(LcTestDetailActivity target) {
    // Roots the search at the window's decor view, so this must run after setContentView; before
    // that the ids are absent and the first findRequiredView throws IllegalStateException naming
    // the onClick method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestDetailActivity_ViewBinding(final LcTestDetailActivity target, View source) {
    this.activity = target;

    // A scratch variable reused for every lookup; the field assignment after each lookup is what
    // keeps the view. If a lookup fails partway, the views already bound keep their listeners.
    View view;
    // These ids must stay equal to the ids in the inflated layout, or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the main thread runs the
    // reset posted by the last accepted click. That flag is shared by all such listeners, so two
    // fast taps on different bound views give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // All sixteen listeners call the same onClick with the clicked view, and each anonymous
        // class captures the target parameter itself rather than reading the activity field.
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gd_user, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id._btn_sx_apply, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_hz_apply, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_groups, "method 'onClick'");
    rvGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_mem, "method 'onClick'");
    tvMoreMem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // This id comes from the app's R class, so the layout must use that
    // same id for the lookup to match.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_finished, "method 'onClick'");
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_hz_recommended, "method 'onClick'");
    txHzRecommended = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_robot, "method 'onClick'");
    ivRobot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tex_chart, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_tip, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_hz_join, "method 'onClick'");
    txHzJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  /**
   * Makes unbind one-shot: the activity field is nulled below, so a second call fails here instead
   * of dereferencing view fields that are already null.
   */
  @Override
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this field alone does not release the activity, because every listener still holds
    // the captured target until it is replaced below.
    activity = null;

    // Setting each listener to null is what lets the views drop the anonymous listeners, and with
    // them the activity. Every field is non-null here because the constructor either assigned all
    // sixteen or threw.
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
    rvGroups.setOnClickListener(null);
    rvGroups = null;
    tvMoreMem.setOnClickListener(null);
    tvMoreMem = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
    txHzRecommended.setOnClickListener(null);
    txHzRecommended = null;
    ivRobot.setOnClickListener(null);
    ivRobot = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    // The last of the sixteen pairs; afterwards the binding holds no view and no activity.
    txHzJoin.setOnClickListener(null);
    txHzJoin = null;
  }
}
