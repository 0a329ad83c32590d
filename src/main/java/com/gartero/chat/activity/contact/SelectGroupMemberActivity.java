/*
 * Lets the user pick members of one IM group, or just browse them, and returns the picked user IDs
 * to the caller. initView2 reads the group ID, role filter, mode flag and title from the launching
 * intent. loadMembers then pages through the group's member list through the Tencent IM SDK,
 * collecting rows into contacts until the next sequence is 0, and showContacts binds them to the
 * list. In selection mode, taps toggle IDs in selectedIds and the save button returns them as the
 * "uuids" string list extra; in check-all mode, the search box filters the rows and taps open a
 * user's home page. A separate HTTP path, from handleMessage2 through onSuccess2 to
 * showMemberList, fills the same RecyclerView from a server member list.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.adapter.SelectGroupMemberAdapter;
import com.gartero.chat.adapter.SelectGroupMemberAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class SelectGroupMemberActivity extends BaseCommonActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(com.gartero.chat.R.id.btn_save)
    Button btnSave;
    @BindView(com.gartero.chat.R.id.et_search)
    ClearEditText etSearch;
    @BindView(com.gartero.chat.R.id.tv_none_data)
    TextView tvNoneData;

    public String groupId;
    /**
     * Optional role from the intent; it is sent as "Role" in the HTTP request, and when it equals
     * "Admin" loadMembers also skips admins.
     */
    public String role;
    public List<CustomGroupMemBean> members;
    public SelectGroupMemberAdapter memberAdapter;
    public SelectGroupMemberAdapter2 contactAdapter;
    /**
     * Request type code that handleMessage2 and onSuccess2 match to recognise the group-member
     * HTTP request.
     */
    public int memberRequestType = 6;
    /**
     * IDs picked in either list; being a set, each user counts once, and its size drives the save
     * button label.
     */
    public HashSet<String> selectedIds = new HashSet<>();
    /**
     * True gives a browse list with search and no save button, keeps the owner and admins, and
     * makes taps open a home page instead of toggling selection.
     */
    public boolean checkAll = false;
    /**
     * Accumulates IM members across all pages; loadMembers creates it, and it stays the unfiltered
     * source that search scans.
     */
    public List<ContactItemBean> contacts;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_select_group_member;
    }

    @Override
    public void handleMessage2(int type, String... paramss) {
        // A new map is built on every call, and only the member request type fills in the URL and
        // body.
        dataMap = new HashMap<>();
        if (type == memberRequestType) {
            showLoading();
            cachedString = ApiUrls.groupMemberInfoUrl;
            dataMap.put("GroupId", groupId);
            if (!TextUtils.isEmpty(role)) {
                dataMap.put("Role", role);
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The type is passed on with the body so the response can be matched to its
                // request; loading is dismissed after that.
                handleResponseString(type, response.body());
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.btn_save:
                Intent intent = new Intent();
                // Copies the set into an ArrayList for the extra, so the order follows the
                // HashSet, not the order of the taps.
                intent.putStringArrayListExtra("uuids", new ArrayList<>(selectedIds));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void initView2(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupID");
        role = getIntent().getStringExtra("role");
        checkAll = getIntent().getBooleanExtra("isCheckAll", false);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Browse mode has no save button, and selection mode has no search box.
        if (checkAll) {
            btnSave.setVisibility(View.GONE);
        } else {
            etSearch.setVisibility(View.GONE);
        }
        showLoading();
        // Sequence 0 requests the first page.
        loadMembers(0);
        // The watcher is added after loadMembers has synchronously created contacts, so search
        // always has a list to scan.
        etSearch.addTextChangedListener(searchWatcher);
    }

    /**
     * Fetches one page of all members starting at nextSeq, appends the kept ones to contacts, and
     * calls itself with the returned sequence until that is 0. For a two-page group this runs
     * loadMembers(0), then loadMembers(n) with n from the first result, and shows the list once
     * the second result returns 0.
     */
    public final void loadMembers(long nextSeq) {
        // Creating the list only when it is null lets the recursive page calls keep appending to
        // the same list.
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // An empty or missing page adds nothing but still falls through to the paging
                // check below.
                if (v2TIMGroupMemberInfoResult != null && v2TIMGroupMemberInfoResult.getMemberInfoList() != null && v2TIMGroupMemberInfoResult.getMemberInfoList().size() > 0) {
                    for (V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                        // Unless all members are shown, leave out the owner, and the admins when the role is "Admin"
                        if (!checkAll && (V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER == v2TIMGroupMemberFullInfo.getRole()
                                || TextUtils.equals("Admin", role)
                                && V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN == v2TIMGroupMemberFullInfo.getRole())) {
                            continue;
                        }
                        ContactItemBean contactItemBean = new ContactItemBean();
                        contactItemBean.setId(v2TIMGroupMemberFullInfo.getUserID());
                        contactItemBean.setAvatarUrl(v2TIMGroupMemberFullInfo.getFaceUrl());
                        contactItemBean.setNickname(v2TIMGroupMemberFullInfo.getNickName());
                        contactItemBean.setRemark(v2TIMGroupMemberFullInfo.getFriendRemark());
                        contactItemBean.setNameCard(v2TIMGroupMemberFullInfo.getNameCard());
                        contacts.add(contactItemBean);
                    }
                }
                // A null result or a next sequence of 0 ends paging; any other value requests the
                // next page.
                if (v2TIMGroupMemberInfoResult == null || v2TIMGroupMemberInfoResult.getNextSeq() == 0) {
                    dismissLoading();
                    showContacts(contacts);
                } else {
                    loadMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Members gathered from earlier pages are still shown on error.
                dismissLoading();
                showContacts(contacts);
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject jsonObject, String paramsString, String... paramss)
            throws JSONException {
        if (type == memberRequestType) {
            // Expects data.imUserList in the JSON; if either key is missing, org.json throws
            // JSONException to the caller.
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray array = data.getJSONArray("imUserList");
            members = JsonUtils.fromJsonList(array.toString(), CustomGroupMemBean.class);
            showMemberList();
        }
    }

    /**
     * The first call sets up the adapter and click handler. Later calls pass the new list to the
     * existing adapter through setList.
     */
    public final void showMemberList() {
        if (memberAdapter == null) {
            memberAdapter = new SelectGroupMemberAdapter(this, members, checkAll);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContact.setLayoutManager(layoutManager);
            rvContact.setAdapter(memberAdapter);
            // The click listener is set only here because the adapter is created once.
            memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));
        } else {
            memberAdapter.setList(members);
        }
    }

    /**
     * Shows either the empty-state text or the list, then binds the given list, which is either
     * the full contacts or the search results.
     */
    public final void showContacts(List<ContactItemBean> contacts) {
        if (contacts != null && contacts.size() > 0) {
            tvNoneData.setVisibility(View.GONE);
            rvContact.setVisibility(View.VISIBLE);
        } else {
            tvNoneData.setVisibility(View.VISIBLE);
            rvContact.setVisibility(View.GONE);
        }
        if (contactAdapter == null) {
            contactAdapter = new SelectGroupMemberAdapter2(this, contacts, checkAll);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContact.setLayoutManager(layoutManager);
            rvContact.setAdapter(contactAdapter);
        } else {
            contactAdapter.setList(contacts);
        }
        // The listener is set again on each call so that a tap indexes into the list just shown;
        // after a search, position refers to searchResults.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> onContactItemClick(contacts, adapter, view, position));
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the row's checked flag, redraws only that row, and mirrors the flag into
        // selectedIds by uuid.
        CustomGroupMemBean bean = members.get(position);
        bean.setChecked(!bean.isChecked());
        memberAdapter.notifyItemChanged(position);
        if (bean.isChecked()) {
            selectedIds.add(bean.getUuid());
        } else {
            selectedIds.remove(bean.getUuid());
        }
        // Save is disabled with no picks; otherwise the label gets the count appended, so two
        // picks show the label followed by "(2)".
        if (selectedIds.isEmpty()) {
            btnSave.setEnabled(false);
            btnSave.setText("完成");
        } else {
            btnSave.setEnabled(true);
            btnSave.setText("完成(" + selectedIds.size() + ")");
        }
    }

    private void onContactItemClick(List<ContactItemBean> contacts, BaseQuickAdapter adapter, View view, int position) {
        ContactItemBean bean = contacts.get(position);
        // In browse mode a tap opens the user's home page with the contact ID passed as "uuid";
        // otherwise it toggles selection like onMemberItemClick, keyed by the contact ID.
        if (checkAll) {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", bean.getId());
            openActivity(FriendHomeActivity.class, bundle);
        } else {
            bean.setChecked(!bean.isChecked());
            contactAdapter.notifyItemChanged(position);
            if (bean.isChecked()) {
                selectedIds.add(bean.getId());
            } else {
                selectedIds.remove(bean.getId());
            }
            if (selectedIds.isEmpty()) {
                btnSave.setEnabled(false);
                btnSave.setText("完成");
            } else {
                btnSave.setEnabled(true);
                btnSave.setText("完成(" + selectedIds.size() + ")");
            }
        }
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * On each edit, filters contacts by case-sensitive substring match on the nickname, then on
     * the remark; a blank or whitespace-only query restores the full list.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString().trim())) {
                showContacts(contacts);
            } else {
                // The same list is reused for each search and cleared before it is refilled.
                searchResults.clear();
                for (ContactItemBean contact : contacts) {
                    if (!TextUtils.isEmpty(contact.getNickName()) && contact.getNickName().contains(s.toString())) {
                        searchResults.add(contact);
                    } else if (!TextUtils.isEmpty(contact.getRemark()) && contact.getRemark().contains(s.toString())) {
                        searchResults.add(contact);
                    }
                }
                showContacts(searchResults);
            }
        }
    };
    /**
     * Buffer that searchWatcher fills and hands to showContacts.
     */
    public List<ContactItemBean> searchResults = new ArrayList<>();

}
