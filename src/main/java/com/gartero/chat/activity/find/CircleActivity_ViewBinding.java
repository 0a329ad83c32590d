/*
 * Fills the CircleActivity's tvTitle, etSearch, rvRecycle and tvCreate fields from the source
 * view, and routes clicks on tv_create and iv_back to its onViewClicked through debounced
 * listeners. tvCreate is both a field and a click target, so it is found once and then cast.
 * unbind nulls those four fields and then removes both listeners. A second unbind throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleActivity_ViewBinding implements Unbinder {
  public CircleActivity target;

  public View createView;

  public View backView;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    // castView checks the view already found against TextView without a second lookup.
    target.tvCreate = Utils.castView(view, com.gartero.chat.R.id.tv_create, "field 'tvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets its fields be cleared after this.target has been
    // nulled.
    CircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvRecycle = null;
    target.tvCreate = null;

    createView.setOnClickListener(null);
    createView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
