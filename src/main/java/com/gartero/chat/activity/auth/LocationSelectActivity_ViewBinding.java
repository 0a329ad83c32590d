/*
 * Connects four views of LocationSelectActivity to its single onClick(View): iv_back, rb_province,
 * rb_city and rb_area each get a debouncing listener that forwards the tapped view. Because all
 * four share one handler, the activity tells them apart by id. No activity fields are assigned,
 * and unbind detaches the four listeners once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LocationSelectActivity_ViewBinding implements Unbinder {
  public LocationSelectActivity target;

  public View ivBackView;

  /**
   * mineView holds the rb_province view, more2View the rb_city view and laterView the rb_area
   * view; the field names do not follow the ids.
   */
  public View mineView;

  public View more2View;

  public View laterView;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so all four views must exist in the activity's
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_province, "method 'onClick'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_city, "method 'onClick'");
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_area, "method 'onClick'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    more2View.setOnClickListener(null);
    more2View = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
