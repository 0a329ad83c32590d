/*
 * Lets the user tick friends from the IM friend list and returns their ids to the caller. Startup
 * binds the recycler view and index bar, then fetches the friend list. Once a group-info reply
 * (request code 6) has filled groupEntities, the friend fetch is followed by paging through each
 * group's members, one group and one page at a time, with memberIndex and nextSeq as the shared
 * cursor. After the last group, friends found in any of those groups, minus the current user,
 * replace the displayed list. Taps toggle contacts in selectedContacts, and save returns their
 * ids.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.ContactCheckedAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.JkhGroupEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

/**
 * desc   : 选择好友
 *
 */

public class ShareSelectFriendsActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    /**
     * tv_title comes from the app's R class, and it must be in this layout.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.btn_save)
    Button btnSave;
    @BindView(com.gartero.chat.R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(com.gartero.chat.R.id.indexBar)
    IndexBar indexBar;
    @BindView(com.gartero.chat.R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Request code for the group-info call; handleMessage2 and onSuccess2 both branch on it.
     */
    public final int groupInfoRequestCode = 6;

    public List<JkhGroupEntity> groupEntities; // 群组信息
    /**
     * Every friend from the last friend-list fetch, rebuilt from scratch by convertFriends.
     */
    public List<ContactItemChildBean> friendContacts = new ArrayList<>();
    public List<ContactItemChildBean> filteredContacts = new ArrayList<>();
    /**
     * Friends found in at least one fetched group. Being a set, a friend in several groups appears
     * once, in first-found order.
     */
    public LinkedHashSet<ContactItemChildBean> matchedContacts = new LinkedHashSet<>();
    /**
     * Contacts ticked by the user, in tick order, which is also the order of ids returned on save.
     */
    public LinkedHashSet<ContactItemChildBean> selectedContacts = new LinkedHashSet<>();
    /**
     * Members of all groups walked so far, accumulated across pages and groups, and cleared when a
     * new group-info reply arrives.
     */
    public List<V2TIMGroupMemberFullInfo> groupMembers = new ArrayList<>();
    public ContactCheckedAdapter contactAdapter;
    public String groupId;

    /**
     * Index into groupEntities of the group being paged; reaching size() ends the walk.
     */
    public int memberIndex = 0;                                                                        // 当前群组下标
    /**
     * 0 asks for a group's first page, and a nonzero value returned by the SDK means more pages
     * follow.
     */
    public long nextSeq = 0;                                                                           // 群成员返回包的序号

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_share_select_friends;
    }

    @Override
    public void handleMessage2(final int what, String... params) {
        // Only code 6 fills the url and the groupId parameter.
        dataMap = new HashMap<>();
        if (what == groupInfoRequestCode) {
            showLoading();
            cachedString = ApiUrls.listHealthnoGroupUrl;
            dataMap.put("groupId", groupId);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body(), params);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // A failed request only hides the loading indicator, and the list on screen stays
                // as it was.
                dismissLoading();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("分享到朋友");
        // getStringExtra yields null when the caller sent no groupId. This value becomes the
        // group-info request's parameter.
        groupId = getIntent().getStringExtra("groupId");
        initRecyclerView();
        // 获取所有好友列表
        loadFriendList();
    }


    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... params) throws JSONException {
        if (what == groupInfoRequestCode) {
            // Reads data.groupInfo; a missing key throws JSONException.
            groupEntities = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("groupInfo").toString(), JkhGroupEntity.class);
            if (groupEntities != null && groupEntities.size() > 0) {
                // Resetting the cursor and accumulated members lets a repeat reply walk the groups
                // from the start without members left from an earlier walk.
                groupMembers.clear();
                memberIndex = 0;
                nextSeq = 0;
                // Friends are refetched first because collectMatchedMembers compares against
                // friendContacts, and loadGroupMembers starts only from the friend-list success
                // callback.
                loadFriendList();
            }
        }
    }


    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.btn_save:
                // Example: ticking B, then A returns [B, A]; ticking B, then A, then unticking B
                // returns [A].
                ArrayList<String> chatIds = new ArrayList<>();
                for (ContactItemChildBean data : selectedContacts) {
                    chatIds.add(data.getId());
                }
                Intent intent = new Intent();
                // Ids are returned under the key data with RESULT_OK.
                intent.putStringArrayListExtra("data", chatIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public final void initRecyclerView() {
        rvContact = findViewById(com.gartero.chat.R.id.rv_contact);
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(this);
        rvContact.setLayoutManager(mLayoutManager);

        // The index bar and the recycler view share one layout manager so taps on the bar can move
        // the list.
        indexBar.setPressedShowTextView(tvSideBarHint)    //设置HintTextView
                .setNeedRealIndex(true)               //设置需要真实的索引
                .setLayoutManager(mLayoutManager);            //设置RecyclerView的LayoutManager
    }

    public final void loadFriendList() {
        showLoading();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfoList) {
                dismissLoading();
                // A null list is treated as empty, so convertFriends still clears and redraws the
                // list.
                if (v2TIMFriendInfoList == null) {
                    v2TIMFriendInfoList = new ArrayList<>();
                }
                convertFriends(v2TIMFriendInfoList);
                // Group members are loaded only when groupEntities is set and the cursor is in
                // range. On first open groupEntities is null, so only friends show.
                if (groupEntities != null && memberIndex < groupEntities.size()) {
                    loadGroupMembers();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure, friendContacts and the group walk are left untouched.
                dismissLoading();
                LogUtils.log(simpleName, "code=" + code + "&desc=" + desc);
            }
        });
    }

    public final void convertFriends(List<V2TIMFriendInfo> v2TIMFriendInfoList) {
        friendContacts.clear();
        for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfoList) {
            ContactItemChildBean ContactItemChildBean = new ContactItemChildBean();
            ContactItemChildBean.covertTIMFriend(v2TIMFriendInfo);
            ContactItemChildBean.setDataType(1);
            friendContacts.add(ContactItemChildBean);
        }
        // Runs after every rebuild so the index bar and adapter see the new list.
        refreshFriendAdapter();
    }


    public final void loadGroupMembers() {
        String groupId = groupEntities.get(memberIndex).getGroupid();
        // Uses filter 0 and the current nextSeq page cursor. Each next request is issued only from
        // this callback, so pages are fetched one after another.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                groupMembers.addAll(v2TIMGroupMemberInfoResult.getMemberInfoList());
                // A nonzero nextSeq keeps the walk on this group for the next page. Zero resets
                // the cursor and moves to the next group, or starts matching after the last group.
                // Example with two groups where group 0 has two pages: page 1 of group 0, page 2
                // of group 0, group 1, then collectMatchedMembers.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                    loadGroupMembers();
                } else {
                    nextSeq = 0;
                    memberIndex++;
                    if (memberIndex < groupEntities.size()) {
                        loadGroupMembers();
                    } else {
                        collectMatchedMembers();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // A failed group is skipped, not retried, so one bad group id still lets the walk
                // reach collectMatchedMembers.
                dismissLoading();
                nextSeq = 0;
                memberIndex++;
                if (memberIndex < groupEntities.size()) {
                    loadGroupMembers();
                } else {
                    collectMatchedMembers();
                }
            }
        });
    }

    public final void collectMatchedMembers() {
        matchedContacts.clear();
        // Compares every member with every friend by user id, so cost grows with members times
        // friends; the set keeps one entry per friend.
        for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : groupMembers) {
            for (ContactItemChildBean ContactItemChildBean : friendContacts) {
                if (TextUtils.equals(v2TIMGroupMemberFullInfo.getUserID(), ContactItemChildBean.getId())) {
                    matchedContacts.add(ContactItemChildBean);
                }
            }
        }
        // With no matches the full friend list stays on screen unchanged.
        if (matchedContacts.size() > 0) {
            filteredContacts.clear();
            for (ContactItemChildBean ContactItemChildBean : matchedContacts) {
                // 去掉自己
                if (TextUtils.equals(UserInfo.getInstance().getUuid(), ContactItemChildBean.getId())) continue;
                // Skipping the current user's own uuid can leave filteredContacts empty even when
                // matches exist.
                filteredContacts.add(ContactItemChildBean);
            }
            refreshFilteredAdapter();
        }
    }

    public final void refreshFriendAdapter() {
        // The first call creates the adapter, decoration and index data. Later calls refresh the
        // index data, hand the new list to setList and add no second decoration.
        if (contactAdapter == null) {
            SuspensionDecoration mDecoration = new SuspensionDecoration(this, friendContacts);
            rvContact.addItemDecoration(mDecoration);
            indexBar.setSourceDatas(friendContacts).invalidate();
            contactAdapter = new ContactCheckedAdapter(friendContacts, this);
            contactAdapter.setOnItemClickListener((adapter, view, position) -> {
                onContactClick(adapter, view, position);
            });
            rvContact.setAdapter(contactAdapter);
        } else {
            indexBar.setSourceDatas(friendContacts).invalidate();
            contactAdapter.setList(friendContacts);
        }
    }

    public void refreshFilteredAdapter() {
        // Here the index bar is pointed at the filtered list before either branch. If the adapter
        // already exists, only its data is replaced, and its existing click listener and
        // decoration stay in place.
        indexBar.setSourceDatas(filteredContacts).invalidate();
        if (contactAdapter == null) {
            contactAdapter = new ContactCheckedAdapter(filteredContacts, this);
            SuspensionDecoration mDecoration = new SuspensionDecoration(this, filteredContacts);
            rvContact.addItemDecoration(mDecoration);
            contactAdapter.setOnItemClickListener((adapter, view, position) -> {
                onFilteredContactClick(adapter, view, position);
            });
            rvContact.setAdapter(contactAdapter);
        } else {
            contactAdapter.setList(filteredContacts);
        }
    }

    private void onContactClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes friendContacts, the list this adapter was created with in
        // refreshFriendAdapter.
        boolean isSelected = friendContacts.get(position).isChecked();
        friendContacts.get(position).setChecked(!isSelected);
        contactAdapter.notifyItemChanged(position);
        if (friendContacts.get(position).isChecked()) {
            selectedContacts.add(friendContacts.get(position));
        } else {
            selectedContacts.remove(friendContacts.get(position));
        }
        // Save is enabled only while at least one contact is ticked.
        btnSave.setEnabled(selectedContacts.size() > 0);
    }

    private void onFilteredContactClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored.
        if (position >= filteredContacts.size()) {
            return;
        }
        boolean isSelected = filteredContacts.get(position).isChecked();
        filteredContacts.get(position).setChecked(!isSelected);
        contactAdapter.notifyItemChanged(position);
        if (filteredContacts.get(position).isChecked()) {
            selectedContacts.add(filteredContacts.get(position));
        } else {
            selectedContacts.remove(filteredContacts.get(position));
        }
        btnSave.setEnabled(selectedContacts.size() > 0);
    }
}
