/*
 * Expanded search screen opened from a "more" row. initView2 reads the list type and keywords from
 * the intent, picks the search box hint by type, and puts the keywords in the box. All three
 * "more" rows are hidden here and never shown again in this class. Each later edit resets
 * currentPage to 0, turns nested scrolling back on for the conversation list, and reruns initData
 * and doChangeColor with the trimmed text; empty text hides all three sections. Row taps open a
 * private chat, a group chat or a conversation's message list, each reading from its adapter's
 * current data.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreMsgListActivity;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.PageRecycleView;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多搜索结果界面
 */
public class SearchLocalMoreActivity extends BaseCommonActivity {

    private ClearEditText searchEdit;
    private RecyclerView friendRecycler;
    private RecyclerView groupRecycler;
    private PageRecycleView conversationRecycler;
    private SearchResultAdapter friendAdapter;
    private SearchResultAdapter groupAdapter;
    private SearchResultAdapter conversationAdapter;

    private RelativeLayout contactLayout;
    private RelativeLayout groupLayout;
    private RelativeLayout conversationLayout;
    private RelativeLayout moreContactLayout;
    private RelativeLayout moreGroupLayout;
    private RelativeLayout moreConversationLayout;

    private List<SearchDataBean> friendList = new ArrayList<>();
    private List<SearchDataBean> groupList = new ArrayList<>();
    private List<SearchDataBean> conversationList = new ArrayList<>();
    private Map<String, V2TIMMessageSearchResultItem> resultMap = new HashMap<>();

    /**
     * Starts as the intent extra, which may be null if absent, and is overwritten with the trimmed
     * text on each edit.
     */
    private String keyWords;
    /**
     * Stays -1 when the intent lacks the extra; any value other than 2 or 3 gets the generic hint.
     */
    private int listType = -1;

    /**
     * These values match the types sent by the "more" rows in SearchLocalFriendsActivity.
     */
    public static final int LIST_TYPE_CONVERSATION = 1;
    public static final int LIST_TYPE_FRIEND = 2;
    public static final int LIST_TYPE_GROUP = 3;

    /**
     * Set to 0 on start and on every edit.
     */
    private int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_local_more;
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject responseJSON, String msg, String... params) throws JSONException {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {

        searchEdit = findViewById(R.id.edt_search);
        friendRecycler = findViewById(R.id.friend_rc_search);
        groupRecycler = findViewById(R.id.group_rc_search);
        conversationRecycler = findViewById(R.id.conversation_rc_search);
        friendRecycler.setLayoutManager(new LinearLayoutManager(this));
        groupRecycler.setLayoutManager(new LinearLayoutManager(this));
        conversationRecycler.setLayoutManager(new LinearLayoutManager(this));
        friendRecycler.setNestedScrollingEnabled(false);
        groupRecycler.setNestedScrollingEnabled(false);
        // Unlike the other two lists, the conversation list keeps nested scrolling enabled.
        conversationRecycler.setNestedScrollingEnabled(true);

        contactLayout = findViewById(R.id.contact_layout);
        moreContactLayout = findViewById(R.id.more_contact_layout);
        groupLayout = findViewById(R.id.group_layout);
        moreGroupLayout = findViewById(R.id.more_group_layout);
        conversationLayout = findViewById(R.id.conversation_layout);
        moreConversationLayout = findViewById(R.id.more_conversation_layout);

        moreContactLayout.setVisibility(View.GONE);
        moreConversationLayout.setVisibility(View.GONE);
        moreGroupLayout.setVisibility(View.GONE);

        if (friendAdapter == null) {
            friendAdapter = new SearchResultAdapter(this);
            friendRecycler.setAdapter(friendAdapter);
        }

        if (groupAdapter == null) {
            groupAdapter = new SearchResultAdapter(this);
            groupRecycler.setAdapter(groupAdapter);
        }


        if (conversationAdapter == null) {
            conversationAdapter = new SearchResultAdapter(this);
            conversationRecycler.setAdapter(conversationAdapter);
        }


        // With no intent, no list type or keywords are read, but setListener still runs below.
        Intent intent = getIntent();
        if (intent != null) {
            // For example, type 3 selects the group hint and type 2 the friend hint.
            listType = intent.getIntExtra("search_list_type", -1);
            if (listType == LIST_TYPE_FRIEND) {
                searchEdit.setHint("输入以搜索好友");
            } else if (listType == LIST_TYPE_GROUP) {
                searchEdit.setHint("输入以搜索群组");
            } else {
                searchEdit.setHint("搜索");
            }
            keyWords = intent.getStringExtra("search_key_words");

            currentPage = 0;
            // A null keyword is handled by initData, which then hides all sections.
            initData(keyWords);

            // Runs before setListener attaches the watcher, so this setText does not trigger it.
            // That is why initData and doChangeColor are called directly just above.
            searchEdit.setText(keyWords);
            doChangeColor(keyWords);
        }

        setListener();
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    private void setListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the shared keyWords field, so later reads see the latest trimmed text.
                keyWords = s.toString().trim();
                currentPage = 0;
                conversationRecycler.setNestedScrollingEnabled(true);
                initData(keyWords);
                doChangeColor(keyWords);

            }
        });

        if (friendAdapter != null) {
            friendAdapter.setOnItemClickListener(new SearchResultAdapter.onItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The local list is taken from the adapter and hides the field of the same
                    // name, so the position is checked against the rows shown.
                    List<SearchDataBean> friendList = friendAdapter.getDataSource();
                    if (friendList != null && position < friendList.size()) {
                        ChatUiUtils.openPrivateChat(friendList.get(position).getUserID(), SearchLocalMoreActivity.this, "");
                    }
                }
            });
        }

        if (groupAdapter != null) {
            groupAdapter.setOnItemClickListener(new SearchResultAdapter.onItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    List<SearchDataBean> groupList = groupAdapter.getDataSource();
                    if (groupList != null && position < groupList.size()) {
                        ChatUiUtils.openGroupChat(groupList.get(position).getGroupID(), SearchLocalMoreActivity.this);
                    }
                }
            });
        }


        if (conversationAdapter != null) {
            conversationAdapter.setOnItemClickListener(new SearchResultAdapter.onItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (conversationAdapter == null) {
                        return;
                    }
                    List<SearchDataBean> list = conversationAdapter.getDataSource();
                    if (list != null && position < list.size()) {
                        SearchDataBean searchDataBean = list.get(position);
                        Intent it = new Intent(getApplicationContext(), SearchMoreMsgListActivity.class);
                        // Forwards the box's current trimmed text, not the keyWords the screen
                        // opened with.
                        it.putExtra("search_key_words", searchEdit.getText().toString().trim());
                        it.putExtra("search_data_bean", searchDataBean);
                        startActivity(it);
                    }
                }
            });
        }

    }

    /**
     * Empty text clears the highlight. keyWords may be null, which is treated as empty.
     */
    private void doChangeColor(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            friendAdapter.setText(null);
            groupAdapter.setText(null);
            conversationAdapter.setText(null);
        } else {
            friendAdapter.setText(keyWords);
            groupAdapter.setText(keyWords);
            conversationAdapter.setText(keyWords);
        }
    }

    private void initData(final String keyWords) {
        // Null or empty keywords hide the contact, group and conversation sections and return
        // early.
        if (keyWords == null || TextUtils.isEmpty(keyWords)) {
            contactLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            conversationLayout.setVisibility(View.GONE);
            return;
        }

        List<String> list = new ArrayList<String>() {{
            add(keyWords);
        }};

    }

    @Override
    public void onPermissionResult(int requestCode, String... permissions) {

    }

}
