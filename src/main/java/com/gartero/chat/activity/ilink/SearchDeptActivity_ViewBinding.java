/*
 * Connects three controls of SearchDeptActivity (btn_back, rl_select_area, rl_select_hosp) to the
 * activity's onClick. Each is found under a common root, kept in a field and given a debouncing
 * listener. unbind may run once and then releases every view and listener together with the
 * target.
 */
package com.gartero.chat.activity.ilink;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchDeptActivity_ViewBinding implements Unbinder {
  public SearchDeptActivity target;

  public View backView;

  public View deptSearchView;

  public View deptSelectView;

  @UiThread
  public SearchDeptActivity_ViewBinding(SearchDeptActivity target) {
    // Uses the decor view as root, so this constructor only works after the content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeptActivity_ViewBinding(final SearchDeptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_select_area is stored in deptSearchView and rl_select_hosp in deptSelectView. unbind
    // clears by field, so changing an id here needs no change there.
    view = Utils.findRequiredView(source, R.id.rl_select_area, "method 'onClick'");
    deptSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_hosp, "method 'onClick'");
    deptSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means any later call sees the cleared state and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    deptSearchView.setOnClickListener(null);
    deptSearchView = null;
    deptSelectView.setOnClickListener(null);
    deptSelectView = null;
  }
}
