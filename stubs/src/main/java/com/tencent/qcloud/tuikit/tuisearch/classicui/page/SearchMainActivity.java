// Stand-in for TUIKit TUISearch: the search page over friends and joined groups; a result opens its chat.
package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.PageRecycleView;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends AppCompatActivity {
    public static final String SEARCH_KEY_WORDS = "search_key_words";
    protected EditText searchEdit;
    protected SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        searchEdit = new EditText(this);
        searchEdit.setHint("搜索");
        root.addView(searchEdit);
        PageRecycleView list = new PageRecycleView(this);
        adapter = new SearchResultAdapter(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        adapter.setOnItemClickListener((v, position) -> onResultClick(adapter.getDataSource().get(position)));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        String keyWords = getIntent().getStringExtra(SEARCH_KEY_WORDS);
        if (keyWords != null) searchEdit.setText(keyWords);
    }

    /** Friends whose remark, nickname or id, and groups whose name or id hold keyWords. */
    protected void search(String keyWords) {
        // Unlike TUISearch, which also lists matching chat messages, this stub searches only the
        // friend list and the joined groups, and it fetches both in full again on every text
        // change.
        adapter.setText(keyWords);
        if (TextUtils.isEmpty(keyWords)) {
            adapter.setDataSource(null);
            return;
        }
        List<SearchDataBean> results = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                for (V2TIMFriendInfo f : friends) {
                    String nick = f.getUserProfile() == null ? null : f.getUserProfile().getNickName();
                    String title = !TextUtils.isEmpty(f.getFriendRemark()) ? f.getFriendRemark() : !TextUtils.isEmpty(nick) ? nick : f.getUserID();
                    if (title.contains(keyWords) || f.getUserID().contains(keyWords) || (nick != null && nick.contains(keyWords))) {
                        SearchDataBean b = new SearchDataBean();
                        b.setUserID(f.getUserID());
                        b.setTitle(title);
                        b.setSubTitle(f.getUserID());
                        results.add(b);
                    }
                }
                searchGroups(keyWords, results);
            }

            @Override
            public void onError(int code, String desc) {
                searchGroups(keyWords, results);
            }
        });
    }

    private void searchGroups(String keyWords, List<SearchDataBean> results) {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                for (V2TIMGroupInfo g : groups) {
                    String name = g.getGroupName() == null ? g.getGroupID() : g.getGroupName();
                    if (name.contains(keyWords) || g.getGroupID().contains(keyWords)) {
                        SearchDataBean b = new SearchDataBean();
                        b.setGroupID(g.getGroupID());
                        b.setGroup(true);
                        b.setTitle(name);
                        b.setSubTitle(g.getGroupID());
                        results.add(b);
                    }
                }
                adapter.setDataSource(results);
            }

            @Override
            public void onError(int code, String desc) {
                adapter.setDataSource(results);
            }
        });
    }

    /** Opens the chat of a result. */
    protected void onResultClick(SearchDataBean bean) {
        ChatInfo info = bean.isGroup() ? new GroupInfo() : new ChatInfo();
        info.setId(bean.isGroup() ? bean.getGroupID() : bean.getUserID());
        info.setChatName(bean.getTitle());
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", info);
        bundle.putInt("chatType", info.getType());
        bundle.putString("chatId", info.getId());
        TUICore.startActivity(this, bean.isGroup() ? "GroupChatActivity" : "C2CChatActivity", bundle);
    }
}
