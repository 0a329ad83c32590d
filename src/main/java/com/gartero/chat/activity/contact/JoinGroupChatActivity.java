/*
 * Shows a group identified by the "group_id" intent extra and lets the user join it. initView2
 * starts a server search; its reply fills the group fields and the header, member count, avatar
 * and type tag, and it hides the join button when the current user is already listed as a member.
 * On join, the stored type or the group's notification flag selects a path. Either the server adds
 * the user directly and the group chat opens, or an application is sent through the IM SDK and
 * then a notice request is posted before the screen closes with RESULT_OK. handleMessage2 builds
 * each request's URL and parameters in cachedString and dataMap and then posts it.
 */
package com.gartero.chat.activity.contact;

import json.AppUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.GroupMem;
import com.gartero.chat.entity.SearchGroupEntity;
import com.gartero.chat.entity.SnsProfileEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

public class JoinGroupChatActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(com.gartero.chat.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_desc_bottom)
    TextView tvDescBottom;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_divider)
    View titleDivider;
    @BindView(R.id.btn_join)
    Button btnJoin;
    /**
     * Each request code picks the URL and parameters in handleMessage2 and is carried through the
     * callback so onSuccess2 can branch on it.
     */
    private final int REQUEST_SEARCH_GROUP = 6;
    private final int REQUEST_GET_GROUP_DETAIL = 9;
    private final int REQUEST_JOIN_NOW = 15;
    private final int REQUEST_APPLY_JOIN = 7;

    /**
     * Null until a search returns at least one group; the join button ignores taps while it is
     * null.
     */
    private SearchGroupEntity searchResult;
    /**
     * Set only by bindSearchResult from the "group_c1" entry; together with the notification flag
     * it chooses the join path.
     */
    private String groupType;
    private String groupName;
    /**
     * Starts as the intent extra and is replaced by the ID in the search result.
     */
    private String groupId;
    private String introduction;

    private List<String> groupIds;

    private String pendingGroupType;

    private boolean loaded = false;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_join_group_chat;
    }

    @Override
    public void handleMessage2(int requestCode, String... args) {
        // Every request rebuilds dataMap and cachedString, so a later request overwrites the
        // previous request's values.
        dataMap = new HashMap<>();
        if (requestCode == REQUEST_SEARCH_GROUP) {
            cachedString = ApiUrls.imGroupUrl;
            dataMap.put("groupId", groupId);
        } else if (requestCode == REQUEST_JOIN_NOW) {
            // Only the direct join shows a loading indicator here; the success callback dismisses
            // it.
            showLoading();
            cachedString = ApiUrls.addGroupMemberUrl;
            dataMap.put("GroupId", groupId);
            dataMap.put("Member_Account", UserInfo.getInstance().getUuid());
        } else if (REQUEST_APPLY_JOIN == requestCode) {
            cachedString = ApiUrls.addGroupNoticeUrl;
            dataMap.put("nickName", UserInfo.getInstance().getNickName());
            dataMap.put("groupName", groupName);
            dataMap.put("introduce", introduction);
            dataMap.put("groupId", groupId);
        } else if (REQUEST_GET_GROUP_DETAIL == requestCode) {
            cachedString = ApiUrls.doctorGroupThreeUrl;
            dataMap.put("groupId", groupId);
        }
        // The request code and args are passed on to handleResponseString together with the raw
        // body.
        HttpClient.postRaw(this, cachedString,
                dataMap,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.log(simpleName, "onSuccess:" + response.body());
                        dismissLoading();
                        handleResponseString(requestCode, response.body(), args);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows the generic network error; the request code is
                        // not checked.
                        showNetworkError();
                        LogUtils.log(simpleName, "onError:" + response.body());
                    }
                });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("加入群聊");
        titleDivider.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("group_id");
        groupIds = new ArrayList<>();
        groupIds.add(groupId);
        // The search is the only request started on entry; everything shown on screen waits for
        // its reply.
        handleMessage2(REQUEST_SEARCH_GROUP);
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject resp, String msg, String... args) throws JSONException {
        if (requestCode == REQUEST_SEARCH_GROUP) {
            // getJSONObject throws JSONException when "data" is absent, and the method passes that
            // on to its caller.
            JSONObject data = resp.getJSONObject("data");
            if (data.has("GroupList")) {
                List<SearchGroupEntity> result = JsonUtils.fromJsonList(resp.getJSONObject("data").getJSONArray("GroupList").toString(), SearchGroupEntity.class);
                // Only the first group in the list is used; an empty list leaves searchResult
                // null, so the join button does nothing.
                if (result != null && result.size() > 0) {
                    searchResult = result.get(0);
                    groupId = searchResult.getGroupId();
                    groupName = searchResult.getName();
                    introduction = searchResult.getIntroduction();
                    bindSearchResult();
                }
            }
        } else if (requestCode == REQUEST_JOIN_NOW) {
            // After the server adds the member, the chat opens directly and this screen closes.
            ChatUiUtils.openGroupChat(groupId, this);
            finish();
        } else if (REQUEST_APPLY_JOIN == requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @OnClick({R.id.rl_back, R.id.btn_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_join:
                if (searchResult == null) {
                    return;
                }
                // Type "n" groups and groups with notification "1" are joined directly
                if (TextUtils.equals("n", groupType) || TextUtils.equals("1", searchResult.getNotification())) {
                    handleMessage2(REQUEST_JOIN_NOW);
                } else {
                    joinGroup2();
                }
                break;
            default:
                break;
        }
    }

    private void bindSearchResult() {
        boolean join = false;
        // Membership means the current user's UUID matches a Member_Account in the returned member
        // list; a null or empty list counts as not joined.
        if (searchResult.getMemberList() != null && searchResult.getMemberList().size() > 0) {
            for (GroupMem mem : searchResult.getMemberList()) {
                if (TextUtils.equals(mem.getMember_Account(), UserInfo.getInstance().getUuid())) {
                    join = true;
                    break;
                }
            }
        }
        if (join) {
            btnJoin.setVisibility(View.GONE);
            tvDescBottom.setText("已是群组内成员");
        } else {
            btnJoin.setVisibility(View.VISIBLE);
            tvDescBottom.setText("加入后，群管理员可以与您联系");
        }
        tvGroupName.setText(groupName);
        // The count comes from the search result, not from the length of the member list.
        tvDesc.setText("此群已有" + searchResult.getMemberNum() + "人");
        com.bumptech.glide.Glide.with(this)
                .load(AppUtils.getFullUrl(searchResult.getFaceUrl()))
                .apply(ImageOptions.avatarOptions()).into(ivAvatar);
        // Only the first app-defined entry is checked and it is cast to SnsProfileEntity; if it is
        // not "group_c1", groupType keeps its earlier value and the type tag is hidden.
        if (searchResult.getAppDefinedData() != null && searchResult.getAppDefinedData().size() > 0
                && TextUtils.equals("group_c1", ((SnsProfileEntity) searchResult.getAppDefinedData().get(0)).getKey())
        ) {
            groupType = ((SnsProfileEntity) searchResult.getAppDefinedData().get(0)).getValue();
            if (TextUtils.isEmpty(groupType)) {
                tvGroupType.setVisibility(View.GONE);
            } else if ("ea".equals(groupType)) {
                tvGroupType.setText("协会群");
                tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);
            } else if ("eb".equals(groupType)) {
                tvGroupType.setText("杂志群");
                tvGroupType.setBackgroundResource(R.drawable.shape_blue_round_corner);
            } else if ("ec".equals(groupType)) {
                tvGroupType.setText("科室群");
                tvGroupType.setBackgroundResource(R.drawable.shape_yellow_round_corner);
            } else if ("en".equals(groupType)) {
                tvGroupType.setText("协作群");
                tvGroupType.setBackgroundResource(R.drawable.shape_cyan_round_corner);
            } else {
                tvGroupType.setText("群聊");
                tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);
            }
        } else {
            tvGroupType.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the same header from IM SDK group info; a non-zero role is taken to mean the user is
     * already in the group.
     */
    private void bindGroupInfo(V2TIMGroupInfoResult result) {
        if (result.getGroupInfo().getRole() != 0) {
            btnJoin.setVisibility(View.GONE);
            tvDescBottom.setText("已是群组内成员");
        } else {
            btnJoin.setVisibility(View.VISIBLE);
            tvDescBottom.setText("加入后，群管理员可以与您联系");
        }
        groupName = result.getGroupInfo().getGroupName();
        tvGroupName.setText(result.getGroupInfo().getGroupName());
        tvDesc.setText("此群已有" + result.getGroupInfo().getMemberCount() + "人");
        com.bumptech.glide.Glide.with(this)
                .load(AppUtils.getFullUrl(result.getGroupInfo().getFaceUrl()))
                .apply(ImageOptions.avatarOptions()).into(ivAvatar);
        Map customInfo = result.getGroupInfo().getCustomInfo();
        if (customInfo != null && customInfo.containsKey("group_c1")) {
            // Decodes the byte-array custom value with the default charset and maps it to the same
            // labels as bindSearchResult, but it does not store it in groupType.
            String value = new String((byte[]) customInfo.get("group_c1"));
            if (TextUtils.isEmpty(value)) {
                tvGroupType.setVisibility(View.GONE);
            } else if ("ea".equals(value)) {
                tvGroupType.setText("协会群");
                tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);
            } else if ("eb".equals(value)) {
                tvGroupType.setText("杂志群");
                tvGroupType.setBackgroundResource(R.drawable.shape_blue_round_corner);
            } else if ("ec".equals(value)) {
                tvGroupType.setText("科室群");
                tvGroupType.setBackgroundResource(R.drawable.shape_yellow_round_corner);
            } else if ("en".equals(value)) {
                tvGroupType.setText("协作群");
                tvGroupType.setBackgroundResource(R.drawable.shape_cyan_round_corner);
            } else {
                tvGroupType.setText("群聊");
                tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);
            }
        } else {
            tvGroupType.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a join application through the IM SDK and, only on success, posts the notice request,
     * which closes the screen when it returns.
     */
    private void joinGroup2() {
        showLoading();
        V2TIMManager.getInstance().joinGroup(groupId, groupName, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "加群请求已发送");
                handleMessage2(REQUEST_APPLY_JOIN);
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                // Error 10038 shows the member-limit message; any other failure shows the error
                // description.
                if (10038 == code) {
                    ToastUtil.toastShortMessage("群成员数量超过限制，请联系管理员");
                } else {
                    ToastUtil.toastShortMessage(desc);
                }
            }
        });
    }

    /**
     * Asks the IM SDK for the groups in groupIds and binds the first result; a null or empty
     * answer changes nothing apart from closing the loading indicator.
     */
    private void fetchGroupInfo() {
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                dismissLoading();
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.isEmpty()) {
                    return;
                }
                bindGroupInfo(v2TIMGroupInfoResults.get(0));
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

}
