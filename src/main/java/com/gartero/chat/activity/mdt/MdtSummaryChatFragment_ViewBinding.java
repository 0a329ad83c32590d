/*
 * Injects the RecyclerView that MdtSummaryChatFragment uses to show its messages, assigning it
 * straight into the fragment's rvChat field. unbind() clears that field once, and it throws if
 * called again.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MdtSummaryChatFragment_ViewBinding implements Unbinder {
  public MdtSummaryChatFragment target;

  @UiThread
  public MdtSummaryChatFragment_ViewBinding(MdtSummaryChatFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if rv_chat is missing or is not a RecyclerView, so the fragment
    // never sees a null or wrongly typed rvChat.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MdtSummaryChatFragment target = this.target;
    // The local copy lets the field be cleared before the fragment's own field is nulled. A
    // repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
  }
}
