/*
 * Connects the colleague fragment to its layout: it finds the list, the empty-state layout and the
 * swipe layout by id, assigns them to the fragment's fields, and sends debounced clicks on
 * tv_perfect_data to onClick. unbind reverses all of this; calling it a second time throws because
 * target is already null.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class ExpansionColleagueFragment_ViewBinding implements Unbinder {
  private ExpansionColleagueFragment target;

  private View perfectDataView;

  @UiThread
  public ExpansionColleagueFragment_ViewBinding(final ExpansionColleagueFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view is kept in a field only so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_perfect_data, "method 'onClick'");
    perfectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpansionColleagueFragment target = this.target;
    // target is cleared first, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.ll_default = null;
    target.swipeRefreshLayout = null;

    perfectDataView.setOnClickListener(null);
    perfectDataView = null;
  }
}
