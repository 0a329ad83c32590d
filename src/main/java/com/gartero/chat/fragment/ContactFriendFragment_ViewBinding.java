/*
 * Attaches the RecyclerView found under source to the fragment's rvRecycle field and detaches it
 * again on unbind, so the fragment holds that view only while the binding is active.
 */
package com.gartero.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartero.chat.R;

/**
 * Binds the contact list.
 */
public class ContactFriendFragment_ViewBinding implements Unbinder {
  public ContactFriendFragment target;

  @UiThread
  public ContactFriendFragment_ViewBinding(ContactFriendFragment target, View source) {
    this.target = target;

    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFriendFragment target = this.target;
    // Nulling target below makes a second unbind land here and throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecycle = null;
  }
}
