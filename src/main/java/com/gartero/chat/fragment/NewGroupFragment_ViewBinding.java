/*
 * Looks up a NewGroupFragment's tag label and suggestions list in the inflated view tree, stores
 * them on the fragment, and sends debounced clicks on the search button to the fragment's
 * no-argument onClick. unbind nulls those fields and detaches the listener, and it can run only
 * once.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewGroupFragment_ViewBinding implements Unbinder {
  public NewGroupFragment target;

  public View tvSearchView;

  @UiThread
  public NewGroupFragment_ViewBinding(final NewGroupFragment target, View source) {
    this.target = target;

    View view;
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    // The search button is kept here only so that unbind can remove its listener, because the
    // fragment has no field for it.
    tvSearchView = view;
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
    NewGroupFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag1 = null;
    target.rvSuggestions = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
