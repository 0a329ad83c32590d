/*
 * Assigns JkhActivity's tvTitle, etSearch and rvRecycle from the layout and sends iv_title_left
 * clicks to onViewClicked, which finishes the activity. Views are checked against the field types
 * at bind time. unbind nulls the three fields and removes the listener, and may be called once.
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

public class JkhActivity_ViewBinding implements Unbinder {
  public JkhActivity target;

  public View viewTitleLeft;

  @UiThread
  public JkhActivity_ViewBinding(JkhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JkhActivity_ViewBinding(final JkhActivity target, View source) {
    this.target = target;

    View view;
    // tv_title and rv_recycle come from the app's R class. Both
    // ids must still be present in this activity's layout, or the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view whose class does not match the field type makes findRequiredViewAsType throw, naming
    // the field in its message.
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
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
    // Keeps a local copy of target so the activity's fields can be nulled after this.target is
    // cleared.
    JkhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvRecycle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
