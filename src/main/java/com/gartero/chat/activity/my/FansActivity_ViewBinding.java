/*
 * Binds FansActivity's views and its back button. The constructor looks up the title, the list and
 * the refresh layout under the given root view, stores them in the activity's fields, and attaches
 * a debounced click listener on back that calls target.onClick(). unbind clears those fields and
 * removes the listener, and it may be called only once.
 */
package com.gartero.chat.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FansActivity_ViewBinding implements Unbinder {
  public FansActivity target;

  public View view2131363377;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFans = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
    // Kept so unbind can detach the click listener from this same view.
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvFans = null;
    target.swipeRefreshLayout = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
