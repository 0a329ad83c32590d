/*
 * Fills the tvTitle, etSearch and rvRecycle fields of a ZzActivity and sends clicks on iv_back to
 * its onViewClicked method, then undoes both on unbind. The three field lookups are required and
 * type-checked, so a missing id or wrong view class fails construction. unbind copies target to a
 * local so it can null those fields after clearing this.target.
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

public class ZzActivity_ViewBinding implements Unbinder {
  public ZzActivity target;

  public View view2131363377;

  @UiThread
  public ZzActivity_ViewBinding(ZzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzActivity_ViewBinding(final ZzActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    // The error text names onViewClicked, the method the listener below calls.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzActivity target = this.target;
    // A second unbind throws before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvRecycle = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
