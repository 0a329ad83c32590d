/*
 * Lists group join applications from the Tencent IM group manager and lets the user accept them.
 * On start it loads the list and marks applications read, which posts ApplyChangeEvent on success.
 * Each successful load goes through setupAdapter, which builds the adapter once and later swaps in
 * the new data, then switches between the list and the empty text. An item tap stores the
 * application in the static field, copies it into a V2TIMGroupApplicationNew and opens the detail
 * screen with request 4168; a RESULT_OK reply reloads the list. Accepting through the adapter's
 * handle callback reloads the list and, on success, opens the group chat.
 */
package com.gartero.chat.activity.contact;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.GroupApplicationAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.V2TIMGroupApplicationNew;
import com.gartero.chat.event.ApplyChangeEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupNotificationActivity extends BaseCommonActivity implements GroupApplicationAdapter.OnHandleListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_none_data)
    TextView tvNoneData;

    /**
     * Each successful load replaces this list. Adapter positions index into it, so it must stay
     * the same list the adapter is showing.
     */
    public List<V2TIMGroupApplication> applications;
    public GroupApplicationAdapter adapter;

    /**
     * Because this is static, the last tapped application outlives this instance until onDestroy
     * clears it.
     */
    public static V2TIMGroupApplication v2TIMGroupApplication;

    @Override
    public boolean isBackEnabled() {
        return false;
    }
    @Override
    public void initView2(Bundle bundle) {
        tvTitle.setText("群通知");
        loadApplicationList();
        markApplicationsRead();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_notification;
    }

    @Override
    public void handleMessage2(int type, String... args) {
    }

    @Override
    public void onSuccess2(int type, JSONObject json, String message, String... info) throws JSONException {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4168 is the request code used to open GroupNotificationDetailActivity; any other request
        // or result is ignored.
        if (resultCode == RESULT_OK && requestCode == 4168) {
            loadApplicationList();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back also reports RESULT_OK to the caller.
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_none_data})
    public void onClick(View view) {
        // tv_none_data is bound to this handler too, but its clicks fall through with no action.
        if (view.getId() == R.id.iv_back) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static selection so a later instance does not see it.
        if (v2TIMGroupApplication != null) {
            v2TIMGroupApplication = null;
        }
    }

    @Override
    public void onHandle(int pos) {
        // pos comes from the adapter and indexes the current applications list.
        V2TIMGroupApplication group = applications.get(pos);
        agreeApplication(group);
    }

    public final void agreeApplication(V2TIMGroupApplication v2TIMGroupApplication) {
        // The loading indicator is dismissed in both accept callbacks, and again by the reload's
        // callbacks.
        showLoading();
        V2TIMManager.getGroupManager().acceptGroupApplication(v2TIMGroupApplication, "同意", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtil.toastShortMessage("审核成功");
                // The list is reloaded on both success and failure so the item's status follows
                // the server. Only on success is the chat for the application's group opened.
                loadApplicationList();

                ChatUiUtils.openGroupChat(v2TIMGroupApplication.getGroupID(), GroupNotificationActivity.this);
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                loadApplicationList();
            }
        });
    }

    public final void loadApplicationList() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                dismissLoading();
                // The old list is emptied before the reference is replaced. The adapter was built
                // with this same list object, so its data stays empty until setupAdapter hands it
                // the new list.
                if (applications != null && applications.size() > 0) {
                    applications.clear();
                }
                applications = v2TIMGroupApplicationResult.getGroupApplicationList();
                setupAdapter();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                // On failure the current list is kept, and only the list and empty-text visibility
                // is refreshed.
                updateEmptyState();
            }
        });
    }

    public final void updateEmptyState() {
        if (applications == null || applications.size() < 1) {
            rvNotice.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
        } else {
            tvNoneData.setVisibility(View.GONE);
            rvNotice.setVisibility(View.VISIBLE);
        }
    }

    public final void markApplicationsRead() {
        V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // ApplyChangeEvent is posted only when marking succeeds; a failure is silent.
                EventBus.getDefault().post(new ApplyChangeEvent());
            }
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public final void setupAdapter() {
        // The adapter, layout manager and listeners are created only on the first successful load;
        // later loads only replace the data.
        if (adapter == null) {
            this.adapter = new GroupApplicationAdapter(this, applications, this);
            rvNotice.setLayoutManager(new CustomLinearLayoutManager(this));
            rvNotice.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                V2TIMGroupApplication item = applications.get(position);
                v2TIMGroupApplication = item;
                // The copy carries the application's fields in a Serializable type so it can go
                // into the bundle under "entity".
                V2TIMGroupApplicationNew v2TIMGroupApplicationNew = new V2TIMGroupApplicationNew();
                v2TIMGroupApplicationNew.setAddTime(item.getAddTime());
                v2TIMGroupApplicationNew.setFromUser(item.getFromUser());
                v2TIMGroupApplicationNew.setFromUserFaceUrl(item.getFromUserFaceUrl());
                v2TIMGroupApplicationNew.setFromUserNickName(item.getFromUserNickName());
                v2TIMGroupApplicationNew.setHandleResult(item.getHandleResult());
                v2TIMGroupApplicationNew.setHandleStatus(item.getHandleStatus());
                v2TIMGroupApplicationNew.setGroupID(item.getGroupID());
                v2TIMGroupApplicationNew.setRequestMsg(item.getRequestMsg());
                Bundle bundle= new Bundle();
                bundle.putSerializable("entity",v2TIMGroupApplicationNew);
                openActivityForResult(GroupNotificationDetailActivity.class, bundle, 4168);
            });
            // 头像
            adapter.addChildClickViewIds(
                com.gartero.chat.R.id.iv_avatar,
                com.gartero.chat.R.id.tv_name
            );
            adapter.setOnItemChildClickListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // A tap on either the avatar or the name opens FriendCircleV2Activity,
                        // passing the applicant's fromUser under "uuid".
                        if (view.getId() == com.gartero.chat.R.id.iv_avatar || view.getId() == com.gartero.chat.R.id.tv_name) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uuid", applications.get(position).getFromUser());
                            openActivity(FriendCircleV2Activity.class,bundle);
                        }
                    }
                }
            );
        } else {
            adapter.setNewData(applications);
            adapter.notifyDataSetChanged();
        }
        // This runs after both the first setup and later refreshes, so an empty result hides the
        // list and shows tv_none_data.
        updateEmptyState();
    }
}
