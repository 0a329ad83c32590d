/*
 * Copies SearchFriendsActivity's views from its layout into the activity's fields and sends taps
 * on the submit view to onClick. unbind reverses this so the activity no longer holds those views.
 */
package com.gartero.chat.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
  private SearchFriendsActivity target;

  private View submitView;

  @UiThread
  public SearchFriendsActivity_ViewBinding(SearchFriendsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendsActivity_ViewBinding(final SearchFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and names the field
    // in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept in submitView so that unbind can detach the click listener later.
    submitView = view;
    // The debouncing listener filters out rapid repeated taps, so finish is not set off twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    target.ctrl_container = Utils.findRequiredViewAsType(source, R.id.ctrl_container, "field 'ctrl_container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSubmit = null;
    target.tvDefault = null;
    target.rvContact = null;
    target.ctrl_container = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
