/*
 * Sends clicks on iv_back, view_friend and view_address_book to one activity onClick, which must
 * branch on the View it is given. Each field keeps its bound view so that unbind can remove the
 * listener. unbind can be called once, and a second call throws IllegalStateException.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectRecipientActivity_ViewBinding implements Unbinder {
  public SelectRecipientActivity target;

  public View backView;

  public View friendView;

  public View addressBookView;

  @UiThread
  public SelectRecipientActivity_ViewBinding(SelectRecipientActivity target) {
    // Uses the window's decor view, which contains these ids only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRecipientActivity_ViewBinding(final SelectRecipientActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views are required in order, so a missing view_friend throws before view_address_book is
    // looked up. Any listener already attached by then stays in place.
    view = Utils.findRequiredView(source, R.id.view_friend, "method 'onClick'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address_book, "method 'onClick'");
    addressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what the guard above relies on to reject a repeat call.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    // Removing each listener drops an anonymous object that captures target, so the views no
    // longer keep the activity alive.
    friendView.setOnClickListener(null);
    friendView = null;
    addressBookView.setOnClickListener(null);
    addressBookView = null;
  }
}
