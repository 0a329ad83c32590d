/*
 * Binds a SearchMajorActivity's title, default text, search box and list fields to views under a
 * root, which defaults to the window's decor view, and routes debounced back clicks to onClick.
 * The back view is bound only for its click, so it has no field and is kept in backView for unbind
 * to detach. unbind nulls the fields and removes the listener, and may be called once.
 */
package com.gartero.chat.activity.auth;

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

public class SearchMajorActivity_ViewBinding implements Unbinder {
  public SearchMajorActivity target;

  public View backView;

  @UiThread
  public SearchMajorActivity_ViewBinding(SearchMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMajorActivity_ViewBinding(final SearchMajorActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvMajor = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_major, "field 'rvMajor'", RecyclerView.class);
    // Required even without a field, so the layout must contain iv_back or binding fails.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMajorActivity target = this.target;
    // Nulling target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDefault = null;
    target.etSearch = null;
    target.rvMajor = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
