/*
 * Lists the private-chat groups the user has joined, filters them with the search box and opens a
 * group chat on tap. loadJoinedGroups asks the IM SDK for joined groups, keeps those whose custom
 * field group_c1 is "n" and rebuilds groups. showGroupList then either creates the adapter or
 * swaps its data. A non-empty keyword filters groups by name into filteredGroups, and clearing the
 * box shows the full list again. A PrivateGroupListEvent with flag 1 reloads the list while the
 * activity is registered on EventBus, between initView2 and onDestroy.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.adapter.GroupPrivateAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.event.PrivateGroupListEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

import api.ApiUrls;

public class GroupPrivateListActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvNoneData)
    TextView tvNoneData;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.title_bottom_divider)
    View titleDivider;
    /**
     * The full list from the last load. The adapter is first built over this list, and item clicks
     * index into it.
     */
    public List<ContactItemChildBean> groups = new ArrayList<>();
    /**
     * Matches for the current search text, rebuilt on every filter.
     */
    public List<ContactItemChildBean> filteredGroups = new ArrayList<>();

    public GroupPrivateAdapter groupAdapter;
    /**
     * The request type that handleMessage2 treats as the private group list query.
     */
    public int requestGroupList = 6;
    public boolean firstLoad = true;

    @Override
    public boolean isBackEnabled() {
        // Returns false and shows a toast when the search box is empty or holds only spaces;
        // otherwise returns true.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "请输入搜索内容");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_private_list;
    }

    @Override
    public void handleMessage2(int requestType, String... params) {
        // dataMap is replaced on every call, so no parameters carry over between requests.
        dataMap = new HashMap<>();
        // Only requestGroupList shows loading, sets the group URL and adds the GroupType=Private
        // parameter.
        if (requestType == requestGroupList) {
            showLoading();
            cachedString = ApiUrls.imGroupUrl;
            dataMap.put("GroupType", "Private");
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The raw response body goes to handleResponseString with the same request type
                // for parsing.
                handleResponseString(requestType, response.body());
            }
        });
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarColor(R.color.gray_10).statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_10).navigationBarDarkIcon(true).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh receives events only in
        // between.
        EventBus.getDefault().register(this);
        tvTitle.setText("私聊群");
        ivRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.ic_add_friend);
        titleDivider.setVisibility(View.GONE);
        // The search box reports each keyword change to onSearchChanged.
        etSearch.setEditEvent(keyword -> onSearchChanged(keyword));
        // The spinner stays up until the IM callback dismisses it, on either success or error.
        showLoading();
        loadJoinedGroups();
    }

    @Override
    public void onSuccess2(int requestType, JSONObject response, String desc, String... params) throws JSONException {

    }

    @Override
    public void onSuccessObject(int requestType, Object response, String desc, String... params) {

    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        // iv_right is bound to this handler but has no case, and initView2 hides it, so only the
        // back icon does anything here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(PrivateGroupListEvent event) {
        if (event == null) {
            return;
        }
        // Only flag 1 triggers a reload; other flags are ignored.
        if (event.getFlag() == 1) {
            loadJoinedGroups();
        }
    }

    private void onSearchChanged(String searchKey) {
        // An empty keyword restores the full list. Otherwise the keyboard is hidden and the list
        // is filtered.
        if (TextUtils.isEmpty(searchKey)) {
            showGroupList();
        } else {
            KeyboardUtils.hideKeyboard(activity, etSearch);//隐藏键盘
            filterGroups();
        }
    }

    public final void filterGroups() {
        filteredGroups.clear();
        // Reads the box again and trims it, so leading or trailing spaces do not affect the match.
        String content = etSearch.getText().toString().trim();
        for (ContactItemChildBean bean : groups) {
            // Uses a case-sensitive substring match on the group name stored in remark. For
            // example, the key "Dev" keeps "Dev Team" but not "dev ops".
            if (bean.getRemark().contains(content)) {
                filteredGroups.add(bean);
            }
        }
        // When nothing matches, the empty state is shown and the adapter keeps its previous data.
        if (filteredGroups.size() < 1) {
            showEmptyState();
        } else {
            showListView();
            groupAdapter.setList(filteredGroups);
        }
    }

    public final void showGroupList() {
        if (groups.size() > 0) {
            showListView();
            // The adapter, layout manager and click listener are set up the first time at least
            // one group exists; later loads only swap the data.
            if (groupAdapter == null) {
                groupAdapter = new GroupPrivateAdapter(groups, activity);
                rvGroups.setLayoutManager(new LinearLayoutManager(this));
                rvGroups.setAdapter(groupAdapter);
                groupAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            } else {
                groupAdapter.setList(groups);
            }
        } else {
            // A load with no groups hides the list and shows the placeholder text.
            showEmptyState();
        }
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the chat for the group id at the tapped position in groups.
        ChatUiUtils.openGroupChat(groups.get(position).getId(), GroupPrivateListActivity.this);
    }

    public final void showEmptyState() {
        rvGroups.setVisibility(View.GONE);
        tvNoneData.setVisibility(View.VISIBLE);
    }

    public final void showListView() {
        rvGroups.setVisibility(View.VISIBLE);
        tvNoneData.setVisibility(View.GONE);
    }

    public final void loadJoinedGroups() {
        // Results arrive asynchronously. groups is cleared and refilled inside the callback and
        // then shown.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groupList) {
                groups.clear();
                for (V2TIMGroupInfo group : groupList) {
                    Map<String, byte[]> customInfoList = group.getCustomInfo();
                    // A group is listed only if its custom info has group_c1 and that value,
                    // decoded with the default charset, is exactly "n". A missing key or any other
                    // value, such as "y", skips the group.
                    if (customInfoList != null && customInfoList.containsKey("group_c1")) {
                        String group_c1 = new String(customInfoList.get("group_c1"));
                        if (!TextUtils.isEmpty(group_c1) && TextUtils.equals("n", group_c1)) {
                            ContactItemChildBean groupBean = new ContactItemChildBean();
                            groupBean.setId(group.getGroupID());
                            groupBean.setRemark(group.getGroupName());
                            groupBean.setAvatarUrl(group.getFaceUrl());
                            groups.add(groupBean);
                        }
                    }
                }
                // showGroupList runs before the spinner is dismissed, so the list or the empty
                // state is already in place when loading ends.
                showGroupList();
                dismissLoading();
            }

            @Override
            public void onError(int code, String desc) {
                // On error, groups and the screen are left as they were.
                dismissLoading();
            }
        });
    }

}
