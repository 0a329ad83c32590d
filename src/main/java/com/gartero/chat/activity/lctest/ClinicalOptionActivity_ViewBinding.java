/*
 * Binds four views of ClinicalOptionActivity (back, submit, iv_record and tv_record), so a click
 * on any of them reaches the activity's onClick, which receives the clicked view. The listeners
 * are debounced, dropping a click that comes too soon after the previous one. unbind detaches
 * every listener and may only run once.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClinicalOptionActivity_ViewBinding implements Unbinder {
  public ClinicalOptionActivity target;

  public View viewBack;

  public View viewSubmit;

  public View viewItem1;

  public View viewItem2;

  @UiThread
  public ClinicalOptionActivity_ViewBinding(ClinicalOptionActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicalOptionActivity_ViewBinding(final ClinicalOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id. The view is kept so unbind can later detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onClick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. Clearing target first marks the bindings as gone before the
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
  }
}
