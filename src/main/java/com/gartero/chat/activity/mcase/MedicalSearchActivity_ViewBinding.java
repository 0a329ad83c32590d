/*
 * Binds MedicalSearchActivity's search box, list, refresh layout and fragment container to views
 * in its layout, and sends back-button clicks to the activity's onClick. Every lookup is required,
 * so a layout missing one of these ids fails at bind time. unbind may be called only once: it
 * clears the four fields, removes the back button's listener and drops the reference.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalSearchActivity_ViewBinding implements Unbinder {
  public MedicalSearchActivity target;

  public View view2131363377;

  @UiThread
  public MedicalSearchActivity_ViewBinding(MedicalSearchActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSearchActivity_ViewBinding(final MedicalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.rv_recycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rv_recycle'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The click passes through a debouncing listener before reaching onClick, which tells views
    // apart by id.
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
    MedicalSearchActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_search = null;
    target.rv_recycle = null;
    target.swipeRefreshLayout = null;
    target.fl_fragment = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
