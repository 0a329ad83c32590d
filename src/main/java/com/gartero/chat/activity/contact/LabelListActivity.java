/*
 * Shows the user's friend groups as a list of labels and opens LabelNewActivity to create or edit
 * one. Groups are fetched from the IM SDK's friendship manager on startup, and again whenever the
 * editor returns RESULT_OK under request code 1. The fetch callback stores the list in
 * friendGroups, then either builds the adapter on the first load or swaps its data afterwards. The
 * add button starts the editor with no extras, which it treats as a new label. Tapping a row
 * passes that group's member IDs and name, so the editor opens in edit mode.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.FriendGroupAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 标签列表
 */
public class LabelListActivity extends BaseCommonActivity {
    /**
     * These view fields are assigned by LabelListActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only while bound.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_add_label)
    TextView tvAddLabel;
    @BindView(com.gartero.chat.R.id.rv_label)
    RecyclerView rvLabel;

    //标签列表数据源
    public FriendGroupAdapter labelAdapter;
    /**
     * Replaced as a whole by each successful fetch. Row clicks index into it by adapter position,
     * and setupLabelAdapter hands this same list to the adapter.
     */
    public List<V2TIMFriendGroup> friendGroups;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_label_list;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("标签");
        // The list stays empty until the asynchronous callback delivers the groups.
        getFriendGroups();
    }


    @Override
    public void handleMessage2(int eventType, String... vals) {

    }

    @Override
    public void onSuccess2(int responseType, JSONObject jsonData, String msg, String... vals) throws JSONException {

    }

    @Override
    public void onSuccessObject(int responseType, Object object, String method, String... vals) {

    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        super.initStatusBar(com.gartero.chat.R.color.gray_10, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor leaves the list as it was. Only a successful save or delete,
        // which sets RESULT_OK, triggers a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The add button and row clicks both use request code 1, so either path refreshes the
            // list here.
            case 1:
                //刷新标签列表数据
                getFriendGroups();
                break;
            default:
                break;
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.tv_add_label})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                finish();
                break;
            case com.gartero.chat.R.id.tv_add_label:
                //添加标签
                Intent intent = new Intent(this, LabelNewActivity.class);
                // No extras are passed, so the editor reads an empty labelName and runs in create
                // mode.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取标签列表
     */
    public final void getFriendGroups() {
        showLoading();
        // The loading indicator shown above is dismissed in both callbacks, so a failed fetch does
        // not leave it spinning.
        V2TIMManager.getFriendshipManager().getFriendGroups(null, new V2TIMValueCallback<List<V2TIMFriendGroup>>() {
            @Override
            public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {
                dismissLoading();
                friendGroups = v2TIMFriendGroups;
                setupLabelAdapter();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                LogUtils.log(simpleName, "getFriendGroups err code:" + code + ", desc:" + desc);
                ToastUtil.toastShortMessage("getFriendGroups error code = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * 设置标签适配器
     */
    public final void setupLabelAdapter() {
        // On the first result this creates the layout manager, adapter and click listener once.
        // Later refreshes only hand the new list to the existing adapter through setList, so
        // listeners are not attached twice.
        if (labelAdapter == null) {
            rvLabel.setLayoutManager(new CustomLinearLayoutManager(this));
            labelAdapter = new FriendGroupAdapter(com.gartero.chat.R.layout.item_address_label, friendGroups);
            rvLabel.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(this::onLabelItemClick);
        } else {
            labelAdapter.setList(friendGroups);
        }
    }

    /**
     * 点击标签列表item后响应
     */
    private void onLabelItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, LabelNewActivity.class);
        // LabelNewActivity.initView2 reads the idList and labelName extras, and a non-empty
        // labelName switches it into edit mode.
        intent.putStringArrayListExtra("idList", (ArrayList<String>) friendGroups.get(position).getFriendIDList());
        intent.putExtra("labelName", friendGroups.get(position).getName());
        startActivityForResult(intent, 1);
    }
}
