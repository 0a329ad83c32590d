/*
 * Shows and edits the settings of one IM group: header, member grid, switches, join approval,
 * public-page status, and leaving or dissolving. Start-up is a chain: initView2 loads the group,
 * setupSwitches calls loadMyRole, and that leads to refreshGroupInfo, which binds role-dependent
 * controls, posts LOAD_ADDON and rebuilds the grid through loadMemberList. Changes go either
 * straight to V2TIMManager or through handleMessage2, which posts to an app-server URL chosen by a
 * what-code; onSuccess2 handles each code's reply. Pickers answer through onActivityResult by
 * request code, and the invite picker shares its choices through the static
 * FriendSelectActivity.selectedContacts list.
 */
package com.gartero.chat.im.chat;

import json.AppUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.gartero.chat.R;
import com.gartero.chat.activity.chat.SetMyGroupNicknameActivity;
import com.gartero.chat.activity.common.QRCodeActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.contact.GroupDiskActivity;
import com.gartero.chat.activity.contact.GroupNoticeActivity;
import com.gartero.chat.activity.contact.SelectGroupMemberActivity;
import com.gartero.chat.activity.contact.SetGroupAdminActivity;
import com.gartero.chat.activity.contact.UploadTeamGroupInfoActivity;
import com.gartero.chat.activity.contact.XzqPreviewActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.FriendHomeActivity;
import com.gartero.chat.activity.friend.FriendReportActivity;
import com.gartero.chat.adapter.GroupChatDetailMemGridAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.QRContentEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.event.PrivateGroupListEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.NoScrollGridView;
import com.gartero.chat.widget.pop.PopAvatarSelector;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.model.GroupInfoProvider;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMoreMsgListActivity;

import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import app.main.ShareMessageBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import oss.OssService;

public class GroupChatDetailActivity extends BaseCommonActivity {
    /**
     * What-codes for handleMessage2 and onSuccess2; each one picks the URL and body on the way out
     * and the handling on the way back, so the values must stay distinct.
     */
    public final int SET_GROUP_NAME = 6, SET_GROUP_AVATAR = 7, LOAD_MEMBER_UUIDS = 9, SEND_INVITE_MESSAGE = 10,
            MUTE_GROUP = 11, CANCEL_MUTE = 12, UPDATE_AUDIT = 13, LOAD_ADDON = 14, ADD_MEMBERS = 15,
            LOAD_CYCLE_INFO = 16, TRANSFER_OWNER_MESSAGE = 33;
    public int flag = 0;
    /**
     * role holds "Owner", "Admin" or "Member", set by bindGroupInfo from myRole and handed to the
     * member and admin screens; it stays null until the first bind and is unchanged when myRole
     * matches none of the three.
     */
    public String groupId, owner, role;
    public String faceUrl;
    /**
     * Last fallback sender name for the invite message, used when the user has neither a real name
     * nor a nickname.
     */
    public String defaultName;
    /**
     * Decoded from the group's "group_c1" custom field; "ea", "eb", "ec" and "en" are the typed
     * groups and "n" a plain one. It drives the member cap, the exit action and how invites are
     * sent.
     */
    public String groupTypeCode;
    /**
     * The "notification" value from the LOAD_ADDON reply; "1" shows the audit switch off and also
     * lets ordinary members of typed groups add people directly in onActivityResult.
     */
    public String notification;
    /**
     * IM群资料信息
     */
    public GroupInfo groupInfo;
    /**
     * 群信息提供者
     */
    public GroupInfoProvider groupInfoProvider;

    /**
     * Starts as the raw member page from the IM SDK, then refreshMemberGrid rewrites it into grid
     * order, capped at eight real entries plus the add and remove tile entries; the adapter is
     * given this same list.
     */
    public List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
    /**
     * GroupMemberInfo role constant for the current user, set by loadMyRole; it is 0 until then,
     * and a value matching no known role hides the exit and edit controls in bindGroupInfo.
     */
    public int myRole = 0;
    public GroupChatDetailMemGridAdapter memberAdapter;

