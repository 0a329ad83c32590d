/*
 * Attaches debounced click listeners to CircleDetailActivity's back, share, submit and manager
 * views, all calling its onClick(View) with the tapped view. None of these views is stored in an
 * activity field. Each one is kept here only so unbind can detach its listener. After unbind the
 * target is null and a second call throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CircleDetailActivity_ViewBinding implements Unbinder {
  public CircleDetailActivity target;

  public View viewIvBack;

  public View viewIvShare;

  public View viewBtnSubmit;

  public View viewIvManager;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // The decor view is the search root, so any id in the activity's layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout that drops one of these views
    // fails at bind time instead of leaving a dead button.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit is resolved through the app's R class imported above, like the other ids
    // here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_manager, "method 'onClick'");
    viewIvManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared, because this binding sets no activity fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvManager.setOnClickListener(null);
    viewIvManager = null;
  }
}
