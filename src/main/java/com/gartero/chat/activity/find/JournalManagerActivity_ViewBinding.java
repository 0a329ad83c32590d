/*
 * Attaches debounced listeners to thirteen views of a JournalManagerActivity, the back view and
 * twelve text entries. Each listener forwards the clicked view to one onClick(View) handler, which
 * must branch on its id. Each view reference is kept in its own field so unbind can remove the
 * listener again. unbind checks and clears target, then detaches every listener in binding order;
 * a second call throws IllegalStateException.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JournalManagerActivity_ViewBinding implements Unbinder {
  /**
   * The listeners do not read this field; they capture the final constructor parameter. That is
   * why unbind must also remove every listener, not just clear this field.
   */
  public JournalManagerActivity target;

  public View view2131363377;

  public View view2131362288;

  public View view2131364432;

  public View view2131366174;

  public View view2131365821;

  public View view2131365478;

  public View view2131364540;

  public View view2131364691;

  public View view2131366677;

  public View view2131364874;

  public View view2131365195;

  public View view2131364622;

  public View view2131364708;

  @UiThread
  public JournalManagerActivity_ViewBinding(JournalManagerActivity target) {
    // The single-argument form uses the activity's window decor view as the search root, so the
    // views may sit anywhere in the content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalManagerActivity_ViewBinding(final JournalManagerActivity target, View source) {
    this.target = target;

    // Reused for each lookup; its value is copied into a field before the next lookup overwrites
    // it.
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the view is
    // absent, so all thirteen ids must be present in the layout or the screen fails during
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The debouncing listener ignores clicks that arrive before a re-enable step posted to the
    // main thread has run, so rapid taps on one or several of these entries produce a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view2131362288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    view2131364432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "method 'onClick'");
    view2131366174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "method 'onClick'");
    view2131365821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud, "method 'onClick'");
    view2131365478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jkh, "method 'onClick'");
    view2131364540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_set_permission and tv_set are separate ids with separate fields; onClick receives the
    // exact view clicked and can distinguish them.
    view = Utils.findRequiredView(source, R.id.tv_set_permission, "method 'onClick'");
    view2131364691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members, "method 'onClick'");
    view2131366677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "method 'onClick'");
    view2131364874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view2131365195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    view2131364622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_think, "method 'onClick'");
    view2131364708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The check comes before any listener is detached, so a repeated unbind throws without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is set to null before the reference is dropped; dropping only the reference
    // would leave the view holding a listener that still calls into the activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362288.setOnClickListener(null);
    view2131362288 = null;
    view2131364432.setOnClickListener(null);
    view2131364432 = null;
    view2131366174.setOnClickListener(null);
    view2131366174 = null;
    view2131365821.setOnClickListener(null);
    view2131365821 = null;
    view2131365478.setOnClickListener(null);
    view2131365478 = null;
    view2131364540.setOnClickListener(null);
    view2131364540 = null;
    view2131364691.setOnClickListener(null);
    view2131364691 = null;
    view2131366677.setOnClickListener(null);
    view2131366677 = null;
    view2131364874.setOnClickListener(null);
    view2131364874 = null;
    view2131365195.setOnClickListener(null);
    view2131365195 = null;
    view2131364622.setOnClickListener(null);
    view2131364622 = null;
    view2131364708.setOnClickListener(null);
    view2131364708 = null;
  }
}
