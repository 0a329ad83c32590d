/*
 * The constructor looks up the list, the empty-state views and the swipe layout under source,
 * stores them in the fragment's fields, and sends clicks on the perfect-data text to the
 * fragment's onClick. unbind clears those fields and removes the click listener, so the fragment
 * must not touch these views after unbinding. A second unbind throws.
 */
package com.gartero.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * Binds the list, the empty view and its texts, and the refresh layout. A click on tvPerfectData goes to onClick.
 */
public class ExpansionInterestFragment_ViewBinding implements Unbinder {
  public ExpansionInterestFragment target;

  public View viewTvPerfectData;

  @UiThread
  public ExpansionInterestFragment_ViewBinding(ExpansionInterestFragment target, View source) {
    this.target = target;

    View view;
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.tvDefaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_default_desc, "field 'tvDefaultDesc'", TextView.class);
    // tvPerfectData is both a field and a click source. It is found once as a plain View, then
    // cast for the field and kept in viewTvPerfectData so that unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.tv_perfect_data, "field 'tvPerfectData' and method 'onClick'");
    target.tvPerfectData = Utils.castView(view, R.id.tv_perfect_data, "field 'tvPerfectData'", TextView.class);
    viewTvPerfectData = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpansionInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContact = null;
    target.tvDefaultDesc = null;
    target.tvPerfectData = null;
    target.ll_default = null;
    target.swipeRefreshLayout = null;

    // The listener is removed through the view kept in this binding, because the fragment's field
    // was already nulled above.
    viewTvPerfectData.setOnClickListener(null);
    viewTvPerfectData = null;
  }
}
