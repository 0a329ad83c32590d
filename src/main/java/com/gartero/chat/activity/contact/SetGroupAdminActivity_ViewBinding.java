/*
 * Binds SetGroupAdminActivity's view fields to the views with matching ids under a root view, and
 * routes back-arrow taps to its onClick. The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears each bound field and the click listener, and can run only
 * once.
 */
package com.gartero.chat.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.widget.ClearEditText;
import com.gartero.chat.R;

public class SetGroupAdminActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public SetGroupAdminActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View viewIvBack;

  @UiThread
  public SetGroupAdminActivity_ViewBinding(SetGroupAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupAdminActivity_ViewBinding(final SetGroupAdminActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the view is absent; the description names the field and method for that
    // error.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBottomDivider = Utils.findRequiredView(source, com.gartero.chat.R.id.view_title_bottom_divider, "field 'titleBottomDivider'");
    target.rvMembers = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvNoneData = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_none_data, "field 'tvNoneData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGroupAdminActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBottomDivider = null;
    target.rvMembers = null;
    target.etSearch = null;
    target.tvNoneData = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
