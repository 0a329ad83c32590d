/*
 * Connects three required views in a TestZhaomuDetailActivity layout to that activity's onClick
 * handler, then undoes the connection on request. The constructor looks up each view by id, keeps
 * it in a field and attaches a debouncing listener that forwards the click to target.onClick.
 * unbind clears the target, detaches every listener and nulls the view fields, and it may run only
 * once.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TestZhaomuDetailActivity_ViewBinding implements Unbinder {
  public TestZhaomuDetailActivity target;

  public View rejectView;

  public View acceptView;

  public View chatView;

  @UiThread
  public TestZhaomuDetailActivity_ViewBinding(TestZhaomuDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout; call this only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestZhaomuDetailActivity_ViewBinding(final TestZhaomuDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted text
    // names the bound method in that error message; rejectView keeps the view found under
    // R.id.btn_back.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    rejectView = view;
    // A debouncing listener drops a repeat click that arrives before the previous click's
    // re-enable has run, so target.onClick does not fire twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fx, "method 'onClick'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestZhaomuDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes that check catch any later call, even if a step below throws.
    this.target = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable after unbind.
    rejectView.setOnClickListener(null);
    rejectView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
