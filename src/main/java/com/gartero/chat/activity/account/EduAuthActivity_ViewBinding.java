/*
 * Routes clicks from seven views (back, pass, education, school, major, time and submit) to
 * EduAuthActivity.onClick(View), which receives the tapped view and must branch on its id. Each
 * view is looked up, and construction fails if any is missing; then it gets a debounced listener.
 * unbind takes every listener off again and throws if called twice. Nothing is written into the
 * activity's fields, so only click handling depends on this class.
 */
package com.gartero.chat.activity.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class EduAuthActivity_ViewBinding implements Unbinder {
  public EduAuthActivity target;

  /**
   * view2 to view8 hold the clicked views in binding order, from the back button to submit,
   * because unbind needs them to detach listeners.
   */
  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public View view7;

  public View view8;

  @UiThread
  public EduAuthActivity_ViewBinding(EduAuthActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor is
    // used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduAuthActivity_ViewBinding(final EduAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2 = view;
    // The debounced listener suppresses rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids from this app's generated R. Their views must be in the inflated layout, or binding
    // throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_education, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_major, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit id comes from the app's R class.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EduAuthActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of calling setOnClickListener
    // on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
