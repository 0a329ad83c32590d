/*
 * Lists a group's members, filters them by name as the user types, and on a tap either transfers
 * group ownership to that member or moves them between admin and plain member, depending on the
 * type extra. initView2 reads the group id, optional role and type from the intent and posts the
 * member-list request. onSuccess2 parses the reply into groupMembers, and showMembers builds or
 * refreshes the adapter. A tap opens a bottom-sheet confirm. Admin changes go straight to the IM
 * SDK's group manager. An ownership transfer, once the SDK succeeds, also posts a group message
 * through handleMessage2, whose setRoleRequest reply closes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.main.ShareMessageBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.gartero.chat.adapter.GroupMemberAdminAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.CustomGroupMemBean;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.gartero.chat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置群管理员
 */
public class SetGroupAdminActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.view_title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(com.gartero.chat.R.id.et_search)
    ClearEditText etSearch;
    @BindView(com.gartero.chat.R.id.tv_none_data)
    TextView tvNoneData;

    /**
     * Full member list from the latest load; it is null until the first reply, and filtering does
     * nothing while it is null or empty.
     */
    public List<CustomGroupMemBean> groupMembers;

    /**
     * Reused buffer for search results, cleared and refilled on every filter pass.
     */
    public List<CustomGroupMemBean> filteredMembers = new ArrayList<>();

    /**
     * title is shown in the title bar; role, when non-empty, is sent as a filter on the
     * member-list request.
     */
    public String title, groupId, role;

    /**
     * With the default 0, neither branch of showConfirmDialog wires the submit button, so only
     * cancel acts.
     */
    public int memberType = 0;

    /**
     * Request codes passed as what through handleMessage2 and onSuccess2 to tell the two server
     * calls apart.
     */
    public final int loadMembersRequest = 6;
    public final int setRoleRequest = 7;

    /**
     * Created on the first non-empty list; while it is null, filterMembers returns early.
     */
    public GroupMemberAdminAdapter adapter;

    /**
     * Filtering runs only after each edit has been applied to the text.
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
            filterMembers();
        }
    };

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_set_group_admin;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getStringExtra("role");

        //1-转让群主，2-设置或取消管理员
        memberType = getIntent().getIntExtra("type", 0);

        // One vertical column of member rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMembers.setLayoutManager(linearLayoutManager);

        // The watcher is attached before any data exists; typing during the load is ignored
        // because filterMembers needs both groupMembers and the adapter.
        etSearch.addTextChangedListener(searchWatcher);

        handleMessage2(loadMembersRequest);
    }

    @OnClick(com.gartero.chat.R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void handleMessage2(int what, String... param) {
        // A fresh map per call keeps parameters of one request out of the next.
        dataMap = new HashMap<>();
        if (what == loadMembersRequest) {
            showLoading();
            cachedString = ApiUrls.groupMemberInfoUrl;
            dataMap.put("GroupId", groupId);
            if (!TextUtils.isEmpty(role)) {
                dataMap.put("Role", role);
            }
        } else if (what == setRoleRequest) {
            // The transfer notice goes to the group-message endpoint; if building it throws
            // JSONException, dataMap stays the empty map created above and the post is still made.
            cachedString = ApiUrls.sendGroupMsgUrl;
            try {
                dataMap = ShareMessageBuilder.buildGroupOwnerTransferMessage(groupId, param[0], param[1]);//[param.nickName, param.uuid]
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both requests share this callback; the what code passed on to handleResponseString ties
        // each reply to its request.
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
                handleResponseString(what, response.body());
                dismissLoading();
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String message, String... param) throws JSONException {
        if (what == loadMembersRequest) {
            // Parses data.imUserList into groupMembers and shows the whole list, so search text
            // already typed is not applied to a fresh load.
            groupMembers = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("imUserList").toString(), CustomGroupMemBean.class);
            showMembers(groupMembers);
        } else if (what == setRoleRequest) {
            // Ownership transfer and its notice are both done; RESULT_OK tells the caller the
            // group changed.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Case-sensitive substring match on getName only, with the key trimmed; e.g. key "an" keeps
     * "Jan" but not "Anna", and an empty key restores every member.
     */
    public final void filterMembers() {
        if (groupMembers == null || groupMembers.isEmpty() || adapter == null) return;
        String searchKey = etSearch.getText().toString().trim();
        filteredMembers.clear();
        if (TextUtils.isEmpty(searchKey)) {
            filteredMembers.addAll(groupMembers);
        } else {
            for (CustomGroupMemBean p : groupMembers) {
                if (p.getName() != null && p.getName().contains(searchKey)) {
                    filteredMembers.add(p);
                }
            }
        }
        // No match hides the list and shows the placeholder instead.
        if (filteredMembers.size() < 1) {
            showEmptyView();
        } else {
            showList();
            showMembers(filteredMembers);
        }
    }

    public final void showList() {
        rvMembers.setVisibility(View.VISIBLE);
        tvNoneData.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        rvMembers.setVisibility(View.GONE);
        tvNoneData.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list shows the placeholder and returns before touching the adapter, which keeps its
     * previous rows, hidden.
     */
    public final void showMembers(List<CustomGroupMemBean> members) {
        if (members.size() > 0) {
            showList();
        } else {
            showEmptyView();
            return;
        }
        // The adapter is built once; later calls hand it the new list through setList.
        if (adapter == null) {
            adapter = new GroupMemberAdminAdapter(activity, members);
            rvMembers.setAdapter(adapter);
        } else {
            adapter.setList(members);
        }
        // The listener is set again on each call so it reads positions from the same list just
        // given to the adapter.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows whose role is owner, in any letter case, are refused with a toast.
                if (members.get(position).getRole().equalsIgnoreCase("owner")) {
                    //群主不能操作
                    ToastUtils.show(getApplicationContext(), "群主不能操作");
                    return;
                }
                // Display name falls back from nickname to name to an empty string.
                String nickName = "";
                if (!TextUtils.isEmpty(members.get(position).getNickName())) {
                    nickName = members.get(position).getNickName();
                } else if (!TextUtils.isEmpty(members.get(position).getName())) {
                    nickName = members.get(position).getName();
                }
                // The row's own role decides which action the sheet offers.
                showConfirmDialog(groupId, members.get(position).getUuid(), members.get(position).getRole(), nickName);
            }
        });
    }

    public final void showConfirmDialog(String groupId, String uuid, String role, String nickName) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, com.gartero.chat.R.style.BottomSheetDialog);
        View dialogView = LayoutInflater.from(activity).inflate(com.gartero.chat.R.layout.view_set_admin, null);
        dialog.setContentView(dialogView);
        TextView tvDialogTitle = dialogView.findViewById(com.gartero.chat.R.id.tv_dialog_title);

        // Type 1 always offers the transfer; type 2 compares the role case-insensitively, and a
        // role other than Admin or Member leaves submit without a handler.
        if (memberType == 1) {
            tvDialogTitle.setText("是否转让群主身份？");
            dialogView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(v -> transferOwnerConfirm(dialog, groupId, uuid, nickName, v));
        } else if (memberType == 2) {
            if (role.equalsIgnoreCase("Admin")) {
                tvDialogTitle.setText("是否取消其管理员身份？");
                dialogView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(v -> revokeAdminRole(dialog, groupId, uuid, v));
            } else if (role.equalsIgnoreCase("Member")) {
                tvDialogTitle.setText("是否将其设为管理员？");
                dialogView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(v -> grantAdminRole(dialog, groupId, uuid, v));
            }
        }
        dialogView.findViewById(com.gartero.chat.R.id.btn_cancel).setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();

    }

    public static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses the sheet first, then promotes the member to admin.
     */
    private void grantAdminRole(BottomSheetDialog dialog, String groupId, String uuid, View view) {
        dialog.dismiss();
        setMemberRole(groupId, uuid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN);
    }

    /**
     * Dismisses the sheet first, then demotes the admin to a plain member.
     */
    private void revokeAdminRole(BottomSheetDialog dialog, String groupId, String uuid, View view) {
        dialog.dismiss();
        setMemberRole(groupId, uuid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
    }

    /**
     * On success shows a toast, sets RESULT_OK and finishes; on failure shows a toast and stays on
     * the list.
     */
    public final void setMemberRole(String groupId, String uuid, int v2TIM_group_member_role_admin) {
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, uuid, v2TIM_group_member_role_admin, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "设置失败，请稍候再试");
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(getApplicationContext(), "已设置");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void transferOwnerConfirm(BottomSheetDialog dialog, String groupId, String uuid, String nickName, View view) {
        dialog.dismiss();
        transferOwner(groupId, uuid, nickName);
    }

    /**
     * On success the SDK callback switches to the UI thread, then posts the notice with nickName
     * then uuid, the order handleMessage2 reads as param[0] and param[1].
     */
    public final void transferOwner(String groupId, String uuid, String nickName) {
        V2TIMManager.getGroupManager().transferGroupOwner(this.groupId, uuid, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "设置失败，请稍候再试");
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getApplicationContext(), "已转让");
                        handleMessage2(setRoleRequest, nickName, uuid);
                    }
                });
            }
        });
    }
}
