/*
 * Binds HelpActivity's four clickable rows: back, c1, c2 and c3. The constructor looks up each
 * view under the given root and attaches a debounced click listener that passes the tapped view to
 * target.onClick(View), which decides the action by the view's id. Each view is kept in a field so
 * unbind can remove its listener. unbind nulls target first and throws if called a second time.
 */
package com.gartero.chat.activity.my;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  public View view2131363377;

  public View view2131362151;

  public View view2131362152;

  public View view2131362153;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c1, "method 'onClick'");
    view2131362151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c2, "method 'onClick'");
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c3, "method 'onClick'");
    view2131362153 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops these views from calling back into the activity after unbind.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362151.setOnClickListener(null);
    view2131362151 = null;
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
    view2131362153.setOnClickListener(null);
    view2131362153 = null;
  }
}
