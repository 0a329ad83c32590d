/*
 * Attaches click handling to six views of DrugEssayActivity's layout and sets no activity fields.
 * Each id is looked up under the root and given a debouncing listener that passes the view to
 * target.onClick. The view is kept in a field here so unbind can remove the listener.
 */
package com.gartero.chat.activity.drug;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class DrugEssayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  public DrugEssayActivity target;

  public View ivBackView;

  public View tvActiveView;

  public View tvAllView;

  public View ivWriteView;

  public View tvHottestView;

  public View tvNewestView;

  @UiThread
  public DrugEssayActivity_ViewBinding(DrugEssayActivity target) {
    // The single-argument form depends on the activity's content view already being set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugEssayActivity_ViewBinding(final DrugEssayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All six listeners share one handler, so onClick must tell tv_active, tv_all, tv_hottest and
    // tv_newest apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_active, "method 'onClick'");
    tvActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write, "method 'onClick'");
    ivWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hottest, "method 'onClick'");
    tvHottestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newest, "method 'onClick'");
    tvNewestView = view;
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
    DrugEssayActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the activity, so clearing it here lets the views drop that reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivWriteView.setOnClickListener(null);
    ivWriteView = null;
    tvHottestView.setOnClickListener(null);
    tvHottestView = null;
    tvNewestView.setOnClickListener(null);
    tvNewestView = null;
  }
}
