/*
 * Looks up five views of NewStarFriendsFragment (the add-tag icon, two section headers and two
 * lists) and stores them on the fragment. Debounced clicks on the search and add views are routed
 * to the fragment's onClick(View), which branches on the view id. unbind nulls those fields, after
 * which the fragment's refresh methods return early. It also detaches both listeners and throws if
 * called again.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewStarFriendsFragment_ViewBinding implements Unbinder {
  public NewStarFriendsFragment target;

  public View tvSearchView;

  public View ctrlAddView;

  @UiThread
  public NewStarFriendsFragment_ViewBinding(final NewStarFriendsFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout, so the layout and these ids
    // must stay in step.
    target.ivAddTag = Utils.findRequiredViewAsType(source, R.id.iv_add_tag, "field 'ivAddTag'", ImageView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    target.rvNewfriends = Utils.findRequiredViewAsType(source, R.id.rv_newfriends, "field 'rvNewfriends'", RecyclerView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view variable is reused for the second listener. The views are kept only so that
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ctrl_add, "method 'onClick'");
    ctrlAddView = view;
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
    NewStarFriendsFragment target = this.target;
    // The target is nulled first, so any repeated unbind is rejected before fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddTag = null;
    target.tvTag1 = null;
    target.rvNewfriends = null;
    target.tvTag2 = null;
    target.rvSuggestions = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ctrlAddView.setOnClickListener(null);
    ctrlAddView = null;
  }
}
