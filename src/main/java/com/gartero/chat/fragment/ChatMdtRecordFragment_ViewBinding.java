/*
 * Looks up the message list view in a fragment's inflated layout and assigns it to the fragment's
 * chatMessageLayout field, then clears that field on unbind. unbind must follow construction and
 * may run only once, because a second call throws IllegalStateException once target has been
 * nulled.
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
 * ChatMdtRecordFragment 控件绑定生成类
 */
public class ChatMdtRecordFragment_ViewBinding implements Unbinder {
  public ChatMdtRecordFragment target;

  @UiThread
  public ChatMdtRecordFragment_ViewBinding(ChatMdtRecordFragment target, View source) {
    this.target = target;

    target.chatMessageLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'chatMessageLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMdtRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMessageLayout = null;
  }
}
