/*
 * Binds a SubscribeDisActivity: it stores the two grids and the two mode labels into the
 * activity's fields and routes taps on the two labels and the back view to the activity's onClick
 * through debounced listeners. unbind reverses both parts, clearing those four fields and
 * detaching the three listeners, and may run only once.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 订阅管理。
 */
public class SubscribeDisActivity_ViewBinding implements Unbinder {
  public SubscribeDisActivity target;

  public View view2131367212;

  public View view2131367162;

  public View view2131363377;

  @UiThread
  public SubscribeDisActivity_ViewBinding(SubscribeDisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeDisActivity_ViewBinding(final SubscribeDisActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the app R and must match the @BindView
    // on recycler.
    target.recycler = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.all_recycler = Utils.findRequiredViewAsType(source, R.id.all_recycler, "field 'all_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tx_update, "field 'tx_update' and method 'onClick'");
    // The same view found by id feeds both the typed field and the listener; castView checks that
    // it is a TextView before the field is set.
    target.tx_update = Utils.castView(view, R.id.tx_update, "field 'tx_update'", TextView.class);
    view2131367212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_complete, "field 'tx_complete' and method 'onClick'");
    target.tx_complete = Utils.castView(view, R.id.tx_complete, "field 'tx_complete'", TextView.class);
    view2131367162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The class is not final, so CallSuper requires any subclass overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the activity's fields can still be cleared after
    // this.target is nulled to mark the binding as released.
    SubscribeDisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.all_recycler = null;
    target.tx_update = null;
    target.tx_complete = null;

    view2131367212.setOnClickListener(null);
    view2131367212 = null;
    view2131367162.setOnClickListener(null);
    view2131367162 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
