/*
 * Fills the tvTitle, rvRecycle and etSearch fields of a JkhListActivity from its view tree and
 * routes back-view clicks to onViewClicked. unbind clears those fields and the listener, and
 * throws if it is called twice.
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

public class JkhListActivity_ViewBinding implements Unbinder {
  public JkhListActivity target;

  public View view2131363377;

  @UiThread
  public JkhListActivity_ViewBinding(JkhListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhListActivity_ViewBinding(final JkhListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout missing any of these views fails at bind time rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    JkhListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRecycle = null;
    target.etSearch = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
