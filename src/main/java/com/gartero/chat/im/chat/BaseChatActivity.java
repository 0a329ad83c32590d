/*
 * initChat runs once from initView2 and again from onNewIntent each time a new intent reaches the
 * running activity. Subclasses must therefore cope with being called again for another chat.
 */
package com.gartero.chat.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

/**
 * 聊天页基类：页面只有一个容器（R.id.empty_view），由子类在 initChat 中放入聊天 Fragment。
 * 会话信息取自 intent 的 chatInfo，没有时由 chatType / chatId / chatName 组成。
 */
public abstract class BaseChatActivity extends BaseCommonActivity {

    public abstract void initChat(ChatInfo chatInfo);

    @Override
    public void initView2(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.empty_view);
        setContentView(container);
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the chat being shown; without it, later reads of
        // getIntent would still see the first intent.
        setIntent(intent);
        chat(intent);
    }

    private void chat(Intent intent) {
        ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            // A missing chatType defaults to TYPE_C2C, and only TYPE_GROUP gets a GroupInfo. For
            // example, chatType TYPE_GROUP with chatId g1 yields a GroupInfo of that type with id
            // g1.
            int chatType = intent.getIntExtra("chatType", ChatInfo.TYPE_C2C);
            chatInfo = chatType == ChatInfo.TYPE_GROUP ? new GroupInfo() : new ChatInfo();
            chatInfo.setType(chatType);
            chatInfo.setId(intent.getStringExtra("chatId"));
            chatInfo.setChatName(intent.getStringExtra("chatName"));
        }
        initChat(chatInfo);
    }
}
