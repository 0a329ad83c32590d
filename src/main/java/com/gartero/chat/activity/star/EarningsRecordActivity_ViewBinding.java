/*
 * Routes clicks from five views of EarningsRecordActivity to its one onClick method, each through
 * a debouncing listener. The five ids are iv_back, tv_all_time, tv_select_time, tv_type_income and
 * tv_earnings_instructions. Views are looked up in that fixed order, and the first missing id
 * throws while the earlier views stay wired. unbind reverses all five bindings once.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EarningsRecordActivity_ViewBinding implements Unbinder {
  public EarningsRecordActivity target;

  public View ivMenu;

  public View tvMonth;

  public View tvType;

  public View tvState;

  public View tvSearch;

  @UiThread
  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsRecordActivity_ViewBinding(final EarningsRecordActivity target, View source) {
    this.target = target;

    // The one local variable is reused for every lookup, so each result is stored in its field
    // before the next findRequiredView replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_time, "method 'onClick'");
    // tvMonth holds tv_all_time. tvType, tvState and tvSearch hold tv_select_time, tv_type_income
    // and tv_earnings_instructions, in that order.
    tvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "method 'onClick'");
    tvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_income, "method 'onClick'");
    tvState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earnings_instructions, "method 'onClick'");
    tvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EarningsRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is cleared here. A new binding needs its own pair of
    // lines, or its listener keeps the activity reachable.
    ivMenu.setOnClickListener(null);
    ivMenu = null;
    tvMonth.setOnClickListener(null);
    tvMonth = null;
    tvType.setOnClickListener(null);
    tvType = null;
    tvState.setOnClickListener(null);
    tvState = null;
    tvSearch.setOnClickListener(null);
    tvSearch = null;
  }
}
