/*
 * Finds each clickable view of WorkTableV7Fragment under a root view, keeps it in a clickView
 * field and, after debouncing, passes its clicks to the fragment. The constructor and unbind are
 * used as a pair, in that order, and unbind only once; a second call throws. Every id comes from
 * R.id here, with no literal numeric ids, and any id missing from the root makes construction
 * throw.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds twelve views of WorkTableV7Fragment to its onClick, all sharing one handler that receives
 * the clicked view. The id set overlaps the V6 binding (iv_post, iv_get_point and the last two
 * ids). It also overlaps the V8 binding (tv_do_auth, tv_home_page, tv_serve_data).
 */
public final class WorkTableV7Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards means the binding is finished.
   */
  public WorkTableV7Fragment target;

  /**
   * clickView2 to clickView13 mirror the lookup order below, and unbind walks the same list to
   * remove the listeners.
   */
  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  public View clickView9;

  public View clickView10;

  public View clickView11;

  public View clickView12;

  public View clickView13;

  @UiThread
  public WorkTableV7Fragment_ViewBinding(WorkTableV7Fragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException mentioning the onClick method if its id
    // is not found under source, so the bound layout must include all twelve ids. The order of the
    // lookups only decides which clickView field receives which view.
    view = Utils.findRequiredView(source, R.id.view_business_guide, "method 'onClick'");
    clickView2 = view;
    // The anonymous listener captures the constructor's target parameter.
    // DebouncingOnClickListener discards a click that lands before the main thread has processed
    // the previously accepted click, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_service_setting, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_qr, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // id_068c and id_0f9c are bound exactly like the named ids. onClick sees only the view, so it
    // has to recognise them by these same R.id values.
    view = Utils.findRequiredView(source, R.id.id_068c, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_msg, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0f9c, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_auth, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serve_data, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_switch_identity, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise hit clickView fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its captured fragment reference. Without this, the views would
    // keep the fragment reachable after the field above is cleared.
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
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
  }
}
