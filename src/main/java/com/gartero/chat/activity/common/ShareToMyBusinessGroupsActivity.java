/*
 * Lets the user tick joined IM groups and returns their ids and names to the calling screen.
 * initView2 shows a spinner and calls loadJoinedGroups, which builds ContactItemChildBean rows
 * into groupList and shows them through updateAdapter, or shows a toast on failure. Each row tap
 * flips the item's checked flag and keeps selectedIds and selectedNames in step. Save, enabled
 * only while an id is picked, returns both with RESULT_OK; no server request is made here.
 */
package com.gartero.chat.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.ShareGroupSelectAdapter2;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareToMyBusinessGroupsActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.btn_save)
    Button btnSave;
    @BindView(com.gartero.chat.R.id.rv_contact)
    RecyclerView rvContact;

    /**
     * Null until the first successful load that returns at least one group; each such load builds
     * a new list.
     */
    public List<ContactItemChildBean> groupList;
    public ShareGroupSelectAdapter2 adapter;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Ordered, duplicate-free ids in tick order; selectedNames keeps each name at its id's
     * position.
     */
    public LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    /**
     * A list, not a set: equal names are kept twice, and remove drops the entry at the id's place.
     * So "names" can repeat while the "data" ids stay unique, and both keep the same order.
     */
    public ArrayList<String> selectedNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_share_to_my_business_groups;
    }

    /**
     * Empty: this screen makes no server call, and onSuccess2 is empty too.
     */
    @Override
    public void handleMessage2(int what, String... args) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("分享到群组");
        rvContact.setLayoutManager(new CustomLinearLayoutManager(this));
        // Shown here and hidden in both SDK callbacks of loadJoinedGroups.
        showLoading();
        loadJoinedGroups();
    }

    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String msg, String... args) throws JSONException {
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.btn_save:
                Intent intent = new Intent();
                ArrayList<String> ll = new ArrayList<>(selectedIds);
                intent.putStringArrayListExtra("data", ll);
                // Sent as-is, already in the same order as the "data" ids.
                intent.putStringArrayListExtra("names", selectedNames);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public final void loadJoinedGroups() {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                dismissLoading();
                // An empty or null SDK result leaves groupList null, creates no adapter and shows
                // no toast.
                if (v2TIMGroupInfos != null && v2TIMGroupInfos.size() > 0) {
                    groupList = new ArrayList<>();
                    for (V2TIMGroupInfo info : v2TIMGroupInfos) {
                        // Groups with the @MDT, @PAD or @GRA markers are not offered for sharing
                        if (info.getGroupID().contains("@MDT") || info.getGroupID().startsWith("@PAD") || info.getGroupID().startsWith("@GRA")) {
                            continue;
                        }
                        Map<String, byte[]> customInfo = info.getCustomInfo();
                        // An absent map or key gives an empty group type; present bytes are read
                        // with the platform default charset.
                        String groupType = (customInfo == null || !customInfo.containsKey("group_c1")) ? "" : new String(customInfo.get("group_c1"));

                        ContactItemChildBean contactItemChildBean = new ContactItemChildBean();
                        contactItemChildBean.setId(info.getGroupID());
                        // The remark holds the group name, and the row tap copies names into
                        // selectedNames from it.
                        contactItemChildBean.setRemark(info.getGroupName());
                        contactItemChildBean.setAvatarUrl(info.getFaceUrl());
                        contactItemChildBean.setGroup(true);
                        contactItemChildBean.setDataType(3);
                        contactItemChildBean.setGroupIntroduction(info.getIntroduction());
                        contactItemChildBean.setBaseIndexTag("群");
                        contactItemChildBean.setGroupType(groupType);
                        groupList.add(contactItemChildBean);
                    }
                    // Runs even if every group was skipped, in which case the adapter shows an
                    // empty list.
                    updateAdapter();
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                // Shows the SDK's error text in a short toast; the list is left as it was.
                Toast.makeText(ShareToMyBusinessGroupsActivity.this, "获取群组失败：" + desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void updateAdapter() {
        if (null == adapter) {
            // Created once over groupList; later calls only notify the same adapter.
            adapter = new ShareGroupSelectAdapter2(this, groupList);
            rvContact.setAdapter(adapter);
            // The lambda's adapter parameter hides the field, so this.adapter is used to refresh
            // the row.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                groupList.get(position).setChecked(!groupList.get(position).isChecked());
                this.adapter.notifyItemChanged(position);
                if (groupList.get(position).isChecked()) {
                    selectedIds.add(groupList.get(position).getId());
                    selectedNames.add(groupList.get(position).getRemark());
                } else {
                    // Must run before the id is removed, since the index is read from the current
                    // order of selectedIds; remove(int) then removes by position. E.g. ids {A, B,
                    // C} with names [a, b, c]: unticking B gives index 1, names [a, c], then ids
                    // {A, C}.
                    selectedNames.remove(new ArrayList<>(selectedIds).indexOf(groupList.get(position).getId()));
                    selectedIds.remove(groupList.get(position).getId());
                }
                // Save stays enabled exactly while at least one id is selected.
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