    /**
     * Shows the member list built by refreshMemberGrid; taps reach onMemberItemClick through
     * onItemClickListener.
     */
    @BindView(R.id.grid_mem)
    NoScrollGridView gridMem;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set_group_name)
    ImageView ivSetGroupName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ctrl_my_group_nickname)
    ConstraintLayout ctrlMyGroupNickname;
    @BindView(R.id.tv_my_group_nickname)
    TextView tvMyGroupNickname;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_intro)
    TextView tvIntroduction;
    @BindView(R.id.tv_mem_num)
    TextView tvMemNum;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.sw_not_disturb)
    SwitchCompat swNotDisturb;
    @BindView(R.id.sw_place_top)
    SwitchCompat swPlaceTop;
    @BindView(R.id.sw_total_silence)
    SwitchCompat swTotalSilence;
    @BindView(R.id.tv_chat_record)
    TextView tvChatRecord;
    @BindView(R.id.tv_admin_setting)
    TextView tvAdminSetting;
    @BindView(R.id.tv_group_manger)
    TextView tvGroupManger;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.tv_apply_public_page)
    TextView tvApplyPublicPage;//申请公开主页
    @BindView(R.id.tv_page_open_status)
    TextView tvPageOpenStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_group_qr)
    TextView tvGroupQr;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R.id.sc_need_audit)
    SwitchCompat scNeedAudit;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.tv_clear_chat_history)
    TextView tvClearChatHistory;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.ctrl_mems)
    ConstraintLayout ctrlMems;
    @BindView(R.id.ctrl_owner)
    ConstraintLayout ctrlOwner;

    /**
     * Member IDs from the LOAD_MEMBER_UUIDS reply, handed to the friend picker as "uuids".
     */
    public ArrayList<String> selectedUuids = new ArrayList<>();
    /**
     * Cap chosen in bindGroupInfo from groupTypeCode, 200 or 2000, handed to the friend picker as
     * "max".
     */
    public int maxMembers = 0;

    /**
     * Rename sheet built once on the first showNameDialog call and reused afterwards;
     * groupNameInput is its text field.
     */
    public BottomSheetDialog setNameDialog;
    public EditText groupNameInput;
    /**
     * Avatar picker created on the first avatar tap; avatarPath keeps the local path of the last
     * picked image.
     */
    public PopAvatarSelector avatarSelector;
    public String avatarPath;

    public GroupInfoPresenter groupInfoPresenter = null;
    public String conversationId;
    public GroupManagerPresenter groupManagerPresenter = null;
    public boolean isPcGroup = false;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_detail;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // groupId is the only required extra; every other value on this screen is fetched from it.
        groupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(groupId)) {
            //如果群id为空，直接关闭
            ToastUtils.show(BaseApplication.getInstance(), "系统出小差了，请稍后再试~");
            finish();
            return;
        }
        // Group conversations use the "group_" plus group ID form.
        conversationId = "group_" + groupId;
        groupInfo = new GroupInfo();
        groupInfo.setId(groupId);

        // The prefix check runs before any data arrives, so PC groups never show the edit icons or
        // owner section even briefly.
        if (groupId.startsWith("@TGS#_PC")) {
            isPcGroup = true;
        }

        if (isPcGroup) {
            ivCamera.setVisibility(View.GONE);
            ivSetGroupName.setVisibility(View.GONE);
            ctrlOwner.setVisibility(View.GONE);
        }

        // The presenters are created here but groupInfoPresenter only gets the real group object
        // once loadGroupInfo succeeds; the switch listeners that call them are attached after
        // that.
        groupInfoProvider = new GroupInfoProvider();
        groupInfoPresenter = new GroupInfoPresenter(null);
        groupManagerPresenter = new GroupManagerPresenter();
        groupInfoPresenter.setGroupEventListener();

        if (groupId.startsWith("@TGS#_PC")) {
            tvGroupNotice.setVisibility(View.GONE);
        } else {
            tvGroupNotice.setVisibility(View.VISIBLE);
        }

        // 拉取群资料
        showLoading();
        // The spinner opened above closes in both callbacks; on success the finally block closes
        // it even if setupSwitches throws, and on failure the screen closes because nothing here
        // works without group data.
        groupInfoProvider.loadGroupInfo(groupId, 0, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                try {
                    // The fetched object replaces the placeholder built above, which held only the
                    // ID.
                    groupInfo = data;
                    groupInfoPresenter.setGroupInfo(groupInfo);
                    setupSwitches();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismissLoading();
                ToastUtils.show(BaseApplication.getInstance(), "系统出小差了，请稍后再试~");
                finish();
            }
        });
    }

    /**
     * Fills the switches from groupInfo, then starts two loads side by side: loadMyRole, which
     * leads to the header and grid, and the app-server member-ID list.
     */
    public final void setupSwitches() {
        gridMem.setOnItemClickListener(onItemClickListener);
        swNotDisturb.setChecked(groupInfo.getMessageReceiveOption());
        swPlaceTop.setChecked(groupInfo.isTopChat());
        swTotalSilence.setChecked(groupInfo.isAllMuted());
        // Listeners are attached after setChecked so the starting values send no requests; each
        // handler also drops changes not made by a press.
        swNotDisturb.setOnCheckedChangeListener((b, a) -> onNotDisturbChanged(b, a));
        swPlaceTop.setOnCheckedChangeListener((b, a) -> onTopChatChanged(b, a));
        swTotalSilence.setOnCheckedChangeListener((b, a) -> onTotalSilenceChanged(b, a));
        scNeedAudit.setOnCheckedChangeListener((b, a) -> onNeedAuditChanged(b, a));
        loadMyRole();
        handleMessage2(LOAD_MEMBER_UUIDS);
    }

    /**
     * 群聊消息免打扰
     *
     * @param buttonView 群聊消息免打扰按钮
     * @param isChecked  是否消息免打扰
     */
    private void onNotDisturbChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is false when code calls setChecked, so only a user tap reaches the presenter.
        if (!buttonView.isPressed()) {
            return;
        }
        groupInfoPresenter.setGroupNotDisturb(groupInfo, isChecked, null);
    }

    /**
     * 会话置顶
     *
     * @param buttonView 会话置顶按钮
     * @param isChecked  是否会话置顶
     */
    private void onTopChatChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        groupInfoPresenter.setTopConversation(groupId, isChecked, null);
    }

    /**
     * 全员禁言
     */
    private void onTotalSilenceChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        groupManagerPresenter.muteAll(groupId, isChecked, null);
    }

    private void onNeedAuditChanged(CompoundButton buttonView, boolean isChecked) {
        // The press guard matters most here, because the LOAD_ADDON handler calls setChecked on
        // this switch after the listener is attached.
        if (!buttonView.isPressed()) {
            return;
        }
        // Checked sends notification "0" and unchecked sends "1"; the LOAD_ADDON handler maps "1"
        // back to unchecked, so a reload shows the same state.
        if (isChecked) {
            handleMessage2(UPDATE_AUDIT, String.valueOf(0));
        } else {
            handleMessage2(UPDATE_AUDIT, String.valueOf(1));
        }
    }

    /**
     * Asks for confirmation first; only the submit button clears the local history, through
     * confirmClearChat.
     */
    public final void showClearChatMenu() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.view_clear_chat_record_bottom_menu, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetView.findViewById(com.gartero.chat.R.id.btn_cancel).setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        bottomSheetView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(view -> confirmClearChat(bottomSheetDialog, view));
        bottomSheetDialog.show();
    }

    public static void dismissSheet(BottomSheetDialog sheet, View view) {
        sheet.dismiss();
    }

    private void confirmClearChat(BottomSheetDialog sheet, View view) {
        // ChatUiUtils.clearGroupMessages clears this group's messages by ID; the sheet closes
        // afterwards.
        ChatUiUtils.clearGroupMessages(groupId);
        sheet.dismiss();
    }

    /**
     * 清除选中的联系人数据
     */
    public final void clearSelectedContacts() {
        // selectedContacts is a static list shared with FriendSelectActivity; clearing and nulling
        // it keeps an old selection from being sent again. It runs before the picker opens, after
        // invites, and in onDestroy.
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
    }

    /**
     * Grid positions index members; entries whose user ID is one of the role labels are the add
     * and remove tiles placed by refreshMemberGrid, not real users.
     */
    private void onMemberItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras = new Bundle();
        extras.putString("groupID", groupId);
        extras.putStringArrayList("uuids", selectedUuids);
        extras.putInt("max", maxMembers);
        // The three add-tile labels open the friend picker with the current member IDs and cap;
        // its result returns under 4132.
        if (members.get(position).getUserID().equals("普通成员") || members.get(position).getUserID().equals("管理员") || members.get(position).getUserID().equals("群主")) {
            //加号,添加成员
            clearSelectedContacts();
            openActivityForResult(FriendSelectActivity.class, extras, 4132);
        } else if (members.get(position).getUserID().equals("管理员2") || members.get(position).getUserID().equals("群主2")) {
            //减号,删除成员
            extras.putString("title", "删除群成员");
            // The remove picker gets the caller's role string and returns the chosen IDs under
            // 4147, where kickMember removes them.
            extras.putString("role", role);
            openActivityForResult(SelectGroupMemberActivity.class, extras, 4147);
        } else {
            //成员头像
            Intent intent = new Intent(BaseApplication.getInstance(), FriendHomeActivity.class);
            // Any other entry is a real member and opens that user's profile by ID.
            intent.putExtra("uuid", members.get(position).getUserID());
            startActivity(intent);
        }
    }

    public final void updateDismissButton() {
        if (TextUtils.isEmpty(groupTypeCode) || groupTypeCode.startsWith("e")) {
            if ("Owner".equals(role)) {
                btnExit.setText("解散群聊");
            } else {
                btnExit.setText("删除并退出");
            }
            if (groupId.startsWith("@CTR")) {
                btnExit.setVisibility(View.GONE);
            }
        } else {
            btnExit.setText("删除并退出");
            btnExit.setVisibility(View.VISIBLE);
        }
    }

    // 解散群聊
    public final void dismissGroup() {
        // On success postConversationRefresh posts the refresh event and closes this screen with
        // RESULT_OK; on failure only the spinner closes and the screen stays.
        showLoading();
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                postConversationRefresh();
                ToastUtils.show(getApplicationContext(), "已解散");
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    // 退出群聊
    public final void quitGroup() {
        showLoading();
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The private group list is told to refresh first, because postConversationRefresh
                // finishes the activity.
                postPrivateGroupRefresh();
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "已退出");
                postConversationRefresh();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    // 邀请好友
    public final void inviteSelectedUsers() {
        // Needs a non-empty shared selection; with none, nothing is sent and no spinner shows.
        if (FriendSelectActivity.selectedContacts == null || FriendSelectActivity.selectedContacts.size() < 1) {
            return;
        }
        showLoading();
        List<String> users = new ArrayList<>();
        for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
            // Only checked entries whose selectMode is not 1 are invited; the ADD_MEMBERS branch
            // of handleMessage2 builds Member_Account with the same filter.
            if (bean.isChecked() && bean.getSelectMode() != 1) {
                users.add(bean.getId());
            }
        }
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, users, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                dismissLoading();
                // The shared selection is cleared on both outcomes; only success reloads group
                // info and members.
                clearSelectedContacts();
                refreshGroupInfo();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                clearSelectedContacts();
            }
        });
    }

    // 踢人
    public final void kickMember(String reason, List<String> uuids) {
        showLoading();
        V2TIMManager.getGroupManager().kickGroupMember(groupId, uuids, reason, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "已完成");
                // refreshGroupInfo rebuilds the header and grid so the removed members drop out.
                refreshGroupInfo();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    /**
     * Kept in a field and attached to the grid in setupSwitches.
     */
    public AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
        onMemberItemClick(parent, view, position, id);
    };

    /**
     * groupId is re-read from the reply and the header fields are set; the type code and myRole
     * then decide the member cap and which controls stay visible.
     */
    public final void bindGroupInfo(V2TIMGroupInfoResult data) {
        groupId = data.getGroupInfo().getGroupID();
        tvGroupName.setText(data.getGroupInfo().getGroupName());
        owner = data.getGroupInfo().getOwner();
        faceUrl = data.getGroupInfo().getFaceUrl();
        // faceUrl goes through AppUtils.getFullUrl before loading, as avatars do when saved in
        // updateGroupNameOrAvatar.
        Glide.with(this).load(AppUtils.getFullUrl(faceUrl)).apply(ImageOptions.avatarOptions()).into(ivAvatar);
        tvIntroduction.setText(data.getGroupInfo().getIntroduction());
        tvMemNum.setText("(" + data.getGroupInfo().getMemberCount() + ")");

        // Bytes are decoded with the platform default charset. Caps: key absent gives 2000 and
        // keeps the old groupTypeCode; empty value 200; "ea", "eb", "ec", "en" 2000 and show the
        // audit switch; "n" 200 and hide type, audit and admin setting; any other code 200 with
        // the plain group label.
        Map<String, byte[]> customs = data.getGroupInfo().getCustomInfo();
        if (customs != null && customs.containsKey("group_c1")) {
            groupTypeCode = new String(customs.get("group_c1"));
            if (TextUtils.isEmpty(groupTypeCode)) {
                maxMembers = 200;
                tvGroupType.setVisibility(View.GONE);
            } else {
                if ("ea".equals(groupTypeCode)) {
                    maxMembers = 2000;
                    tvGroupType.setText("协会");
                    tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);

                    scNeedAudit.setVisibility(View.VISIBLE);
                } else if ("eb".equals(groupTypeCode)) {
                    maxMembers = 2000;
                    tvGroupType.setText("杂志");
                    tvGroupType.setBackgroundResource(R.drawable.shape_blue_round_corner);
                    scNeedAudit.setVisibility(View.VISIBLE);
                } else if ("ec".equals(groupTypeCode)) {
                    maxMembers = 2000;
                    tvGroupType.setText("科室");
                    tvGroupType.setBackgroundResource(R.drawable.shape_yellow_round_corner);

                    scNeedAudit.setVisibility(View.VISIBLE);
                } else if ("en".equals(groupTypeCode)) {
                    maxMembers = 2000;
                    tvGroupType.setText("协作");
                    tvGroupType.setBackgroundResource(R.drawable.shape_cyan_round_corner);
                    scNeedAudit.setVisibility(View.VISIBLE);
                } else if ("n".equals(groupTypeCode)) {
                    maxMembers = 200;
                    tvGroupType.setVisibility(View.GONE);
                    scNeedAudit.setVisibility(View.GONE);
                    tvAdminSetting.setVisibility(View.GONE); // 管理设置
                } else {
                    maxMembers = 200;
                    tvGroupType.setText("群聊");
                    tvGroupType.setBackgroundResource(R.drawable.shape_accent_round_corner);
                }
            }
        } else {
            maxMembers = 2000;
            tvGroupType.setVisibility(View.GONE);
        }

        // role is derived from myRole here, so it is only right once loadMyRole has set myRole,
        // which happens before its first call to refreshGroupInfo.
        if (myRole == GroupMemberInfo.MEMBER_ROLE_OWNER) {
            role = "Owner";
            updateDismissButton();

            if (groupId.startsWith("@CTR")) {
                ctrlOwner.setVisibility(View.GONE);
            }
        } else if (myRole == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
            // Admins and members lose the rename and avatar entry points: the icons are hidden and
            // the avatar and name click listeners removed.
            role = "Admin";
            ivSetGroupName.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            ctrlOwner.setVisibility(View.GONE);
            ivAvatar.setOnClickListener(null);
            tvGroupName.setOnClickListener(null);
            updateDismissButton();
        } else if (myRole == GroupMemberInfo.MEMBER_ROLE_MEMBER) {
            role = "Member";
            ivSetGroupName.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            ctrlOwner.setVisibility(View.GONE);
            ivAvatar.setOnClickListener(null);
            tvGroupName.setOnClickListener(null);

            btnExit.setVisibility(View.VISIBLE);
            updateDismissButton();
        } else {
            //隐藏退出按钮
            btnExit.setVisibility(View.GONE);
            ivSetGroupName.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            ctrlOwner.setVisibility(View.GONE);
            ivAvatar.setOnClickListener(null);
            tvGroupName.setOnClickListener(null);
        }

        // PC groups hide the owner section whatever the role, overriding the owner branch above.
        if (isPcGroup) {
            ctrlOwner.setVisibility(View.GONE);
        }
        // Add-on data loads only after role is set, because its handler checks role against
        // "Owner".
        handleMessage2(LOAD_ADDON);
    }

    /**
     * Fetches only this group; on a result it rebinds the header, then empties members because
     * loadMemberList appends. An empty result or an error only closes the spinner.
     */
    public final void refreshGroupInfo() {
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult result = v2TIMGroupInfoResults.get(0);
                    bindGroupInfo(result);
                    members.clear();
                    loadMemberList();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    public final void loadMemberList() {
        // Filter 0 and starting sequence 0 ask for one page, and its next sequence is not
        // followed, so the grid is built from that page.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0L, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                dismissLoading();
                // The spinner is closed before the rebuild, so it closes even if the rebuild
                // throws.
                members.addAll(v2TIMGroupMemberInfoResult.getMemberInfoList());
                refreshMemberGrid();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    /**
     * The caller's member info gives myRole and the group nickname shown (its name card). If none
     * comes back, myRole keeps its old value and no refresh follows.
     */
    public final void loadMyRole() {
        List<String> uuids = new ArrayList<>();
        // Only the current user's ID is requested, so the first entry returned is that user.
        uuids.add(UserInfo.getInstance().getUuid());
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, uuids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && !v2TIMGroupMemberFullInfos.isEmpty()) {

                    V2TIMGroupMemberFullInfo myInfo = v2TIMGroupMemberFullInfos.get(0);
                    myRole = myInfo.getRole();
                    tvMyGroupNickname.setText(myInfo.getNameCard());
                    // Group info and the grid reload only after myRole is known, because both read
                    // it.
                    refreshGroupInfo();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error the spinner closes, myRole keeps its old value and nothing reloads.
                dismissLoading();
            }
        });
    }

    /**
     * Posts ConversationEvent flag 6, then sets RESULT_OK and finishes, so dissolving or leaving
     * always closes this screen.
     */
    public final void postConversationRefresh() {
        ConversationEvent conversationEvent = new ConversationEvent();
        conversationEvent.setFlag(6);
        org.greenrobot.eventbus.EventBus.getDefault().post(conversationEvent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * PrivateGroupListEvent with flag 1; sent after leaving and after a name or avatar change.
     */
    public final void postPrivateGroupRefresh() {
        PrivateGroupListEvent groupListEvent = new PrivateGroupListEvent();
        groupListEvent.setFlag(1);
        org.greenrobot.eventbus.EventBus.getDefault().post(groupListEvent);
    }

    /**
     * Reorders members as owner, admins, then ordinary members; entries with any other role are
     * dropped. Example: one owner, two admins and ten members give 13 entries, cut to the first
     * eight.
     */
    public final void refreshMemberGrid() {
        List<V2TIMGroupMemberFullInfo> adminMemberList = new ArrayList<>();
        List<V2TIMGroupMemberFullInfo> normalMemberList = new ArrayList<>();
        V2TIMGroupMemberFullInfo owner = null;

        for (V2TIMGroupMemberFullInfo item : members) {
            if (item.getRole() == GroupMemberInfo.MEMBER_ROLE_OWNER) {
                owner = item;
            } else if (item.getRole() == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
                adminMemberList.add(item);
            } else if (item.getRole() == GroupMemberInfo.MEMBER_ROLE_MEMBER) {
                normalMemberList.add(item);
            }
        }

        members.clear();
        // An owner entry with an empty user ID is left out.
        if (owner != null && !TextUtils.isEmpty(owner.getUserID())) {
            members.add(0, owner);
        }
        members.addAll(adminMemberList);
        members.addAll(normalMemberList);
        if (members.size() > 8) {
            // members now refers to a view of the first eight entries, and the tile entries below
            // are added through that view.
            members = members.subList(0, 8);
        }

        // 当前身份
        if (myRole == GroupMemberInfo.MEMBER_ROLE_MEMBER) {
            // Tiles are blank entries keyed by a role-label user ID: ordinary members get one add
            // tile, admins and owners an add and a remove tile, other roles none.
            // onMemberItemClick matches these exact IDs.
            V2TIMGroupMemberFullInfo addBean = new V2TIMGroupMemberFullInfo();
            addBean.setUserID("普通成员");
            members.add(addBean);
        } else if (myRole == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
            V2TIMGroupMemberFullInfo addBean = new V2TIMGroupMemberFullInfo();
            addBean.setUserID("管理员");
            members.add(addBean);
            V2TIMGroupMemberFullInfo deleteBean = new V2TIMGroupMemberFullInfo();
            deleteBean.setUserID("管理员2");
            members.add(deleteBean);
        } else if (myRole == GroupMemberInfo.MEMBER_ROLE_OWNER) {
            V2TIMGroupMemberFullInfo addBean = new V2TIMGroupMemberFullInfo();
            addBean.setUserID("群主");
            members.add(addBean);
            V2TIMGroupMemberFullInfo deleteBean = new V2TIMGroupMemberFullInfo();
            deleteBean.setUserID("群主2");
            members.add(deleteBean);
        }

        // Counts tiles too. Example: an owner with 7 listed members gives 7 + 2 = 9, so check-all
        // shows; an ordinary member with 7 gives 7 + 1 = 8, so it hides.
        if (members != null && members.size() > 8) {
            tvCheckAll.setVisibility(View.VISIBLE);
        } else {
            tvCheckAll.setVisibility(View.GONE);
        }

        // The adapter is created once; later rebuilds hand it the new list.
        if (memberAdapter == null) {
            memberAdapter = new GroupChatDetailMemGridAdapter(this, members);
            gridMem.setAdapter(memberAdapter);
        } else {
            memberAdapter.setMembers(members);
        }
    }

    /**
     * Butter Knife routes taps on every listed view ID to this method; an ID with no case below
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_camera, R.id.tv_group_name, R.id.tv_group_qr, R.id.tv_group_notice, R.id.tv_chat_record, R.id.tv_check_all, R.id.tv_my_group_nickname,
            R.id.ctrl_my_group_nickname, R.id.tv_group_manger, R.id.tv_clear_chat_history, R.id.tv_complaint, R.id.btn_exit, R.id.iv_avatar, R.id.tv_group_disk, R.id.iv_set_group_name, R.id.tv_group_manger_transfer,
            R.id.tv_admin_setting})
    public void onClick(View view) {
        Bundle extras;
        switch (view.getId()) {
            case R.id.tv_check_all:
                // 查看群成员
                Bundle bundle = new Bundle();
                bundle.putString("groupID", groupId);
                bundle.putString("title", "成员");
                bundle.putBoolean("isCheckAll", true);
                openActivity(SelectGroupMemberActivity.class, bundle);
                break;
            case R.id.btn_exit:
                // Typed groups: owners dissolve, admins and members leave; with role still unset
                // nothing happens.
                if (!TextUtils.isEmpty(groupTypeCode) && (groupTypeCode.equals("ea") || groupTypeCode.equals("eb") || groupTypeCode.equals("ec") || groupTypeCode.equals("en"))) {
                    if ("Owner".equalsIgnoreCase(role)) {
                        dismissGroup();
                    } else if ("Member".equalsIgnoreCase(role) || "Admin".equalsIgnoreCase(role)) {
                        quitGroup();
                    }
                } else {
                    // In "n" groups the owner does not dissolve: with one listed entry the owner
                    // quits, otherwise ownership goes to another entry and transferOwner then
                    // quits.
                    if (!TextUtils.isEmpty(groupTypeCode) && "n".equals(groupTypeCode)) {
                        if ("Owner".equalsIgnoreCase(role)) {
                            if (members != null && members.size() > 0) {
                                if (1 == members.size()) {
                                    quitGroup();
                                } else {
                                    // 挑一个管理最大的人转让群主
                                    for (V2TIMGroupMemberFullInfo manager : members) {
                                        if (TextUtils.equals(UserInfo.getInstance().getUuid(), manager.getUserID())) {
                                            continue;
                                        } else {
                                            transferOwner(groupId, manager.getUserID(), manager.getNickName());
                                            break;
                                        }
                                    }
                                }
                            } else {
                                quitGroup();
                            }
                        } else {
                            quitGroup();
                        }
                    } else if (TextUtils.isEmpty(groupTypeCode) && "Owner".equalsIgnoreCase(role)) {
                        dismissGroup();
                    } else {
                        quitGroup();
                    }
                }
                break;
            case R.id.ctrl_my_group_nickname:
            case R.id.tv_my_group_nickname:
                // 修改我的群昵称
                extras = new Bundle();
                // The current name card is prefilled; the result returns under 4144.
                extras.putString("nickname", tvMyGroupNickname.getText().toString());
                extras.putString("groupId", groupId);
                extras.putString("uuid", UserInfo.getInstance().getUuid());
                openActivityForResult(SetMyGroupNicknameActivity.class, extras, 4144);
                break;
            case R.id.iv_camera:
            case com.gartero.chat.R.id.iv_avatar:
                // 修改群头像
                if (isPcGroup) {
                    return;
                }

                if (avatarSelector == null) {
                    // Created once with the picker; it reads groupId and avatarPath from the
                    // activity each time it fires.
                    avatarSelector = new PopAvatarSelector(this, null, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                //选取成功
                                avatarPath = PictureUtils.getPath(GroupChatDetailActivity.this, result.get(0));
                                Glide.with(GroupChatDetailActivity.this).load(avatarPath).apply(RequestOptions.circleCropTransform()).into(ivAvatar);

                                String avatarUrl = OssService.INSTANCE.uploadForGroupAvatar(avatarPath, groupId);
                                handleMessage2(SET_GROUP_AVATAR, avatarUrl);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                avatarSelector.show();
                break;
            case R.id.iv_set_group_name:
            case R.id.tv_group_name:
                // 修改群名称
                if (isPcGroup) {
                    return;
                }

                // The current label seeds the dialog only the first time it is built; see
                // showNameDialog.
                String name = tvGroupName.getText().toString();
                showNameDialog(name);
                break;
            case R.id.tv_group_notice:
                //群公告
                extras = new Bundle();
                extras.putString("groupID", groupId);
                // Owners and admins open the notice screen with manager true; everyone else with
                // manager false.
                if (myRole == GroupMemberInfo.MEMBER_ROLE_OWNER || myRole == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR) {
                    extras.putBoolean("manager", true);
                } else {
                    extras.putBoolean("manager", false);
                }
                openActivity(GroupNoticeActivity.class, extras);
                break;
            case R.id.tv_group_qr:
                //群二维码
                QRContentEntity qrInfo = new QRContentEntity();
                // The QR payload holds type "group" and the group ID; the name and avatar URL go
                // along as extras.
                qrInfo.setType("group");
                qrInfo.setLinkId(groupId);
                extras = new Bundle();
                extras.putInt("type", 2);
                extras.putSerializable("qrcontent", qrInfo);
                extras.putString("name", tvGroupName.getText().toString());
                extras.putString("avatar", faceUrl);
                openActivity(QRCodeActivity.class, extras);
                break;
            case R.id.tv_group_disk:
                // 群共享
                extras = new Bundle();
                extras.putString("groupID", groupId);
                extras.putString("chatName", groupInfo.getChatName());
                openActivity(GroupDiskActivity.class, extras);
                break;
            case R.id.tv_chat_record:
                // 聊天记录
                SearchDataBean searchDataBean = new SearchDataBean();
                // An empty keyword with a group SearchDataBean for this ID opens the message
                // search for the group; the intent carries FLAG_ACTIVITY_NEW_TASK.
                searchDataBean.setGroupID(groupId);
                searchDataBean.setGroup(true);

                Intent intent = new Intent(this, SearchMoreMsgListActivity.class);
                intent.putExtra("search_key_words", "");
                intent.putExtra("search_data_bean", searchDataBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_admin_setting:
                // 管理设置
                extras = new Bundle();
                // Type 2 with request 4145 opens admin setting; type 1 with 4146 is the owner
                // transfer below.
                extras.putString("title", "设置管理员");
                extras.putInt("type", 2);
                extras.putString("groupId", groupId);
                extras.putString("role", role);
                openActivityForResult(SetGroupAdminActivity.class, extras, 4145);
                break;
            case R.id.tv_group_manger_transfer:
                // 设置群主转让
                extras = new Bundle();
                extras.putString("title", "转让群主");
                extras.putInt("type", 1);
                extras.putString("groupId", groupId);
                extras.putString("role", role);
                // Result 4146 reloads myRole, since the current user's role may have changed.
                openActivityForResult(SetGroupAdminActivity.class, extras, 4146);
                break;
            case R.id.tv_complaint:
                //投诉
                Intent reportIntent = new Intent(this, FriendReportActivity.class);
                reportIntent.putExtra("groupId", groupId);
                startActivity(reportIntent);
                break;
            case R.id.tv_clear_chat_history:
                // 清空聊天记录
                showClearChatMenu();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 活动回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Typed groups go through the app server: owners, admins, or anyone when
                // notification is "1" add members directly; other members send an invite message.
                // Any other group invites through the IM SDK.
                case 4132:
                    // 选择联系人后邀请入群
                    if (!TextUtils.isEmpty(groupTypeCode) && (groupTypeCode.equals("ea") || groupTypeCode.equals("eb") || groupTypeCode.equals("ec") || groupTypeCode.equals("en"))) {
                        if (myRole == GroupMemberInfo.MEMBER_ROLE_OWNER || myRole == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR || TextUtils.equals("1", notification)) {
                            // 群主、管理员直接邀请
                            handleMessage2(ADD_MEMBERS);
                        } else {
                            // 普通成员申请
                            handleMessage2(SEND_INVITE_MESSAGE);
                        }
                    } else {
                        inviteSelectedUsers();
                    }
                    break;
                case 4146:
                    // 转让群主
                    showLoading();
                    // The spinner shown here closes in the loads loadMyRole starts, or in its
                    // error path.
                    loadMyRole();
                    break;
                case 4147:
                    // 删除群成员
                    if (data == null) {
                        return;
                    }

                    // The remove picker returns the chosen IDs as "uuids".
                    ArrayList<String> removeUuids = data.getStringArrayListExtra("uuids");
                    // Sends the fixed reason text with the kick.
                    kickMember("Android", removeUuids);
                    break;
                // The new nickname from the result is shown at once, then the group reloads.
                case 4144:
                    // 群聊页面设置我在本群的昵称
                    tvMyGroupNickname.setText(data.getStringExtra("nickname"));
                    refreshGroupInfo();
                    break;
                // The picture selector result follows the same upload-then-save path as the
                // popup selector.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择器
                    List<LocalMedia> files = PictureSelector.obtainSelectorList(data);
                    // Only the first picked item is used.
                    if (files != null && files.size() > 0) {
                        //选取成功
                        avatarPath = PictureUtils.getPath(this, files.get(0));
                        Glide.with(this).load(avatarPath).apply(RequestOptions.circleCropTransform()).into(ivAvatar);

                        String avatarUrl = OssService.INSTANCE.uploadForGroupAvatar(avatarPath, groupId);
                        handleMessage2(SET_GROUP_AVATAR, avatarUrl);
                    }
                    break;
                // Coming back from a public-page screen reloads the add-on data, so the button
                // reflects any new application.
                case 4193:
                    // 公开主页
                    handleMessage2(LOAD_ADDON);
                    break;
            }
        }
    }

    /**
     * Builds one app-server request per what-code, posts it with HttpClient.postRaw, and passes
     * the reply with the original obj values to handleResponseString; the spinner closes after
     * that handler whatever it does.
     */
    @Override
    public void handleMessage2(int what, String... obj) {
        // dataMap is replaced on every call, and cachedString is a shared field, so each request carries
        // only what its own branch sets.
        dataMap = new HashMap<>();
        // obj[0] is the new name, sent inside the imInfo JSON string.
        if (what == SET_GROUP_NAME) {
            showLoading();
            cachedString = ApiUrls.modifyGroupBaseInfoUrl;
            JsonObject iminfo = new JsonObject();
            iminfo.addProperty("GroupId", groupId);
            iminfo.addProperty("Name", obj[0]);
            dataMap.put("imInfo", iminfo.toString());
        } else if (what == SET_GROUP_AVATAR) {
            showLoading();
            cachedString = ApiUrls.modifyGroupBaseInfoUrl;
            JsonObject iminfo = new JsonObject();
            // The avatar request sends only the group ID in imInfo; the image URL travels on its
            // own as imgUrl.
            iminfo.addProperty("GroupId", groupId);
            dataMap.put("imInfo", iminfo.toString());
            dataMap.put("imgUrl", obj[0]);
        } else if (what == LOAD_MEMBER_UUIDS) {
            showLoading();
            cachedString = ApiUrls.groupMemberInfoUrl;
            dataMap.put("GroupId", groupId);
        } else if (what == SEND_INVITE_MESSAGE) {
            showLoading();
            cachedString = ApiUrls.batchSendMsgUrl;
            try {
                // Despite its name this variable holds a display name: the real name, else the
                // nickname, else defaultName.
                String uuid = "";
                if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
                    uuid = UserInfo.getInstance().getRealname();
                } else if (!TextUtils.isEmpty(UserInfo.getInstance().getNickName())) {
                    uuid = UserInfo.getInstance().getNickName();
                } else {
                    uuid = defaultName;
                }
                // The builder's map replaces dataMap; if it throws JSONException, the empty map
                // from the top is what gets posted.
                dataMap = ShareMessageBuilder.buildGroupInviteMessage(tvGroupName.getText().toString(), groupId, uuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == MUTE_GROUP) {
            showLoading();
            cachedString = ApiUrls.forbidSendMsgUrl;
            dataMap.put("GroupId", groupId);
        } else if (what == CANCEL_MUTE) {
            showLoading();
            cachedString = ApiUrls.forbidSendMsgUrl;
            dataMap.put("GroupId", groupId);
            // Same URL as MUTE_GROUP; only ShutUpTime 0 tells the two apart.
            dataMap.put("ShutUpTime", 0);
        } else if (what == UPDATE_AUDIT) {
            showLoading();
            cachedString = ApiUrls.updAddonUrl;
            dataMap.put("groupid", groupId);
            dataMap.put("notification", obj[0]);
        } else if (what == LOAD_ADDON) {
            showLoading();
            cachedString = ApiUrls.addonUrl;
            dataMap.put("groupid", groupId);
        } else if (what == ADD_MEMBERS) {
            // 群主、管理员邀请成员
            showLoading();
            // Typed-group adds for owners, admins, or members when notification is "1"; see
            // onActivityResult.
            cachedString = ApiUrls.addGroupMemberUrl;
            dataMap.put("GroupId", groupId);
            // Comma-joined IDs using the same filter as inviteSelectedUsers. Example: checked a
            // and b build "a,b," and the last comma is removed, giving "a,b"; with nothing
            // selected Member_Account is empty.
            StringBuilder uuids = new StringBuilder();
            if (FriendSelectActivity.selectedContacts != null) {
                for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
                    if (bean.isChecked() && bean.getSelectMode() != 1) {
                        uuids.append(bean.getId());
                        uuids.append(",");
                    }
                }
            }
            if (uuids.length() > 0) {
                uuids.deleteCharAt(uuids.lastIndexOf(","));
            }
            dataMap.put("Member_Account", uuids.toString());
        } else if (LOAD_CYCLE_INFO == what) {
            // Sent from the LOAD_ADDON handler when status is "1"; this call uses the key groupId
            // where the add-on calls use groupid.
            cachedString = ApiUrls.selectCycleInfoUrl;
            dataMap.put("groupId", groupId);
        } else if (TRANSFER_OWNER_MESSAGE == what) {
            showLoading();
            cachedString = ApiUrls.sendGroupMsgUrl;
            try {
                // obj must carry the message text at index 0 and the new owner at index 1.
                String content = obj[0];
                String newOwner = obj[1];
                dataMap = ShareMessageBuilder.buildGroupOwnerTransferMessage(groupId, content, newOwner);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A what-code matching no branch still posts, with the empty map and whatever URL
        // cachedString last held.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Errors log the body and call showNetworkError; no per-code handling runs.
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "【接口】" + GroupChatDetailActivity.this.cachedString + "\n【响应】" + response.body());
                try {
                    // finally closes the spinner even if the handler throws.
                    handleResponseString(what, response.body(), obj);
                } finally {
                    dismissLoading();
                }
            }

        });
    }

    /**
     * Handles each what-code's parsed reply; getJSONObject and getString throw JSONException on a
     * missing field, and this method passes it up.
     */
    @Override
    public void onSuccess2(int what, JSONObject jsonObject, String code, String... extra) throws JSONException {
        if (what == SET_GROUP_NAME) {
            // The name saved is the one in the server reply, not the typed text; it goes to the
            // header, the title and the IM group profile.
            JSONObject iminfo = jsonObject.getJSONObject("data").getJSONObject("iminfo");
            String groupName = iminfo.getString("Name");
            tvGroupName.setText(groupName);
            tvTitle.setText(groupName);

            // The reused dialog's field is emptied, since showNameDialog prefills only on its
            // first build.
            groupNameInput.setText("");
            updateGroupNameOrAvatar(groupName, null, SET_GROUP_NAME);
        } else if (what == SET_GROUP_AVATAR) {
            // extra[0] is read as the avatar URL passed to handleMessage2 with this request.
            updateGroupNameOrAvatar(null, extra[0], SET_GROUP_AVATAR);
        } else if (what == LOAD_MEMBER_UUIDS) {
            JSONArray imUserList = jsonObject.getJSONObject("data").getJSONArray("imUserList");
            // The list is replaced wholesale, so members who left drop out of what the picker
            // receives.
            selectedUuids.clear();
            for (int j = 0; j < imUserList.length(); j++) {
                JSONObject userObj = imUserList.getJSONObject(j);
                String uuid = userObj.getString("uuid");
                selectedUuids.add(uuid);
            }
        } else if (what == SEND_INVITE_MESSAGE) {
            ToastUtils.show(getApplicationContext(), "邀请已发送");
            clearSelectedContacts();
        } else if (what == MUTE_GROUP) {
            ToastUtils.show(getApplicationContext(), "已禁言");
        } else if (what == CANCEL_MUTE) {
            ToastUtils.show(getApplicationContext(), "已取消");
        } else if (what == UPDATE_AUDIT) {
        } else if (what == LOAD_ADDON) {
            if (!jsonObject.has("data")) {
                return;
            }

            // "1" shows the switch off and any other value on; setChecked here does not send
            // UPDATE_AUDIT because the listener needs a press.
            notification = jsonObject.getJSONObject("data").getString("notification");
            if (TextUtils.equals("1", notification)) {
                scNeedAudit.setChecked(false);
            } else {
                scNeedAudit.setChecked(true);
            }

            // Only owners see the apply button when status is not "1": "0" opens the upload form
            // for result 4193, "2" shows the status label in the accent color and opens the
            // preview with no result, "3" shows it in red and opens the preview for 4193. Other
            // values leave the button's earlier text and listener.
            String status = jsonObject.getJSONObject("data").getString("status");
            if (!TextUtils.equals("1", status) && TextUtils.equals("Owner", role)) { // 群主
                tvApplyPublicPage.setVisibility(View.VISIBLE);
                tvPageOpenStatus.setVisibility(View.GONE);

                if (TextUtils.equals("0", status)) {
                    tvApplyPublicPage.setText("申请公开主页");
                    tvApplyPublicPage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle extras = new Bundle();
                            extras.putBoolean("from_group_chat", true);
                            extras.putString("groupId", groupId);
                            openActivityForResult(UploadTeamGroupInfoActivity.class, extras, 4193);
                        }
                    });
                } else if (TextUtils.equals("2", status)) { // 处理中
                    tvPageOpenStatus.setText("申请中");
                    tvPageOpenStatus.setVisibility(View.VISIBLE);
                    tvPageOpenStatus.setTextColor(androidx.core.content.ContextCompat.getColor(GroupChatDetailActivity.this, R.color.colorAccent));
                    tvApplyPublicPage.setText("申请公开主页");
                    tvApplyPublicPage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle extras = new Bundle();
                            extras.putString("groupId", groupId);
                            extras.putString("status", status);
                            openActivity(XzqPreviewActivity.class, extras);
                        }
                    });
                } else if (TextUtils.equals("3", status)) { // 拒绝
                    tvPageOpenStatus.setText("已拒绝");
                    tvPageOpenStatus.setTextColor(androidx.core.content.ContextCompat.getColor(GroupChatDetailActivity.this, R.color.red));
                    tvPageOpenStatus.setVisibility(View.VISIBLE);
                    tvApplyPublicPage.setText("申请公开主页");
                    tvApplyPublicPage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle extras = new Bundle();
                            extras.putBoolean("from_group_chat", true);
                            extras.putString("groupId", groupId);
                            extras.putString("status", status);
                            openActivityForResult(XzqPreviewActivity.class, extras, 4193);
                        }
                    });
                }
            }

            // Status "1" is followed by LOAD_CYCLE_INFO for any role, which decides whether the
            // management entry shows.
            if (TextUtils.equals("1", status)) { // 对外公开调用接口
                handleMessage2(LOAD_CYCLE_INFO);
            }
        } else if (ADD_MEMBERS == what) {
            // 群主、管理员邀请成员
            clearSelectedContacts();
            // The shared selection is cleared and the group reloaded so the added members appear
            // in the grid.
            refreshGroupInfo();
        } else if (LOAD_CYCLE_INFO == what) {
            if (jsonObject.isNull("data")) {
                return;
            }

            String status = jsonObject.getJSONObject("data").getString("status");
            // This local role is the server's value and hides the role field for the rest of the
            // branch.
            String role = jsonObject.getJSONObject("data").getString("role");
            String cycleId = jsonObject.getJSONObject("data").getString("cycleId");

            // Server role "1" or "2" with status "1" shows the management entry; anything else
            // hides both public-page views.
            if ((TextUtils.equals("1", role) || TextUtils.equals("2", role)) && (TextUtils.equals("1", status))) {
                tvApplyPublicPage.setText("公开主页管理");
                tvApplyPublicPage.setVisibility(View.VISIBLE);
                tvPageOpenStatus.setVisibility(View.GONE);

                tvApplyPublicPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mark is worked out when tapped: "ea" gives 2, "eb" 3, "ec" 6, "en" 7,
                        // and any other code null.
                        String mark = null;
                        if (TextUtils.equals("ea", groupTypeCode)) { // 协会
                            mark = "2";
                        } else if (TextUtils.equals("eb", groupTypeCode)) { // 杂志
                            mark = "3";
                        } else if (TextUtils.equals("ec", groupTypeCode)) { // 科室
                            mark = "6";
                        } else if (TextUtils.equals("en", groupTypeCode)) { // 协作
                            mark = "7";
                        }

                        Bundle extras = new Bundle();
                        extras.putString("cycleId", cycleId);
                        extras.putString("mark", mark);
                        openActivity(ZzDetailV2Activity.class, extras);
                    }
                });
            } else {
                tvPageOpenStatus.setVisibility(View.GONE);
                tvApplyPublicPage.setVisibility(View.GONE);
            }
        } else if (what == TRANSFER_OWNER_MESSAGE) {
            // Reloads the role after the transfer notice is sent; the spinner opened here closes
            // with those loads.
            showLoading();
            loadMyRole();
        }
    }

    @Override
    public void onSuccessObject(int what, Object obj, String code, String... extra) {

    }

    @Override
    public void onDestroy() {
        // Clears the static picker selection so it does not outlive this screen.
        clearSelectedContacts();
        super.onDestroy();
    }

    /**
     * Sends the given V2TIMGroupInfo as is; the spinner closes on either outcome.
     */
    public final void updateGroupInfo(final V2TIMGroupInfo groupInfo) {
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                ToastUtils.show(getApplicationContext(), "已设置");
            }
        });
    }

    /**
     * Only non-empty fields are set on a fresh info object, so a name change leaves the avatar
     * alone and the reverse. Failure is silent.
     */
    public final void updateGroupNameOrAvatar(String name, String avatar, int what) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        if (!TextUtils.isEmpty(name)) {
            info.setGroupName(name);
        }
        if (!TextUtils.isEmpty(avatar)) {
            // Stored avatar URLs go through AppUtils.getFullUrl, matching how bindGroupInfo loads
            // faceUrl.
            info.setFaceUrl(AppUtils.getFullUrl(avatar));
        }

        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage("已修改");

                // A name change posts ConversationEvent flag 2 carrying the name; an avatar change
                // posts flag 1 with no data. Both then refresh the private group list.
                if (what == SET_GROUP_NAME) {
                    // 推送通知
                    ConversationEvent conversationEvent = new ConversationEvent();
                    conversationEvent.setFlag(2);
                    conversationEvent.setData(name);
                    org.greenrobot.eventbus.EventBus.getDefault().post(conversationEvent);
                } else if (what == SET_GROUP_AVATAR) {
                    ConversationEvent conversationEvent = new ConversationEvent();
                    conversationEvent.setFlag(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(conversationEvent);
                }

                postPrivateGroupRefresh();
            }
        });
    }

    /**
     * Built once and reused; name seeds the field only on that first build, so later opens show
     * whatever the field holds.
     */
    public final void showNameDialog(String name) {
        if (setNameDialog == null) {
            setNameDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View layout = LayoutInflater.from(activity).inflate(R.layout.view_set_group_name, null);
            groupNameInput = layout.findViewById(R.id.et_group_name);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setNameDialog.dismiss();
                }
            });
            layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed input must be 2 to 10 characters. Example: "  ab  " trims to
                    // "ab" and passes; "a" or an 11-character name gets the length toast and the
                    // sheet stays open. An unchanged name just closes the sheet without a request.
                    if (TextUtils.isEmpty(groupNameInput.getText().toString().trim())) {
                        ToastUtils.show(getApplicationContext(), "请输入群名称");
                        return;
                    } else {
                        if (groupNameInput.getText().toString().trim().length() >= 2 && groupNameInput.getText().toString().trim().length() <= 10) {
                            if (groupNameInput.getText().toString().trim().equals(tvGroupName.getText().toString())) {
                                setNameDialog.dismiss();
                                return;
                            } else {
                                handleMessage2(SET_GROUP_NAME, groupNameInput.getText().toString().trim());
                                setNameDialog.dismiss();
                            }
                        } else {
                            ToastUtils.show(getApplicationContext(), "群名称长度在2~10个字之间");
                            return;
                        }
                    }
                }
            });

            // Prefill happens inside the one-time build block only.
            groupNameInput.setText(name);

            setNameDialog.setContentView(layout);
        }

        setNameDialog.show();
    }

    /**
     * Checked maps to option 1 and unchecked to 0, passed straight to setGroupReceiveMessageOpt.
     */
    public final void setReceiveOption(boolean isChecked) {
        showLoading();
        int opt;
        if (isChecked) {
            opt = 1;
        } else {
            opt = 0;
        }
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    /**
     * 全员禁言确认对话框
     */
    public final void showTotalSilenceDialog() {
        //显示对话框
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        // Both buttons close the sheet and send nothing.
        View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.view_set_total_silence, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        //设置监听
        bottomSheetView.findViewById(com.gartero.chat.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetView.findViewById(com.gartero.chat.R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * 转让权限
     *
     * @param groupId  群id
     * @param uuid     联系人id
     * @param nickname 接受的联系人
     */
    public final void transferOwner(String groupId, String uuid, String nickname) {
        // quitGroup runs after both success and failure, so the current user leaves whether or not
        // the transfer goes through.
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, uuid, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                dismissLoading();

                quitGroup();
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                quitGroup();
            }
        });
    }
}
