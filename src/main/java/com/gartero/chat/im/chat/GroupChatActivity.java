/*
 * Sets up a group conversation screen by building a ConsultGroupChatFragment from the given
 * ChatInfo and placing it in the activity's empty_view container. The fragment receives its
 * arguments and a GroupChatPresenter before the transaction commits.
 */
package com.gartero.chat.im.chat;

import android.os.Bundle;

import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public class GroupChatActivity extends BaseChatActivity {
    public static final String TAG = "GroupChatActivity";
    public ConsultGroupChatFragment chatFragment;
    public GroupChatPresenter presenter;

    @Override
    public void initChat(ChatInfo info) {
        TUIChatLog.i(TAG, "inti chat " + info);
        // A non-group type is only logged; execution continues to the GroupInfo cast below.
        if (!TUIChatUtils.isGroupChat(info.getType())) {
            TUIChatLog.e(TAG, "init group chat failed , chatInfo = " + info);
        }
        GroupInfo groupInfo = (GroupInfo) info;
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", groupInfo);
        // Copies the launching intent's multi-select flag into the fragment arguments under the
        // same key, defaulting to false when the extra is absent.
        bundle.putBoolean("mdt_chat_msg_multi_select_mode",getIntent().getBooleanExtra("mdt_chat_msg_multi_select_mode",false));
        chatFragment = new ConsultGroupChatFragment();
        chatFragment.setArguments(bundle);

        presenter = new GroupChatPresenter();
        // The presenter's listeners are initialized before the fragment receives it.
        presenter.initListener();
        chatFragment.setPresenter(presenter);

        // replace removes any fragment already in empty_view. commitAllowingStateLoss lets the
        // commit go through even after the activity's state is saved; in that case the change is
        // not kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();

    }

}
