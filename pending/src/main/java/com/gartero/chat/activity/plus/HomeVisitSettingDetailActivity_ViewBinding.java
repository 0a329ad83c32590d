package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import annotations.UiThread;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the back view of HomeVisitSettingDetailActivity to onClick; nothing else is bound.
 */
public final class HomeVisitSettingDetailActivity_ViewBinding implements Unbinder {
  public HomeVisitSettingDetailActivity target;

  public View button1;

  /**
   * Lookups start from the decor view, so the layout must already be in the activity window.
   */
  @UiThread
  public HomeVisitSettingDetailActivity_ViewBinding(HomeVisitSettingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVisitSettingDetailActivity_ViewBinding(final HomeVisitSettingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
  }
}
