/*
 * Connects thirteen views of WorkTableV6Fragment to its one onClick(View) method, so the fragment
 * has to branch on the clicked view's id. The constructor finds each view under the supplied root
 * in a fixed order, records it in the next clickView field and attaches a debouncing listener that
 * forwards the click. unbind reverses this once: it rejects a repeat call, clears target, then
 * removes each listener and forgets its view.
 */
package com.gartero.chat.activity.work;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WorkTableV6Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its already-cleared marker.
   */
  public WorkTableV6Fragment target;

  /**
   * clickView2 to clickView14 hold the looked-up views so that unbind can detach their listeners.
   * Their numbers follow the lookup order below, starting at 2.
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

  public View clickView14;

  @UiThread
  public WorkTableV6Fragment_ViewBinding(WorkTableV6Fragment target, View source) {
    this.target = target;

    View view;
    // Five of the lookups pass literal numeric ids rather than R.id names. Each required lookup
    // throws IllegalStateException when its id is absent under source, so a layout lacking any of
    // these thirteen views fails when the binding is built rather than on click.
    view = Utils.findRequiredView(source, 2131363484, "method 'onClick'");
    clickView2 = view;
    // The listener captures the target parameter itself. Clicks therefore still reach the fragment
    // after this.target is cleared, until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363415, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366659, "method 'onClick'");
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
    view = Utils.findRequiredView(source, R.id.tv_to_help, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa_check_all, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362523, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_qa_classic_question, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the bound ids differ from the V5 binding. iv_post, iv_get_point,
    // tv_check_article and two numeric ids are added, while ctrl_qa and ctrl_consult_expert are
    // not bound at all.
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_point, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_article, "method 'onClick'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366937, "method 'onClick'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131366791, "method 'onClick'");
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checking before clearing makes a double unbind fail loudly instead of dereferencing the
    // clickView fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each setOnClickListener(null) drops the listener's captured reference to the fragment. The
    // field is nulled afterwards so this binding no longer holds the view.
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
    clickView14.setOnClickListener(null);
    clickView14 = null;
  }
}
