/*
 * Displays one group join application read from the "entity" extra: the applicant's name, avatar,
 * request message and time, plus an organisation line fetched afterwards from the applicant's
 * custom profile data. The pending or handled state decides whether the accept and refuse buttons
 * or a status label is shown. Accept and refuse send the static
 * GroupNotificationActivity.v2TIMGroupApplication to the IM group manager. On success they set
 * RESULT_OK and close, and accept also opens the group chat first. onDestroy clears that static
 * field so it does not outlive this screen.
 */
package com.gartero.chat.activity.contact;

import json.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.R;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.V2TIMGroupApplicationNew;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one group join application and lets the current user accept or refuse it. Accept and
 * refuse act on GroupNotificationActivity.v2TIMGroupApplication, so that must be set before this
 * screen opens. The "entity" extra only feeds the display.
 */
public class GroupNotificationDetailActivity extends BaseCommonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(com.gartero.chat.R.id.tv_dept)
    TextView tvDept;
    @BindView(com.gartero.chat.R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_status)
    Button btnStatus;

    public V2TIMGroupApplication groupApplication;
    /**
     * Deserialized from the "entity" extra in initView2; it supplies every displayed value and the
     * handled state.
     */
    public V2TIMGroupApplicationNew newGroupApplication;
    /**
     * Applicant's user id, used for the profile lookup and passed as "uuid" when the info area is
     * tapped.
     */
    public String fromUser;
    /**
     * Group whose member list opens on a tap of the group-name view and whose chat opens after a
     * successful accept.
     */
    public String groupId;
    /**
     * Single-item list holding fromUser, the list form getUsersInfo takes.
     */
    public List<String> userIds;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_notification_detail;
    }

    @Override
    public void handleMessage2(int requestType, String... params) {

    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("群申请");
        titleBottomDivider.setVisibility(View.GONE);
        // The extra must be present and be a V2TIMGroupApplicationNew; if it is missing, the
        // getters below throw.
        newGroupApplication = (V2TIMGroupApplicationNew) getIntent().getSerializableExtra("entity");
        fromUser = newGroupApplication.getFromUser();
        groupId = newGroupApplication.getGroupID();
        // The group-name view shows the applicant's request message, yet tapping it still opens
        // the group's member list.
        tvGroupName.setText(newGroupApplication.getRequestMsg());
        tvName.setText(newGroupApplication.getFromUserNickName());
        // addTime is multiplied by 1000 before formatting, so a stored 90 becomes 90000
        // milliseconds.
        tvDate.setText(DateUtils2.formatIsoDate(newGroupApplication.getAddTime() * 1000L));
        //显示头像
        Glide.with(GroupNotificationDetailActivity.this).load(AppUtils.getFullUrl(newGroupApplication.getFromUserFaceUrl()))
                .apply(ImageOptions.avatarOptions()).into(ivAvatar);
        // Handle status 0 means the application is still pending, and only then are both action
        // buttons shown. Otherwise handle result picks the label: 1 for accepted, 0 for refused,
        // and any other value for a generic handled label.
        if (newGroupApplication.getHandleStatus() == 0) {
            btnStatus.setVisibility(View.GONE);
            btnAgree.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);
        } else if (newGroupApplication.getHandleResult() == 1) {
            btnStatus.setText("已同意");
            btnStatus.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
        } else if (newGroupApplication.getHandleResult() == 0) {
            btnStatus.setText("已拒绝");
            btnStatus.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
        } else {
            btnStatus.setText("已处理");
            btnStatus.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
        }
        userIds = new ArrayList<>();
        userIds.add(fromUser);
        // The organisation line is filled in asynchronously, so tvOrg keeps its layout state until
        // the callback arrives.
        loadUserInfo(userIds);
    }

    @Override
    public void onSuccess2(int requestType, JSONObject response, String desc, String... params) throws JSONException {

    }

    @OnClick({R.id.iv_back, R.id.v_info, R.id.tv_group_name, R.id.btn_refuse, R.id.btn_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_group_name://群聊信息
                Intent intent = new Intent(BaseApplication.getInstance(), BusinessGroupMemberListActivity.class);
                intent.putExtra("groupID", groupId);
                startActivity(intent);
                break;
            case R.id.btn_refuse://拒绝
                refuseApplication();
                break;
            case R.id.btn_agree://同意
                acceptApplication();
                break;
            // v_info has no bound field and acts only as a click target for the applicant's home
            // page.
            case R.id.v_info://用户信息
                Bundle bundle = new Bundle();
                bundle.putString("uuid", fromUser);
                openActivity(FriendHomeActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static application shared with GroupNotificationActivity so a later detail
        // screen does not find this one still set.
        if (GroupNotificationActivity.v2TIMGroupApplication != null) {
            GroupNotificationActivity.v2TIMGroupApplication = null;
        }
    }


    //同意入群申请
    public final void acceptApplication() {
        showLoading();
        // Sends the static application, not the entity extra, so that field must still be set when
        // the button is tapped; the reason text is fixed.
        V2TIMManager.getGroupManager().acceptGroupApplication(GroupNotificationActivity.v2TIMGroupApplication, "同意", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtil.toastShortMessage("操作成功");
                // The group chat is started before this screen finishes, and the caller then
                // receives RESULT_OK.
                ChatUiUtils.openGroupChat(groupId, GroupNotificationDetailActivity.this);//开启聊天
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Errors only hide the spinner, so the buttons stay visible and the user can tap
                // again.
                dismissLoading();
            }
        });
    }

    public final void refuseApplication() {
        showLoading();
        V2TIMManager.getGroupManager().refuseGroupApplication(GroupNotificationActivity.v2TIMGroupApplication, "拒绝", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                // Refusing shows no toast and opens no chat; the caller only receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();
            }
        });
    }

    public final void loadUserInfo(List<String> userList) {
        showLoading();
        V2TIMManager.getInstance().getUsersInfo(userList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfoList) {
                dismissLoading();
                // Only the first profile is used because userList holds just the applicant. A null
                // or empty result hides the organisation line.
                if (v2TIMUserFullInfoList != null && v2TIMUserFullInfoList.size() > 0) {
                    V2TIMUserFullInfo user = v2TIMUserFullInfoList.get(0);
                    showAuthInfo(user);//显示机构信息
                } else {
                    tvOrg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure tvOrg keeps whatever visibility the layout gave it.
                dismissLoading();
            }
        });
    }

    public final void showAuthInfo(V2TIMUserFullInfo user) {
        // Custom profile values are raw bytes keyed by name.
        HashMap<String, byte[]> customInfo = user.getCustomInfo();
        if (customInfo != null && customInfo.containsKey("Authinfo")) {
            // The bytes are decoded with the platform default charset. An empty value hides the
            // line, the same as a missing key.
            String authinfo = new String(customInfo.get("Authinfo"));
            if (TextUtils.isEmpty(authinfo)) {
                tvOrg.setVisibility(View.GONE);
            } else {
                tvOrg.setText(authinfo);
                tvOrg.setVisibility(View.VISIBLE);
            }
        } else {
            tvOrg.setVisibility(View.GONE);
        }
    }
}
