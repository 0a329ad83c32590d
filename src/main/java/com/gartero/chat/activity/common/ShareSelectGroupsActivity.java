/*
 * Lets the user tick groups they have joined in the IM SDK and returns the picked group ids and
 * names to the calling screen. initView2 starts loadJoinedGroups, which turns the SDK's
 * joined-group list into entities in joinedGroups and shows them through updateAdapter. Each row
 * tap flips an entity's checked flag, updates selectedIds and enables Save only while something is
 * picked. When handleMessage2 is called, it posts a group id to a server endpoint, onSuccess2
 * stores the returned groups in allGroups, and filterJoinedGroups refills joinedGroups with the
 * ones the user has joined. Save returns both lists with RESULT_OK, and the back button finishes
 * without calling setResult.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.ShareGroupSelectAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.JkhGroupEntity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import api.ApiUrls;
import json.JsonUtils;

public class ShareSelectGroupsActivity extends BaseCommonActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.btn_save)
    Button btnSave;
    @BindView(com.gartero.chat.R.id.rv_contact)
    RecyclerView rvContact;

    /**
     * Single list shared by both loaders and the adapter. The loaders clear and refill it in
     * place, so the adapter built once keeps seeing the current rows and notifyDataSetChanged is
     * enough.
     */
    public List<JkhGroupEntity> joinedGroups = new ArrayList<>();
    /**
     * Null until onSuccess2 case 0 fills it from the server response; filterJoinedGroups walks it,
     * so it must only run after that assignment.
     */
    public List<JkhGroupEntity> allGroups;
    /**
     * Built lazily by the first updateAdapter call and reused afterwards.
     */
    public ShareGroupSelectAdapter adapter;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Insertion-ordered sets, so the returned lists follow the order of selection and a repeated
     * add is ignored; Save looks the names up from the ids, so both lists line up.
     */
    public LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    public LinkedHashSet<String> nameIds = new LinkedHashSet<>();

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_share_select_groups;
    }


    @Override
    public void handleMessage2(int what, String... args) {
        // The spinner shown here is hidden in both onSuccess and onError.
        showLoading();
        // dataMap and cachedString are inherited fields replaced on every call, so the request
        // body holds only the groupId entry.
        dataMap = new HashMap<>();
        cachedString = ApiUrls.listHealthnoGroupUrl;
        // args[0] must be the group id; an empty args array throws ArrayIndexOutOfBoundsException
        // before any request is sent.
        dataMap.put("groupId", args[0]);
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // Hands the raw body on with the same what and args; a what of 0 is the only code
                // onSuccess2 acts on.
                handleResponseString(what, response.body(), args);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // A failed request only hides the spinner; allGroups and the list keep their old
                // contents.
                dismissLoading();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("分享到群组");
        rvContact.setLayoutManager(new CustomLinearLayoutManager(this));
        // The first list comes straight from the IM SDK; the server list is only used on the
        // handleMessage2 path.
        loadJoinedGroups();
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
        // Only what 0 is handled; any other code is ignored.
        switch (what) {
            case 0:
                JSONObject obj = jsonObject.getJSONObject("data");
                // Expects data.groupInfo to be an array; a missing key throws JSONException, which
                // this method passes on to its caller.
                allGroups = JsonUtils.fromJsonList(obj.getJSONArray("groupInfo").toString(), JkhGroupEntity.class);
                filterJoinedGroups();
                break;
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.btn_save:
                Intent intent = new Intent();
                // Copying the set keeps selection order, e.g. ticking C, then A gives ids [C, A].
                ArrayList<String> ll = new ArrayList<>(selectedIds);
                intent.putStringArrayListExtra("data", ll);
                ArrayList<String> nn = new ArrayList<>();
                for (String id : ll) {
                    // The name stays null when the id is no longer in joinedGroups, for instance
                    // after the list was rebuilt. Null is still added so names[i] always belongs
                    // to ids[i], e.g. ids [A, B] with B gone gives names [nameA, null].
                    String name = null;
                    for (JkhGroupEntity g : joinedGroups) {
                        if (TextUtils.equals(id, g.getGroupid())) {
                            name = g.getGroupName();
                            break;
                        }
                    }
                    nn.add(name);
                }
                intent.putStringArrayListExtra("names", nn);
                // Both extras travel on one intent: "data" holds the ids and "names" the matching
                // names.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    // Keeps only the fetched groups that the user has joined.
    public final void filterJoinedGroups() {
        // Same spinner pairing as handleMessage2: both SDK callbacks hide it.
        showLoading();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                dismissLoading();
                // Cleared before the rebuild; selectedIds is not touched, so ids ticked earlier
                // are still returned by Save after the rows change.
                joinedGroups.clear();
                if (v2TIMGroupInfos != null && v2TIMGroupInfos.size() > 0) {
                    for (V2TIMGroupInfo item : v2TIMGroupInfos) {
                        // For each joined group, every server group with the same id is added. The
                        // row order follows the SDK list, a duplicated id in allGroups yields
                        // duplicate rows, and TextUtils.equals treats two nulls as equal.
                        for (JkhGroupEntity jkh : allGroups) {
                            if (TextUtils.equals(item.getGroupID(), jkh.getGroupid())) {
                                joinedGroups.add(jkh);
                            }
                        }
                    }

                    // updateAdapter runs only when at least one joined group matched.
                    if (joinedGroups.size() > 0) {
                        updateAdapter();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure joinedGroups has not been cleared yet, so the current rows stay.
                dismissLoading();
            }
        });
    }

    public final void loadJoinedGroups() {
        showLoading();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                dismissLoading();
                // Same in-place refill as filterJoinedGroups, keeping the adapter's list reference
                // valid.
                joinedGroups.clear();
                if (v2TIMGroupInfos != null && v2TIMGroupInfos.size() > 0) {
                    for (V2TIMGroupInfo item : v2TIMGroupInfos) {
                        String groupId = item.getGroupID();
                        // Groups with the @MDT, @PAD or @GRA markers are not offered for sharing
                        if (groupId.contains("@MDT") || groupId.startsWith("@PAD") || groupId.startsWith("@GRA")) {
                            continue;
                        }
                        Map<String, byte[]> customInfo = item.getCustomInfo();
                        // The group_c1 custom bytes become a String in the platform default
                        // charset; an absent map or key gives an empty string.
                        String groupType = (customInfo == null || !customInfo.containsKey("group_c1")) ? "" : new String(customInfo.get("group_c1"));
                        JkhGroupEntity jkhGroupEntity = new JkhGroupEntity();
                        jkhGroupEntity.setGroupid(groupId);
                        jkhGroupEntity.setImgUrl(item.getFaceUrl());
                        jkhGroupEntity.setGroupName(item.getGroupName());
                        jkhGroupEntity.setGropup_c(groupType);
                        joinedGroups.add(jkhGroupEntity);
                    }
                    // Called whenever the SDK returned any group, even if every one was skipped
                    // and the list is now empty.
                    updateAdapter();
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    public final void updateAdapter() {
        // The first call creates the adapter over joinedGroups; later calls only notify, which
        // works because that list object is never replaced.
        if (null == adapter) {
            adapter = new ShareGroupSelectAdapter(this, joinedGroups);
            rvContact.setAdapter(adapter);
            // The lambda's own adapter parameter hides the field, hence this.adapter below.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Flip the row's flag first, then redraw just that row.
                joinedGroups.get(position).setChecked(!joinedGroups.get(position).isChecked());
                this.adapter.notifyItemChanged(position);
                if (joinedGroups.get(position).isChecked()) {
                    // The set ignores a repeated id and keeps first-tick order.
                    selectedIds.add(joinedGroups.get(position).getGroupid());
                    nameIds.add(joinedGroups.get(position).getGroupName());
                } else {
                    selectedIds.remove(joinedGroups.get(position).getGroupid());
                    nameIds.remove(joinedGroups.get(position).getGroupName());
                }
                // Save is enabled exactly while at least one id is selected.
                if (selectedIds.size() > 0) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
