/*
 * Builds the one-to-one chat screen. It packs the launching intent's CHAT_MSG text and the chat
 * info into fragment arguments, gives the fragment a new C2C presenter whose listeners are started
 * first, and swaps the fragment into the empty_view container. A chat type that is not C2C is only
 * logged, and setup continues.
 */
package com.gartero.chat.im.chat;

import android.os.Bundle;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public class C2CChatActivity extends BaseChatActivity {

    public C2CChatPresenter chatPresenter;
    public ConsultChatFragment chatFragment;

    @Override
    public void initChat(ChatInfo chatInfo) {
        TUIChatLog.i(simpleName, "inti chat " + chatInfo);
        if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
            TUIChatLog.e(simpleName, "init C2C chat failed , chatInfo = " + chatInfo);
        }
        Bundle bundle = new Bundle();

        bundle.putString("CHAT_MSG", getIntent().getStringExtra("CHAT_MSG"));
        bundle.putSerializable("chatInfo", chatInfo);

        chatFragment = new ConsultChatFragment();
        chatFragment.setArguments(bundle);

        chatPresenter = new C2CChatPresenter();
        chatPresenter.initListener();
        chatFragment.setPresenter(chatPresenter);

        // Allowing state loss lets the replace run even after the activity has saved its state, at
        // the cost of the change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }
}
