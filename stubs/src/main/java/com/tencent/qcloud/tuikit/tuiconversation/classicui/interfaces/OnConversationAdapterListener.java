// Stand-in for TUIKit TUIConversation: clicks on, and changes of, conversation rows.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public interface OnConversationAdapterListener {
    void onItemClick(View view, int viewType, ConversationInfo conversationInfo);

    void OnItemLongClick(View view, ConversationInfo conversationInfo);

    default void onConversationChanged(List<ConversationInfo> dataSource) { }
}
