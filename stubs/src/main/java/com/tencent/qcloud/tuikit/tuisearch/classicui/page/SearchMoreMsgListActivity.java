// Stand-in for TUIKit TUISearch: the messages of one conversation that hold the keywords (all of them for no keywords).
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreMsgListActivity extends SearchMainActivity {
    public static final String SEARCH_DATA_BEAN = "search_data_bean";
    private static final int MAX = 1000;

    private SearchDataBean conversation() {
        return (SearchDataBean) getIntent().getSerializableExtra(SEARCH_DATA_BEAN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (TextUtils.isEmpty(searchEdit.getText())) search("");
    }

    @Override
    protected void search(String keyWords) {
        adapter.setText(keyWords);
        SearchDataBean conv = conversation();
        if (conv == null) return;
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<SearchDataBean> results = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    TUIMessageBean bean = ChatMessageParser.parseMessage(m);
                    String text = bean == null ? null : bean.onGetDisplayString();
                    if (text == null || (!TextUtils.isEmpty(keyWords) && !text.contains(keyWords))) continue;
                    SearchDataBean b = new SearchDataBean();
                    b.setUserID(conv.getUserID());
                    b.setGroupID(conv.getGroupID());
                    b.setGroup(conv.isGroup());
                    b.setTitle(text);
                    b.setSubTitle((m.getNickName() == null ? m.getSender() : m.getNickName()) + "  "
                            + DateFormat.format("yyyy-MM-dd HH:mm", m.getTimestamp() * 1000));
                    results.add(b);
                }
                adapter.setDataSource(results);
            }

            @Override
            public void onError(int code, String desc) {
                adapter.setDataSource(null);
            }
        };
        // Unlike TUIKit, which searches the local message store for the keywords, this stub
        // fetches at most MAX of the latest history messages of the conversation. It then keeps
        // those whose display text contains the keywords, so older matches are never found.
        if (conv.isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(conv.getGroupID(), MAX, null, cb);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(conv.getUserID(), MAX, null, cb);
    }
}
