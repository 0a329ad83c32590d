/*
 * Connects four views of ReprintArticleActivity's layout to its onClick handler and detaches them
 * again in unbind. The two-argument constructor looks up each id under the given root and installs
 * a debouncing listener that passes the clicked view to target.onClick. It keeps each view in a
 * field here so unbind can remove the listener. No fields of the activity are assigned.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ReprintArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it and uses null to reject a second
   * call.
   */
  public ReprintArticleActivity target;

  public View ctrlLinkView;

  public View ivBackView;

  public View tvNextView;

  public View ivEditView;

  @UiThread
  public ReprintArticleActivity_ViewBinding(ReprintArticleActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReprintArticleActivity_ViewBinding(final ReprintArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, so each id bound here must exist
    // in the inflated layout.
    view = Utils.findRequiredView(source, R.id.ctrl_link, "method 'onClick'");
    ctrlLinkView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReprintArticleActivity target = this.target;
    // A second unbind throws here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ctrlLinkView.setOnClickListener(null);
    ctrlLinkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
