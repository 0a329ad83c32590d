/*
 * Local search screen for contacts and groups. Each edit of the search box is trimmed and sent to
 * the IM SDK's friend search and group search. Each success callback turns its results into
 * SearchDataBean rows, gives them to that section's SearchResultAdapter, and shows or hides the
 * section. The same text goes to all three adapters for highlighting. Tapping a row opens a
 * private chat, a group chat or a conversation's message list; the "more" rows open a fuller
 * screen only once a list holds four or more rows. initView2 must create the adapters before
 * setListener runs, because listeners are attached only to adapters that exist.
 */
package com.gartero.chat.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendSearchParam;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupSearchParam;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreListActivity;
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
 * 本地搜索结果界面
 */
public class SearchLocalFriendsActivity extends BaseCommonActivity {

    private ClearEditText searchEdit;
    private RecyclerView friendRecycler;
    private RecyclerView groupRecycler;
    /**
     * Conversation results use the search kit's PageRecycleView, while friends and groups use
     * plain RecyclerViews.
     */
    private PageRecycleView conversationRecycler;
    private SearchResultAdapter friendAdapter;
    private SearchResultAdapter groupAdapter;
    private SearchResultAdapter conversationAdapter;

    /**
     * Each section has an outer layout that initData shows or hides, plus a "more" row whose click
     * opens a fuller result list.
     */
    private RelativeLayout contactLayout;
    private RelativeLayout groupLayout;
    private RelativeLayout conversationLayout;
    private RelativeLayout moreContactLayout;
    private RelativeLayout moreGroupLayout;
    private RelativeLayout moreConversationLayout;

