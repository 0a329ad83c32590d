/*
 * Lets the user pick one or more of their joined chat groups and returns the picked group IDs to
 * the caller. On start it asks the IM SDK for the joined-group list, drops groups whose IDs carry
 * certain markers, fills the shared contacts list and sorts groups with a type value ahead of the
 * rest. Taps toggle a checked flag on the beans in that list. The done button collects the checked
 * IDs into the "groupIds" result extra, while the back button closes the screen without setting a
 * result.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartero.chat.R;
import com.gartero.chat.adapter.GroupSelectAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.widget.RecycleViewDivider;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSelectActivity extends BaseCommonActivity {

    /**
     * Used when the launching intent has no "type" extra; only this value sets the share title.
     */
    public static final int DEFAULT_TYPE = 30;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;

    private int type;

    /**
     * Stays null until the first successful load; setupGroupList uses that to choose between
     * first-time setup and a plain refresh.
     */
    private GroupSelectAdapter adapter;

    /**
     * The adapter is handed this same list, so loadJoinedGroups refills it in place and each
     * bean's checked flag is the only record of the selection.
     */
    private final List<ContactItemChildBean> contacts = new ArrayList<>();

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_select;
    }

    @Override
    public void handleMessage2(int requestCode, String... args) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        if (type == DEFAULT_TYPE) {
            tvTitle.setText("分享到群组");
        }
        // The group list arrives asynchronously; until the SDK answers, the RecyclerView has no
        // adapter.
        loadJoinedGroups();
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject resp, String msg, String... args) throws JSONException {

    }

    /**
     * The first call sets the layout manager, a 1-pixel divider and the click listener; later
     * calls only refresh, because adding another decoration would stack a second divider.
     */
    private void setupGroupList() {
        if (adapter == null) {
            rvGroups.setLayoutManager(new LinearLayoutManager(this));
            rvGroups.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.gray_f5)));
            adapter = new GroupSelectAdapter(contacts, activity);
            adapter.setOnItemClickListener(this::onItemClicked);
            rvGroups.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_done})
    public void onViewClicked(View view) {
        // Both bound buttons arrive here; a back tap skips this block and goes straight to
        // finish() with no result set.
        if (view.getId() == R.id.btn_done) {
            ArrayList<String> groupIds = new ArrayList<>();
            for (ContactItemChildBean bean : contacts) {
                if (bean.isChecked()) {
                    groupIds.add(bean.getId());
                }
            }
            // Returning here keeps the screen open so the user can still pick a group.
            if (groupIds.isEmpty()) {
                ToastUtil.toastShortMessage("未选择群组");
                return;
            }
            Intent it = new Intent();
            it.putStringArrayListExtra("groupIds", groupIds);
            setResult(RESULT_OK, it);
        }
        finish();
    }

    private void onItemClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        // Ignores a position outside the adapter's data, so getItem below is never called out of
        // range.
        if (position >= adapter.getData().size()) {
            return;
        }
        // The flag is flipped on the bean shared with contacts, which is where the done button
        // later reads it.
        boolean old = adapter.getItem(position).isChecked();
        adapter.getItem(position).setChecked(!old);
        adapter.notifyItemChanged(position);
    }

    private void loadJoinedGroups() {
        showLoading();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                dismissLoading();
                // Clearing first means a repeated load replaces the rows instead of appending
                // duplicates.
                contacts.clear();
                for (V2TIMGroupInfo groupInfo : v2TIMGroupInfos) {
                    String groupID = groupInfo.getGroupID();
                    // Groups with these ID markers are not offered for selection
                    if (groupID.contains("@MDT")) {
                        continue;
                    }
                    if (groupID.startsWith("@PAD")) {
                        continue;
                    }
                    if (groupID.startsWith("@GRA")) {
                        continue;
                    }
                    ContactItemChildBean bean = new ContactItemChildBean();
                    bean.setId(groupInfo.getGroupID());
                    bean.setRemark(groupInfo.getGroupName());
                    bean.setAvatarUrl(groupInfo.getFaceUrl());
                    Map customInfo = groupInfo.getCustomInfo();
                    if (customInfo != null && customInfo.containsKey("group_c1")) {
                        // The custom value is stored as bytes and is decoded with the platform
                        // default charset; an empty result leaves the bean marked as not a typed
                        // group.
                        String value = new String((byte[]) customInfo.get("group_c1"));
                        if (!TextUtils.isEmpty(value)) {
                            bean.setGroup(true);
                            bean.setGroupType(value);
                        }
                    }
                    contacts.add(bean);
                }
                // Groups with a type come first
                Collections.sort(contacts, (o1, o2) ->
                        o1.isGroup() == o2.isGroup() ? 0 : o1.isGroup() ? -1 : 1);
                setupGroupList();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the loading indicator is closed, the list keeps whatever it held
                // before, and no message is shown.
                dismissLoading();
            }
        });
    }

}
