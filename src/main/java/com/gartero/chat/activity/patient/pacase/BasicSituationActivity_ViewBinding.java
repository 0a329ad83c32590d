/*
 * Connects seven views of BasicSituationActivity to the activity's shared onClick(View): the
 * avatar, the cancel and submit views, and the nation, marital, live and birthplace rows. The
 * constructor looks up each id under one root in a fixed order, stores the view in button1 to
 * button7 and sets a debouncing listener that forwards the clicked view. Because of that, onClick
 * must tell the seven apart by the view's id. unbind() clears all seven listeners and references,
 * and it throws if called again.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BasicSituationActivity_ViewBinding implements Unbinder {
  public BasicSituationActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  public View button6;

  public View button7;

  @UiThread
  public BasicSituationActivity_ViewBinding(BasicSituationActivity target) {
    // With the decor view as root, every id below is looked up across the full window; called
    // before setContentView, the first lookup would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicSituationActivity_ViewBinding(final BasicSituationActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the app's R class. It is still searched for under source, so this
    // screen's layout must hold a view with that id.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onClick'");
    button1 = view;
    // The debouncing listener drops a tap that arrives before the re-enable posted after the
    // previous tap has run, so a fast double tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // If tv_cancel is missing, findRequiredView throws an IllegalStateException whose message
    // carries the text "method 'onClick'", and the constructor stops here without binding the five
    // views after it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nation, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marital, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "method 'onClick'");
    button6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthplace, "method 'onClick'");
    button7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind() fail on the check above. The listeners still hold
    // the activity through the captured constructor parameter, which is why each one is removed
    // below.
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
    button6.setOnClickListener(null);
    button6 = null;
    button7.setOnClickListener(null);
    button7 = null;
  }
}