    /**
     * The search callbacks replace these lists wholesale, and the friend and group click handlers
     * index into them, so they must stay in step with what the adapters display.
     */
    private List<SearchDataBean> friendList = new ArrayList<>();
    private List<SearchDataBean> groupList = new ArrayList<>();
    private List<SearchDataBean> conversationList = new ArrayList<>();
    private Map<String, V2TIMMessageSearchResultItem> resultMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_local_friends;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds in window coordinates. For example, a box at left 40, top 200, width 600 and height
     * 100 accepts x in (40, 640) and y in (200, 300); a touch at (700, 250) fails x < 640 and
     * returns true. Comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
     * SHOW_FORCED.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks only ACTION_DOWN, so a tap outside the focused input closes the keyboard once per
     * gesture, not on every move.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前的点击事件对象ACTION_DOWN
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获取焦点的View(就是EditText里面的输入框等)
            View v = getCurrentFocus();
            //判断是否应该隐藏软键盘
            if (isShouldHideInput(v, ev)) {
                // Reached only with a non-null v, because isShouldHideInput returns false when
                // nothing has focus.
                hideSoftInput(v.getWindowToken());
            }
        }
        // Always forwards the event, so closing the keyboard never swallows the tap itself.
        return super.dispatchTouchEvent(ev);
    }



    @Override
    public void onSuccess2(int requestCode, JSONObject responseJSON, String msg, String... params) throws JSONException {

    }

    /**
     * Layout managers are set before the adapters, and the adapters are created before
     * setListener, which null-checks them.
     */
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
        conversationRecycler.setNestedScrollingEnabled(false);

        contactLayout = findViewById(R.id.contact_layout);
        moreContactLayout = findViewById(R.id.more_contact_layout);
        groupLayout = findViewById(R.id.group_layout);
        moreGroupLayout = findViewById(R.id.more_group_layout);
        conversationLayout = findViewById(R.id.conversation_layout);
        moreConversationLayout = findViewById(R.id.more_conversation_layout);

        // The adapter fields start out null, so on the first call each adapter is created and
        // attached to its list exactly once.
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

        // Must run after the adapters exist, or their item click listeners would be skipped.
        setListener();

    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    /**
     * Wires the text watcher, the three row-click handlers and the three "more" rows. The "more"
     * clicks read the box's current trimmed text at click time.
     */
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
                // Runs on every change, including deleting back to an empty box, which hides all
                // sections and clears the highlight.
                initData(s.toString().trim());
                doChangeColor(s.toString().trim());

            }
        });

        if (friendAdapter != null) {
            friendAdapter.setOnItemClickListener(new SearchResultAdapter.onItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Guards against a position beyond friendList, which a newer search result may
                    // have replaced since the adapter last drew.
                    if (friendList != null && position < friendList.size()) {
                        ChatUiUtils.openPrivateChat(friendList.get(position).getUserID(), SearchLocalFriendsActivity.this, "");
                    }
                }
            });
        }

        if (groupAdapter != null) {
            groupAdapter.setOnItemClickListener(new SearchResultAdapter.onItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (groupList != null && position < groupList.size()) {
                        ChatUiUtils.openGroupChat(groupList.get(position).getGroupID(), SearchLocalFriendsActivity.this);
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
                    // Reads the adapter's own data source, so the row tapped is the row shown.
                    List<SearchDataBean> list = conversationAdapter.getDataSource();
                    if (list != null && position < list.size()) {
                        SearchDataBean searchDataBean = list.get(position);
                        Intent it = new Intent(getApplicationContext(), SearchMoreMsgListActivity.class);
                        // Passes the keywords together with the tapped bean, so the message list
                        // can repeat the search within that conversation.
                        it.putExtra("search_key_words", searchEdit.getText().toString().trim());
                        it.putExtra("search_data_bean", searchDataBean);
                        startActivity(it);
                    }
                }
            });
        }

        moreContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendAdapter == null) {
                    return;
                }
                List<SearchDataBean> list = friendAdapter.getDataSource();
                // Fewer than four rows means the "more" row does nothing; with three friends,
                // size() < 4 returns here.
                if (list == null || list.size() < 4) {
                    return;
                }
                Intent it = new Intent(getApplicationContext(), SearchLocalMoreActivity.class);
                // Type 2 matches LIST_TYPE_FRIEND in SearchLocalMoreActivity.
                it.putExtra("search_list_type", 2);
                it.putExtra("search_key_words", searchEdit.getText().toString().trim());
                startActivity(it);
            }
        });

        moreGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupAdapter == null) {
                    return;
                }
                List<SearchDataBean> list = groupAdapter.getDataSource();
                if (list == null || list.size() < 4) {
                    return;
                }
                Intent it = new Intent(getApplicationContext(), SearchLocalMoreActivity.class);
                // Type 3 matches LIST_TYPE_GROUP in SearchLocalMoreActivity.
                it.putExtra("search_list_type", 3);
                it.putExtra("search_key_words", searchEdit.getText().toString().trim());
                startActivity(it);
            }
        });

        moreConversationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversationAdapter == null) {
                    return;
                }
                List<SearchDataBean> list = conversationAdapter.getDataSource();
                if (list == null || list.size() < 4) {
                    return;
                }
                // Conversations go to the kit's SearchMoreListActivity with type 1, not to
                // SearchLocalMoreActivity.
                Intent it = new Intent(getApplicationContext(), SearchMoreListActivity.class);
                it.putExtra("search_list_type", 1);
                it.putExtra("search_key_words", searchEdit.getText().toString().trim());
                startActivity(it);
            }
        });
    }

    private void doChangeColor(String keyWords) {
        // equals("") is enough here because the only caller passes trimmed, non-null text. Passing
        // null to setText clears the highlight in each adapter.
        if (keyWords.equals("")) {
            friendAdapter.setText(null);
            groupAdapter.setText(null);
            conversationAdapter.setText(null);
        } else {
            friendAdapter.setText(keyWords);
            groupAdapter.setText(keyWords);
            conversationAdapter.setText(keyWords);
        }
    }

    /**
     * Starts two asynchronous searches with the same single keyword. Each callback fills its own
     * list and section independently, in whatever order the SDK answers.
     */
    private void initData(final String keyWords) {
        // An empty keyword hides every section and returns before any SDK call is made.
        if (keyWords == null || TextUtils.isEmpty(keyWords)) {
            contactLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            conversationLayout.setVisibility(View.GONE);
            return;
        }

        // A one-element list shared by both search params; the double-brace form creates an
        // anonymous ArrayList subclass.
        List<String> list = new ArrayList<String>() {{
            add(keyWords);
        }};

        // 好友：备注、昵称或账号含关键字
        V2TIMFriendSearchParam friendParam = new V2TIMFriendSearchParam();
        friendParam.setKeywordList(list);
        V2TIMManager.getFriendshipManager().searchFriends(friendParam, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> results) {
                // Builds a fresh list rather than appending, so earlier results are dropped.
                friendList = new ArrayList<>();
                for (V2TIMFriendInfoResult result : results) {
                    V2TIMFriendInfo info = result.getFriendInfo();
                    // The user profile can be null, and then both the nickname and the avatar fall
                    // back to null.
                    String nick = info.getUserProfile() == null ? null : info.getUserProfile().getNickName();
                    SearchDataBean bean = new SearchDataBean();
                    bean.setUserID(info.getUserID());
                    // Title prefers the remark, then the nickname, then the user ID; with an empty
                    // remark and nickname "Ann", the title is "Ann".
                    bean.setTitle(!TextUtils.isEmpty(info.getFriendRemark()) ? info.getFriendRemark() : !TextUtils.isEmpty(nick) ? nick : info.getUserID());
                    bean.setIconPath(info.getUserProfile() == null ? null : info.getUserProfile().getFaceUrl());
                    friendList.add(bean);
                }
                friendAdapter.setDataSource(friendList);
                // An empty result hides the contact section, so no empty header is shown.
                contactLayout.setVisibility(friendList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the contact section is hidden, but friendList and the adapter keep
                // their previous data.
                contactLayout.setVisibility(View.GONE);
            }
        });

        // 群组：群名或群号含关键字
        V2TIMGroupSearchParam groupParam = new V2TIMGroupSearchParam();
        groupParam.setKeywordList(list);
        V2TIMManager.getGroupManager().searchGroups(groupParam, new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                // Same pattern as friends: the list is rebuilt and the section shown only when it
                // is non-empty.
                groupList = new ArrayList<>();
                for (V2TIMGroupInfo info : groups) {
                    SearchDataBean bean = new SearchDataBean();
                    bean.setGroupID(info.getGroupID());
                    bean.setGroup(true);
                    // Falls back to the group ID when the group name is empty.
                    bean.setTitle(TextUtils.isEmpty(info.getGroupName()) ? info.getGroupID() : info.getGroupName());
                    bean.setIconPath(info.getFaceUrl());
                    groupList.add(bean);
                }
                groupAdapter.setDataSource(groupList);
                groupLayout.setVisibility(groupList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure only the group section is hidden; groupList is left as it was.
                groupLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void handleMessage2(int requestCode, String... permissions) {

    }

}
