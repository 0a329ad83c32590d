/*
 * Runs one group chat screen whose behaviour is chosen by the group ID prefix: "@MDT" discussion
 * groups, "@GRA" referral groups, "@PAD_t1_", "@PAD_t2_" and other "@PAD" consultation groups, and
 * ordinary groups. onCreateView copies the argument bundle into fields, and initView wires the
 * presenter, registers with EventBus and hands off to setupByGroupType to pick the branch. Each
 * branch starts HttpClient requests or IM SDK queries whose callbacks show or hide panels on
 * chatLayout and titleBar. Consult fetches store the latest order in consultEntity, orderId and
 * teamId for later button handlers, and activity results and events re-run the same fetches to
 * redraw the panels.
 */
package com.gartero.chat.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.commonlanguage.CommonReplyActivity;
import com.gartero.chat.activity.contact.GroupDiskActivity;
import com.gartero.chat.activity.contact.GroupNoticeActivity;
import com.gartero.chat.activity.contact.GroupNoticeDetailActivity;
import com.gartero.chat.activity.contact.GroupNotificationActivity;
import com.gartero.chat.activity.contact.MyGroupDiskListActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.mdt.DiscussDetailActivity;
import com.gartero.chat.activity.mdt.DiscussMemberActivity;
import com.gartero.chat.activity.patient.RefundFeeActivity;
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity;
import com.gartero.chat.activity.prescription.WritePrescriptionActivity;
import com.gartero.chat.activity.referral.RefuseReferralActivity;
import com.gartero.chat.activity.work.ConsultSuggestionActivity;
import com.gartero.chat.activity.work.TjConsultServiceActivity;
import com.gartero.chat.adapter.MdtChatTopAvatarAdapter;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.callback.ConsultOrderCallback;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.entity.ConsultEntity;
import com.gartero.chat.entity.ConsultTeamEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.DiscussUser;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.entity.MdtTaskEntity;
import com.gartero.chat.entity.PatientEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DiscussEvent;
import com.gartero.chat.event.ConversationEvent;
import com.gartero.chat.event.GroupChangeInfoEvent;
import com.gartero.chat.event.IMMuteEvent;
import com.gartero.chat.event.MyWorkTableEvent;
import com.gartero.chat.event.NoticeSetReadEvent;
import com.gartero.chat.im.helper.MdtInviteMsg;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.DateUtils2;
import json.AppUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.DensityUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultVideoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuigroup.model.GroupInfoProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;


import com.gartero.chat.event.GroupInviteEvent;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputMoreCallback;
import com.gartero.chat.event.ReplyToPatientEvent;
import com.tencent.qcloud.tuikit.tuichat.interfaces.SendFileCallback;

import app.clinic.FileRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.gartero.chat.event.ChatMsgChangedEvent;
import com.gartero.chat.event.TuiCallEvent;

import json.JsonUtils;

import api.ApiUrls;

import app.main.ShareMessageBuilder;

import network.HttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Fields used here but not declared, such as chatLayout, titleBar, consultEntity, orderId, teamId,
 * patNo, mdtOrderId and the isGroup, isReceiver, isGraGroup, isMdtGroup, isOwner, isVisitor and
 * fromMdtDiscuss flags, come from the BaseChatFragment chain. The fetch callbacks and the click
 * handlers share them.
 */
public class ConsultGroupChatFragment extends BaseChatFragment {
    public static final String TAG = "u0";
    /**
     * Must be supplied through setPresenter before onCreateView runs, because initView passes it
     * to chatLayout and calls setGroupInfo on it straight away; a null presenter there throws.
     */
    public GroupChatPresenter presenter;
    /**
     * Filled from the "chatInfo" argument in onCreateView. Nearly every request and IM query keys
     * on its ID. If the argument is missing, initView is skipped and the screen stays unwired.
     */
    public GroupInfo groupInfo;

    public GroupInfoProvider groupInfoProvider;

    /**
     * Discussion participants from the "users" argument. updateMdtTopAvatars shows only those
     * whose status is 1, and a matching GroupInviteEvent switches a member's status to 1 so they
     * appear.
     */
    public List<DiscussUser> discussUsers;
    /**
     * Starts from the "mdtStatus" argument and is overwritten with the server's basicInfo status
     * by loadMdtInfo. refreshGroupMembership hides the input bar for a non-visitor when it is 0.
     * setMdtStatus hides the bar for any value other than 1.
     */
    public int mdtStatus;
    /**
     * Read from the "mdt_chat_msg_multi_select_mode" argument. newInstance does not put that key,
     * so the flag stays false unless the caller adds it to the arguments. When true,
     * setupMdtChatMode turns the screen into a message picker.
     */
    public boolean mdtMultiSelect = false;

    /**
     * Static so the picked messages outlive the activity that finishWithSelectedMessages closes.
     * The RESULT_OK result carries no intent data, so the receiving screen has to read the list
     * from here and release it with clearSelectedMessages.
     */
    public static List<TUIMessageBean> selectedMessages;

    /**
     * Last call status reported by TuiCallEvent. checkVideoCallAvailability refuses to start a new
     * call while it is 1 or 2.
     */
    public int callStatus = 0;

    /**
     * setupByGroupType installs this as the input bar's "more" callback, so these hooks fire from
     * the extension panel.
     */
    public InputMoreCallback inputMoreCallback = new InputMoreCallback() {
        @Override
        public void onCommonReplyClick() {
            // Request code 155 has no matching branch in this class's onActivityResult, so the
            // reply result is left to the superclass call.
            Intent intent = new Intent(getActivity(), CommonReplyActivity.class);
            startActivityForResult(intent, 155);
        }

        @Override
        public void onShareClick() {
            if (groupInfo.getType() == 1) {
                List<String> userList = new ArrayList<>();
                userList.add(groupInfo.getId());
            } else if (groupInfo.getType() == 2) {
                List<String> userList = new ArrayList<>();
                userList.add(groupInfo.getId());
                List<String> groupList = new ArrayList<>();
                groupList.add(titleBar.getMiddleTitle().getText().toString());
            }

        }

        @Override
        public void onHideSoftInput() {
            chatLayout.getInputLayout().hideSoftInput();
        }
    };

    /**
     * Routes the input bar's send-file action through showSendFileChoice, which picks between the
     * cloud disk picker and the local file picker.
     */
    public SendFileCallback sendFileCallback = this::onSendFileClick;

    /**
     * Bound to the main looper because forwardSelectedToGroups posts to it from a worker thread.
     * what == 1 reopens this group chat on the UI thread once forwarding is done.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (1 == msg.what) {
                ChatUiUtils.openGroupChat(groupInfo.getId(), getActivity());
            }
        }
    };

    public ConsultGroupChatFragment() {

    }

    /**
     * Clears the static list and then drops it. The null check makes any call after the first one
     * do nothing.
     */
    public static void clearSelectedMessages() {
        if (selectedMessages != null) {
            selectedMessages.clear();
            selectedMessages = null;
        }
    }

    /**
     * The bundle keys written here are the ones onCreateView reads back. The cast to Serializable
     * throws ClassCastException if the list implementation is not serializable; a null list passes
     * through as null.
     */
    public static ConsultGroupChatFragment newInstance(GroupInfo groupInfo, boolean isVisitor, List<DiscussUser> discussUsers, String mdtOrderId, int mdtStatus, boolean fromMdtDiscuss) {
        ConsultGroupChatFragment fragment = new ConsultGroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", groupInfo);
        //是否来自讨论页进入
        bundle.putBoolean("fromMdtDiscuss", fromMdtDiscuss);
        //是否访客身份
        bundle.putBoolean("isVisitor", isVisitor);
        bundle.putSerializable("users", (Serializable) discussUsers);
        bundle.putString("orderId", mdtOrderId);
        bundle.putInt("mdtStatus", mdtStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards both flags unchanged to the input layout. Callers pass false for the owner flag on
     * mute events, or isMdtGroup from loadGroupInfo2.
     */
    public void applyAllMuted(boolean allMuted, boolean isOwner) {
        chatLayout.getInputLayout().isAllMutedEvent(allMuted, isOwner);
    }

    /**
     * Request code 4135 ties back to onActivityResult, which finishes the host activity with
     * RESULT_OK when the detail screen reports success.
     */
    private void onGroupDetailClick(View view) {
        startActivityForResult(new Intent(getActivity(), GroupChatDetailActivity.class).putExtra("groupId", groupInfo.getId())
                , 4135);
    }

    /**
     * Bound to the accept button of the referral panel that applyConsultInfo shows. acceptReferral
     * reloads the referral order when it succeeds.
     */
    private void onReferralReceiveClick(View view) {
        acceptReferral();
    }

    /**
     * Request code 4050 makes onActivityResult call fetchReferralOrder when the refusal screen
     * returns RESULT_OK, so the panel shows the new status.
     */
    private void onReferralRefuseClick(View view) {
        startActivityForResult(new Intent(getActivity(), RefuseReferralActivity.class)
                .putExtra("groupId", groupInfo.getId()), 4050);
    }

    private void onProtocolClick(View view) {
        startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", "https://m.clinic.example/service/agreement.html")
                .putExtra("hasMore", false).putExtra("title", "云诊协议"));
    }

    /**
     * updateConsultStateView binds this to the give-session button when no session was ever given.
     * Both this handler and onGiveSessionEndedClick call refreshConsultOrder.
     */
    private void onGiveSessionClick(View view) {
        refreshConsultOrder();
    }

    private void onGiveSessionEndedClick(View view) {
        refreshConsultOrder();
    }

    /**
     * The receive button is disabled before the request so a second tap cannot send a duplicate
     * accept. It is enabled again by receiveConsultOrder's failure path, by the failure or
     * parse-error paths of the order fetches, or by the finally block of checkConsultSession.
     */
    private void onReceiveConsultClick(View view) {
        chatLayout.getTv_consult_receive().setEnabled(false);
        receiveConsultOrder();
    }

    /**
     * Checks the stored consultEntity field, not the argument. fetchConsultOrder assigns that
     * field before invoking its callback, so both hold the same freshly loaded order. Only
     * docHasReply == 1 opens the suggestion screen, and request code 4100 makes onActivityResult
     * re-fetch the order afterwards.
     */
    private void openConsultSuggestion(ConsultEntity entity) {
        if (consultEntity.getDocHasReply() == 1) {
            startActivityForResult(new Intent(getActivity(), ConsultSuggestionActivity.class)
                    .putExtra("isGroup", isGroup).putExtra("groupId", groupInfo.getId())
                    .putExtra("orderId", orderId), 4100);
        } else {
            ToastUtils.show(getActivity(), "请回复该咨询");
        }
    }

    /**
     * Re-fetches the order first so the reply check in openConsultSuggestion sees the current
     * docHasReply. A failed fetch does nothing here beyond fetchConsultOrder's own failure
     * handling.
     */
    private void onSuggestionClick(View view) {
        fetchConsultOrder(new ConsultOrderCallback() {
            @Override
            public void onSuccess(ConsultEntity consultEntity) {
                openConsultSuggestion(consultEntity);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Request code 4020 returns a "list" of DictionaryEntity, which onActivityResult sends into
     * the chat.
     */
    private void onRecommendFeeClick(View view) {
        startActivityForResult(new Intent(getActivity(), TjConsultServiceActivity.class)
                .putExtra("uuid", "").putExtra("groupId", groupInfo.getId()), 4020);
    }

    /**
     * Reads consultEntity's patNo. Only bindConsultButtons attaches this listener, and it runs
     * from applyConsultEntity after an order has loaded, so consultEntity is set by the time the
     * listener can fire.
     */
    private void onWritePrescriptionClick(View view) {
        startActivity(new Intent(getActivity(), WritePrescriptionActivity.class)
                .putExtra("groupId", groupInfo.getId()).putExtra("patNo", consultEntity.getPatNo()));
    }

    /**
     * initListener binds this to the select button for MDT multi-select. updateConsultStateView
     * rebinds the same button to give-session for consult orders. A null or empty selection shows
     * a prompt instead of finishing.
     */
    private void onSelectMdtMsgClick(View view) {
        if (chatLayout.getMessageLayout().getAdapter() != null) {
            //先检测是否有选定消息
            MessageAdapter adapter = (MessageAdapter) chatLayout.getMessageLayout().getAdapter();
            if (adapter.getSelectedItem() == null || adapter.getSelectedItem().size() < 1) {
                ToastUtils.show(getActivity(), "请选择讨论记录");
                return;
            }
            finishWithSelectedMessages(adapter.getSelectedItem());
        }
    }

    private void onSendFileClick() {
        showSendFileChoice();
    }

    /**
     * Runs on the worker thread started in onActivityResult. Each FileRecord is shared separately
     * to the same target lists. The final message is obtained with handler as its target, so
     * sendToTarget delivers what == 1 to the main-thread handler, which reopens the chat.
     */
    private void forwardSelectedToGroups(List<FileRecord> fileRecords, List<String> idList, List<String> nameList) {
        for (FileRecord e : fileRecords) {
            //遍历是为了后续复合发送，如果存在多个
            ShareMessageBuilder.sendCloudFileShare(idList, nameList, e);
        }
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.sendToTarget();
    }

    /**
     * Second step of a referral, after transferConsult's check returned "0": the current user is
     * the initiator and this group ID the receiver. The server's "data" string is used as the ID
     * of the group chat to open. Loading is hidden on both outcomes.
     */
    public final void startConsultRequest(String patNo) {
        Map<String, Object> params = new HashMap<>();
        //发起人id
        params.put("initiatorUuid", UserInfo.getInstance().getUuid());
        //会话接收方id
        params.put("receiverUuid", groupInfo.getId());
        params.put("patNo", patNo);
        loading();
        HttpClient.post(this, ApiUrls.doctorReferralUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                hideLoading();
                ChatUiUtils.openGroupChat(response.getString("data"), getActivity());
            }
        });
    }

    /**
     * Passes true when the user has a card ID and false when it is empty or null, as
     * TextUtils.isEmpty decides.
     */
    public void refreshAuthView() {
        chatLayout.getInputLayout().setAuthView(!TextUtils.isEmpty(UserInfo.getInstance().getCardid()));
    }

    //删除当前群聊会话
    public final void deleteGroupConversation() {
        // The IM conversation ID is "group_" plus the group ID. Both callbacks finish the
        // activity, so the screen closes whether or not the deletion succeeded.
        V2TIMManager.getConversationManager().deleteConversation(
                "group_" + groupInfo.getId(),
                new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        getActivity().finish();
                    }

                    @Override
                    public void onSuccess() {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Replaces the message list's item listener. Merge messages and read receipts open TUICore
     * pages by name, avatar taps open a profile feed, and long presses show the item menu.
     */
    public final void setMessageListeners() {
        chatLayout.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, TUIMessageBean messageInfo) {
                // Among plain taps, only merged-forward messages react; other types are ignored,
                // and a null chat info stops the page from opening.
                if (messageInfo instanceof MergeMessageBean) {
                    if (getChatInfo() == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("forward_merge_message_key", messageInfo);
                    bundle.putSerializable("chatInfo", getChatInfo());
                    TUICore.startActivity("TUIForwardChatActivity", bundle);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                // Listening to events that are long-clicked on the message area, the default will pop up a menu on the message
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onMessageReadStatusClick(View view, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                if (getChatInfo() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("messageBean", messageInfo);
                bundle.putSerializable("chatInfo", getChatInfo());
                TUICore.startActivity("MessageReceiptDetailActivity", bundle);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                int type = messageInfo.getMsgType();
                // Only message type 1 is re-edited, by appending its text element to the input.
                // Any other type is logged and left alone.
                if (type == 1) {
                    chatLayout.getInputLayout().appendText(messageInfo.getV2TIMMessage().getTextElem().getText());
                } else {
                    TUIChatLog.e(TAG, "error type: " + type);
                }
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageInfo) {
                // Listen for selected events on Text messages and pop up menus in default messages
                chatLayout.getMessageLayout().setSelectedPosition(position);
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // userIconLocked blocks profile opening. A sender ID starting with "p@" opens
                // nothing.
                if (userIconLocked)
                    return;
                if (!messageInfo.getSender().startsWith("p@"))
                    startActivity(new Intent(getActivity(), FriendCircleV2Activity.class)
                            .putExtra("uuid", messageInfo.getSender()));
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {
                // Long-pressing an avatar hands the sender's nickname and user ID to addInputText,
                // so the input can carry a reference to that member.
                String key = messageInfo.getV2TIMMessage().getSender();
                String value = messageInfo.getV2TIMMessage().getNickName();
                chatLayout.getInputLayout().addInputText(value, key);
            }
        });
    }

    //隐藏治疗建议及滚动消息框
    public final void hideConsultViews() {
        // Also calls hideLoading, which is why many failure and empty-list paths call this method
        // instead of hiding the spinner themselves.
        chatLayout.getChat_consult_patient_waiting().setVisibility(View.GONE);
        //隐藏输入栏
        chatLayout.getInputLayout().setVisibility(View.GONE);
        chatLayout.getBottomHorizontalScrollViewForConsult().setVisibility(View.GONE);
        chatLayout.getCtrl_consult_bottom().setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * 将选择操作完成，并将结果数据返回上一Activity
     *
     * @param selectedMessages 需要返回到上一Activity数据的集合
     */
    public final void finishWithSelectedMessages(List<TUIMessageBean> selectedMessages) {
        ConsultGroupChatFragment.selectedMessages = selectedMessages;
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Used for an active consultation. It shows the waiting panel and input bar, hides the bottom
     * controls and the select button, and turns off emoji input and video recording.
     */
    public final void showConsultingViews() {
        chatLayout.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);
        chatLayout.getCtrl_consult_bottom().setVisibility(View.GONE);
        //隐藏选择讨论记录按钮
        chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.GONE);
        //显示输入法控件
        chatLayout.getInputLayout().setVisibility(View.VISIBLE);
        chatLayout.getInputLayout().disableEmojiInput(true);
        chatLayout.getInputLayout().disableVideoRecordAction(true);
    }

    /**
     * Any status other than 1 hides the input bar. Status 1 leaves the bar's visibility as it was
     * rather than showing it.
     */
    public void setMdtStatus(int mdtStatus) {
        this.mdtStatus = mdtStatus;
        if (this.mdtStatus != 1)
            chatLayout.getInputLayout().setVisibility(View.GONE);
    }

    /**
     * Asks the server for the order and its video flag, then turns the order state into either a
     * call or a toast. Example: state "2" with video 1 and callStatus 0 calls startVideoCall with
     * the order's uuid. State "2" with video 0 asks to accept the order first. An empty state or
     * "0" reports an order error, and "3" to "6" each explain why no call is possible. Any other
     * state reaches the generic cannot-start toast at the end.
     */
    public final void checkVideoCallAvailability(String orderId) {
        loading();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpClient.post(this, ApiUrls.consultVideoStateUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(BaseApplication.getInstance(), "对方无法响应，请稍后再试");
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                hideLoading();
                JSONObject data = response.getJSONObject("data");
                String state = data.getJSONObject("order").getString("state");
                // The order's uuid serves as the IM user ID for the status lookup and as the call
                // invitee in startVideoCall.
                String session_id = data.getJSONObject("order").getString("uuid");
                int video = data.getInt("video");
                if (TextUtils.isEmpty(state) || "0".equals(state)) {
                    ToastUtils.show(BaseApplication.getInstance(), "订单错误，请稍后重试");
                    return;
                } else {
                    if ("1".equals(state)) {
                        ToastUtils.show(BaseApplication.getInstance(), "请先接单，接单后才能发起视频通话");
                        return;
                    } else if ("2".equals(state)) {
                        if (1 == video) {
                            // Any callStatus other than 1 or 2, including 0, lets the call start.
                            if (callStatus == 1 || callStatus == 2) {
                                //当前正在呼叫中
                                ToastUtils.show(BaseApplication.getInstance(), "正在通话中，无法发起");
                                return;
                            }
                            startVideoCall(session_id);
                        } else {
                            ToastUtils.show(BaseApplication.getInstance(), "请先接单，接单后才能发起视频通话");
                            return;
                        }
                        return;
                    } else if ("3".equals(state)) {
                        ToastUtils.show(BaseApplication.getInstance(), "您已拒绝该订单，无法发起视频通话");
                        return;
                    } else if ("4".equals(state)) {
                        ToastUtils.show(BaseApplication.getInstance(), "订单已关闭，无法发起视频通话");
                        return;
                    } else if ("5".equals(state)) {
                        ToastUtils.show(BaseApplication.getInstance(), "订单已完成，无法发起视频通话");
                        return;
                    } else if ("6".equals(state)) {
                        ToastUtils.show(BaseApplication.getInstance(), "订单已取消，无法发起视频通话");
                        return;
                    }
                }
                ToastUtils.show(BaseApplication.getInstance(), "无法发起视频通话");
            }
        });
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

    /**
     * Picks patNo by chat kind. Receiver and consult groups use consultEntity and return quietly
     * when it or its patNo is missing; referral groups use the patNo stored by applyConsultInfo.
     * If none of the three flags is set, the request goes out with no parameters. The case screen
     * opens only when the server returns a non-empty patNo.
     */
    @Override
    public void openFenraLia() {
        Map<String, Object> params = new HashMap<>();
        if (isReceiver || isGroup) {
            if (consultEntity == null) {
                return;
            }
            if (TextUtils.isEmpty(consultEntity.getPatNo())) {
                return;
            }
            params.put("patNo", consultEntity.getPatNo());
        } else if (isGraGroup) {
            if (TextUtils.isEmpty(patNo)) {
                return;
            }
            params.put("patNo", patNo);
        }

        HttpClient.post(this, ApiUrls.patientCaseUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (response.has("data") && !response.isNull("data")) {
                    String patNo = response.getJSONObject("data").getString("patNo");
                    if (!TextUtils.isEmpty(patNo)) {
                        Intent intent = new Intent(BaseApplication.getInstance(), FenraLiaV2Activity.class);
                        intent.putExtra("patNo", patNo);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Loads the consult order for a receiver chat, using the group ID as pat_uuid. Page 1 with
     * pageSize 1 returns at most one order. A failure and an empty list both hide the consult
     * panels.
     */
    public final void fetchConsultOrder(ConsultOrderCallback callback) {
        String url = ApiUrls.consultOrderUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("pat_uuid", groupInfo.getId());
        params.put("page", 1);
        params.put("pageSize", 1);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideConsultViews();
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                if (list.length() > 0) {
                    // The field is assigned before the callback runs, so callbacks that read
                    // consultEntity rather than their argument, such as openConsultSuggestion, see
                    // the new order. applyConsultEntity then redraws the panels.
                    consultEntity = JsonUtils.fromJson(list.getString(0), ConsultEntity.class);
                    if (callback != null) {
                        callback.onSuccess(consultEntity);
                    }
                    applyConsultEntity(consultEntity);
                } else {
                    hideConsultViews();
                }
            }
        });
    }

    /**
     * The null listener ignores the outcome. consultEntity must already be loaded, because its
     * patNo goes into the request.
     */
    public final void sendDoctorNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorName", UserInfo.getInstance().getRealname());
        params.put("patNo", consultEntity.getPatNo());
        params.put("groupId", groupInfo.getId());
        HttpClient.post(this, ApiUrls.doctorNoticeUrl, params, null);
    }

    //刷新群信息及输入栏状态
    public void refreshGroupMembership() {
        // Re-reads the group from the IM SDK and sets the input bar on the UI thread. An empty
        // result or an all-muted group hides the input. A visitor with a card ID gets the visitor
        // view after 300 ms plus a comment button; a visitor without one gets refreshAuthView. A
        // member sees the input unless mdtStatus is 0. loadMdtInfo and onMdtInvite set isVisitor
        // and mdtStatus before calling this.
        List<String> list = new ArrayList<>();
        list.add(groupInfo.getId());
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // The SDK callback switches to the UI thread before touching any view.
                getActivity().runOnUiThread(() -> {
                    if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.isEmpty()) {
                        chatLayout.getInputLayout().setVisibility(View.GONE);
                        return;
                    }
                    //如果是全员禁言，隐藏输入框
                    if (v2TIMGroupInfoResults.get(0).getGroupInfo().isAllMuted()) {
                        chatLayout.getInputLayout().setVisibility(View.GONE);
                        return;
                    }
                    boolean result = !TextUtils.isEmpty(UserInfo.getInstance().getCardid());
                    if (isVisitor && result) {
                        // Created inside runOnUiThread, so this Handler binds to the main looper
                        // and the delayed call runs on the UI thread.
                        new Handler().postDelayed(() -> {
                            showVisitorView();
                        }, 300);

                        chatLayout.getInputLayout().getLlMdtComment().setOnClickListener(v -> {
                            onMdtCommentClick(v);
                        });
                    } else if (isVisitor) {
                        refreshAuthView();
                    } else {
                        if (mdtStatus == 0) {
                            chatLayout.getInputLayout().setVisibility(View.GONE);
                        } else {
                            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // An SDK error hides the input bar.
            @Override
            public void onError(int code, String desc) {
                chatLayout.getInputLayout().setVisibility(View.GONE);
            }

            private void showVisitorView() {
                chatLayout.getInputLayout().setVisitorView(true);
            }

            // When the page was opened from the discussion page, the comment button posts
            // DiscussEvent(2) for that page instead of stacking a new DiscussDetailActivity.
            private void onMdtCommentClick(View view) {
                if (fromMdtDiscuss) {
                    EventBus.getDefault().post(new DiscussEvent(2));
                } else {
                    Intent intent = new Intent(getActivity(), DiscussDetailActivity.class);
                    intent.putExtra("orderId", mdtOrderId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Server-side share used for receiver chats. ShareMessageBuilder packages the DictionaryEntity
     * for this group ID, and both callbacks ignore the outcome. A JSONException from building the
     * payload propagates to the caller.
     */
    public final void sendDictionaryEntity(DictionaryEntity dictionaryEntity) throws JSONException {
        List<String> list = new ArrayList<>();
        list.add(groupInfo.getId());
        HashMap<String, Object> data = ShareMessageBuilder.buildConsultServiceShare(list, dictionaryEntity);
        HttpClient.post(this, ApiUrls.shareMessageUrl, data, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) {

            }
        });
    }

    //根据订单状态刷新咨询视图
    public void updateConsultStatus(ConsultEntity consultEntity, String state) {
        // Maps the order state to the status strip. "1" waits for acceptance and shows how long
        // the patient has waited, and "2" is in progress with the remaining time. "3" is refused.
        // "4" shows the same refused label with a timeout line. "5" goes to
        // updateConsultStateView, and any other value hides the consult views.
        if (TextUtils.equals("1", state)) {
            chatLayout.getTv_consult_status_text().setText("等待接单");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0085FE")));
            chatLayout.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);
            chatLayout.getInputLayout().setVisibility(View.GONE);
            chatLayout.getCtrl_consult_bottom().setVisibility(View.VISIBLE);
            String[] time = DateUtils2.getRelativeTimeParts(consultEntity.getAddTime());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("患者已等待 ");
            sb.append(time[0]);
            // The prefix "患者已等待 " is five characters plus a space, so the first part of the
            // waiting time starts at index 6. Example: with time[0] = "12" the accent colour
            // covers indices 6 to 8, and time[1], appended after another space, stays uncoloured.
            // getRelativeTimeParts must return at least two elements.
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent)), 6, 6 + time[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(" ");
            sb.append(time[1]);
            chatLayout.getTv_consult_waiting_desc().setText(sb);
        } else if (TextUtils.equals("2", state)) {
            chatLayout.getTv_consult_status_text().setText("咨询中");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
            chatLayout.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);
            showConsultingViews();
            // The remaining time runs from the server's currentTime to receiveToTime, so the
            // device clock does not affect it.
            String interval = DateUtils2.formatDurationWithinTwoDays(consultEntity.getCurrentTime(), consultEntity.getReceiveToTime());
            // formatDurationWithinTwoDays may return empty. The "ends after" suffix is added only to a
            // non-empty value, so an empty result leaves the line blank instead of showing the
            // bare suffix.
            if (TextUtils.isEmpty(interval)) {
                interval = "";
            } else {
                interval += "后结束";
            }
            chatLayout.getTv_consult_waiting_desc().setText(interval);
            // Conversation IDs carry "group_" for groups and "c2c_" otherwise, the same prefixes
            // used by deleteGroupConversation and the other checkLatestMessage calls.
            checkLatestMessage(isGroup ? "group_" + groupInfo.getId() : "c2c_" + groupInfo.getId());
        } else if (TextUtils.equals("3", state)) {
            //拒绝
            hideConsultViews();
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.GONE);
            chatLayout.getTv_consult_status_text().setText("已拒绝");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#FE4D3B")));
            chatLayout.getRb_consult_rating().setVisibility(View.GONE);
        } else if (TextUtils.equals("4", state)) {
            //超时
            hideConsultViews();
            // Unlike state "3", the description line stays visible here and carries the timeout
            // text.
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);
            chatLayout.getTv_consult_status_text().setText("已拒绝");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#FE4D3B")));
            chatLayout.getTv_consult_waiting_desc().setText("超时未接单");
            chatLayout.getRb_consult_rating().setVisibility(View.GONE);
        } else if (TextUtils.equals("5", state)) {
            updateConsultStateView(consultEntity);
        } else {
            hideConsultViews();
        }
    }

    /**
     * Client-side send for consult groups. The group ID and the current title text are passed as
     * target ID and name, and the chat is reopened once the message is sent. Errors go to the
     * default handler only.
     */
    public final void sendDictionaryMessage(DictionaryEntity dictionaryEntity) {
        List<String> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        idList.add(groupInfo.getId());
        nameList.add(titleBar.getMiddleTitle().getText().toString());
        ShareMessageBuilder.sendConsultServiceToView(idList, nameList, dictionaryEntity, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                ChatUiUtils.openGroupChat(groupInfo.getId(), getActivity());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                super.onError(module, errCode, errMsg);
            }
        }, chatLayout);
    }

    /**
     * Asks whether the patient currently has a session. If the server returns a non-empty patNo,
     * the strip shows the in-session state with the input open, whatever the order state.
     * Otherwise updateConsultStatus handles the state. The finally block hides the spinner and
     * re-enables the receive button in every outcome, and any exception in between is only
     * printed.
     */
    public final void checkConsultSession(ConsultEntity consultEntity, String state, String patNo) {
        loading();
        Map<String, Object> params = new HashMap<>();
        params.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.patientSessionUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    if (response.has("data") && !response.isNull("data")) {
                        String delPatNo = response.getJSONObject("data").getString("patNo");
                        if (TextUtils.isEmpty(delPatNo)) {
                            updateConsultStatus(consultEntity, state);
                        } else {
                            chatLayout.getTv_consult_status_text().setText("会话中");
                            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
                            chatLayout.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);
                            showConsultingViews();
                            chatLayout.getTv_consult_waiting_desc().setText("");
                            checkLatestMessage(isGroup ? "group_" + groupInfo.getId() : "c2c_" + groupInfo.getId());
                        }
                    } else {
                        updateConsultStatus(consultEntity, state);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                    chatLayout.getTv_consult_receive().setEnabled(true);
                }
            }
        });
    }

    /**
     * The server maps this chat's group ID to a cloud disk group. Without "groupYun" in data
     * nothing opens; a failure only toasts the message.
     */
    public final void openGroupDisk(String groupId) {
        String url = ApiUrls.groupDiskUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (!response.getJSONObject("data").has("groupYun")) {
                    return;
                }
                String groupid = response.getJSONObject("data").getJSONObject("groupYun").getString("groupid");
                String groupName = response.getJSONObject("data").getJSONObject("groupYun").getString("groupName");
                //打开群云盘
                Intent intent = new Intent(getActivity(), GroupDiskActivity.class);
                intent.putExtra("groupID", groupid);
                intent.putExtra("chatName", groupName);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the MDT card for this group. Outside discussion mode it fills the title, the two
     * detail lines and the countdown, and binds the fold toggle. Any successful response with
     * basicInfo then stores status and visitor flag and calls refreshGroupMembership. A missing or
     * null basicInfo hides the card and returns before that, so the input state stays as it was.
     */
    public final void loadMdtInfo(String mdtImGroupId) {
        String url = ApiUrls.getMDTInfoUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", mdtImGroupId);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                chatLayout.getInputLayout().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                LogUtils.log(TAG, "onSuccess:" + response.toString());
                if (!response.getJSONObject("data").has("basicInfo") || response.getJSONObject("data").isNull("basicInfo")) {
                    chatLayout.getChatTopMdtInfo().setVisibility(View.GONE);
                    return;
                }
                JSONObject basicInfo = response.getJSONObject("data").getJSONObject("basicInfo");
                if (!fromMdtDiscuss) {
                    // mdtOrderId is replaced from the server only outside discussion mode. In
                    // discussion mode the "orderId" argument stays, and it is the ID the member
                    // and detail screens are opened with.
                    mdtOrderId = basicInfo.getString("orderId");
                    chatLayout.getTvMdtTitle().setText(basicInfo.getString("title"));
                    chatLayout.getInputLayout().setMdtOrderId(mdtOrderId);
                    JSONArray listDetail = response.getJSONObject("data").getJSONArray("listDetail");
                    //获取内容信息
                    for (int i = 0; i < listDetail.length(); i++) {
                        JSONObject e = listDetail.getJSONObject(i);
                        // Type "0" fills the first line and type "1" the second. If several
                        // entries share a type, the last one wins because setText resets the line.
                        // Empty content or the literal string "null" shows an uploaded-image note
                        // when imgUrl is present, otherwise a not-filled note.
                        if (TextUtils.equals("0", e.getString("type"))) {
                            chatLayout.getTvMdtContent().setText(e.getString("name") + "：");
                            String content = e.getString("content");
                            if (TextUtils.isEmpty(content) || (TextUtils.equals("null", content))) {
                                if (e.has("imgUrl") && !e.isNull("imgUrl")) {
                                    chatLayout.getTvMdtContent().append("已上传影像");
                                } else {
                                    chatLayout.getTvMdtContent().append("未填写");
                                }
                            } else
                                chatLayout.getTvMdtContent().append(content);
                        } else if (TextUtils.equals("1", e.getString("type"))) {
                            chatLayout.getTvMdtContent2().setText(e.getString("name") + "：");
                            String content = e.getString("content");
                            if (TextUtils.isEmpty(content) || (TextUtils.equals("null", content))) {
                                if (e.has("imgUrl") && !e.isNull("imgUrl")) {
                                    chatLayout.getTvMdtContent2().append("已上传影像");
                                } else {
                                    chatLayout.getTvMdtContent2().append("未填写");
                                }
                            } else
                                chatLayout.getTvMdtContent2().append(content);
                        }
                    }
                    // Exists only to hand status and end time to updateMdtCountdown.
                    MdtTaskEntity mdtTask = new MdtTaskEntity();
                    mdtTask.setStatus(basicInfo.getInt("status"));
                    mdtTask.setEndTime(basicInfo.getLong("endTime"));
                    ChatUiUtils.updateMdtCountdown(mdtTask, chatLayout.getTvMdtCountDown());
                    chatLayout.getChatTopMdtInfo().setVisibility(View.VISIBLE);

                    // Toggles the card body. Both branches set the same padding; only the label
                    // and the arrow icon change.
                    chatLayout.getTv_mdt_folding().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (chatLayout.getCtrl_mdt_top_content().getVisibility() == View.VISIBLE) {
                                chatLayout.getCtrl_mdt_top_content().setVisibility(View.GONE);
                                chatLayout.getTv_mdt_folding().setText("展开");
                                chatLayout.getTv_mdt_folding().setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_folding_down), null);
                                chatLayout.getTv_mdt_folding().setPadding(DensityUtils.dp2px(getActivity(), 32),
                                        DensityUtils.dp2px(getActivity(), 12), DensityUtils.dp2px(getActivity(), 16), DensityUtils.dp2px(getActivity(), 12));
                                //折叠
                            } else {
                                chatLayout.getCtrl_mdt_top_content().setVisibility(View.VISIBLE);
                                chatLayout.getTv_mdt_folding().setText("折叠");
                                chatLayout.getTv_mdt_folding().setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_folding_up), null);
                                chatLayout.getTv_mdt_folding().setPadding(DensityUtils.dp2px(getActivity(), 32),
                                        DensityUtils.dp2px(getActivity(), 12), DensityUtils.dp2px(getActivity(), 16), DensityUtils.dp2px(getActivity(), 12));
                            }
                        }
                    });
                }
                // Must be set before refreshGroupMembership, which reads both mdtStatus and
                // isVisitor to decide the input bar.
                mdtStatus = basicInfo.getInt("status");
                isVisitor = response.getJSONObject("data").getBoolean("iSvisitor");
                refreshGroupMembership();
            }
        });
    }

    /**
     * Posts the group ID to groupActionUrl; both callbacks ignore the result.
     */
    public final void sendGroupAction(String groupId) {
        String url = ApiUrls.groupActionUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {

            }
        });
    }

    /**
     * Asks the server for the user's disk list. A non-empty list offers a choice between disk
     * files and local files. An empty list, a failure or a parse error goes straight to the local
     * file picker. Choice 1 opens MyGroupDiskListActivity with request code 4030, which
     * onActivityResult handles; choice 2 opens the local picker; any other choice does nothing.
     */
    public final void showSendFileChoice() {
        String url = ApiUrls.diskListUrl;
        Map<String, Object> params = new HashMap<>();
        HttpClient.post(this, url, params, new HttpClient.Listener() {

            @Override
            public void onFailure(String msg) {
                chatLayout.getInputLayout().startSendFile();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    if (list.length() > 0) {
                        ChatUiUtils.showSendFileDialog(getActivity(), choice -> onChoice(choice));
                    } else {
                        chatLayout.getInputLayout().startSendFile();
                    }
                } catch (Exception e) {
                    chatLayout.getInputLayout().startSendFile();
                }

            }

            private void onChoice(int choice) {
                if (1 == choice) {
                    startActivityForResult(new Intent(getActivity(), MyGroupDiskListActivity.class), 4030);
                } else if (2 == choice) {
                    chatLayout.getInputLayout().startSendFile();
                }
            }
        });

    }

    public final void fetchConsultOrderForB(ConsultOrderCallback callback) {
        loading();
        String url = ApiUrls.teamConsultOrderUrl;
        Map<String, Object> params = new HashMap<>();

        params.put("arg", "b");
        params.put("groupId", groupInfo.getId());
        params.put("page", 1);
        params.put("pageSize", 1);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideConsultViews();
                if (callback != null) {
                    callback.onError(msg);
                }
                chatLayout.getTv_consult_receive().setEnabled(true);
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    if (list.length() > 0) {
                        consultEntity = JsonUtils.fromJson(list.getString(0), ConsultEntity.class);
                        if (callback != null) {
                            callback.onSuccess(consultEntity);
                        }
                        applyConsultEntity(consultEntity);
                    } else {
                        hideConsultViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    chatLayout.getTv_consult_receive().setEnabled(true);
                }
            }
        });
    }

    public final void loadPatientTitle() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupInfo.getId());
        HttpClient.post(this, ApiUrls.patientTitleUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (!response.has("data")) {
                    return;
                }
                String patName = response.getJSONObject("data").getString("patName");
                titleBar.getMiddleTitle().setText(patName);
                //关系
                String relation = response.getJSONObject("data").getString("kinship");
                String realName = response.getJSONObject("data").getString("xcxRealName");
                if (!TextUtils.isEmpty(realName) && !TextUtils.equals("null", realName)) {
                    titleBar.getMiddleSubTitle().setVisibility(View.VISIBLE);
                    titleBar.getMiddleSubTitle().setText(AppUtils.getRelationName(relation) + "：" + realName);
                } else {
                    titleBar.getMiddleSubTitle().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up the invitee's online status. Status type 1 starts a video group call in this group
     * with that single invitee. Any other status, or a null or empty list, sends an SMS notice
     * instead, and a lookup error shows a toast.
     */
    public final void startVideoCall(String sessionId) {
        List<String> list = new ArrayList<>();
        list.add(sessionId);
        V2TIMManager.getInstance().getUserStatus(list, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> v2TIMUserStatuses) {
                if (v2TIMUserStatuses != null && v2TIMUserStatuses.size() > 0) {
                    if (1 == v2TIMUserStatuses.get(0).getStatusType()) {
                        TUICallKit.createInstance(getActivity()).groupCall(groupInfo.getId(), list, TUICallDefine.MediaType.Video);
                    } else {
                        sendSmsNotice(sessionId);
                    }
                } else {
                    sendSmsNotice(sessionId);
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(BaseApplication.getInstance(), "对方无法响应，请稍后再试");
            }
        });
    }

    /**
     * Same patNo selection, request and result handling as openFenraLia, including an empty
     * parameter map when no chat flag is set. The case screen opens only for a non-empty returned
     * patNo.
     */
    public final void openPatientCase() {
        Map<String, Object> params = new HashMap<>();
        if (isReceiver || isGroup) {
            if (consultEntity == null) {
                return;
            }
            if (TextUtils.isEmpty(consultEntity.getPatNo())) {
                return;
            }
            params.put("patNo", consultEntity.getPatNo());
        } else if (isGraGroup) {
            if (TextUtils.isEmpty(patNo)) {
                return;
            }
            params.put("patNo", patNo);
        }
        HttpClient.post(this, ApiUrls.patientCaseUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (response.has("data") && !response.isNull("data")) {
                    String patNo = response.getJSONObject("data").getString("patNo");
                    if (!TextUtils.isEmpty(patNo)) {
                        Intent intent = new Intent(BaseApplication.getInstance(), FenraLiaV2Activity.class);
                        intent.putExtra("patNo", patNo);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Referral-group order fetch keyed by the IM group ID. applyConsultInfo renders the result,
     * and a failure hides the referral and consult panels. acceptReferral, the refusal result and
     * conversation events call this again.
     */
    public final void fetchReferralOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("imGroupId", groupInfo.getId());
        HttpClient.post(this, ApiUrls.referralOrderUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

                chatLayout.getCtrl_referal().setVisibility(View.GONE);
                hideConsultViews();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                applyConsultInfo(response);
            }
        });
    }

    /**
     * Sends arg "d" with the group ID, the same request as fetchConsultOrderForGroup, and handles
     * the response the same way. Unlike fetchConsultOrderForB it does not show the spinner itself.
     */
    public final void fetchConsultOrderForD(ConsultOrderCallback callback) {
        Map<String, Object> params = new HashMap<>();
        String url = ApiUrls.teamConsultOrderUrl;
        params.put("arg", "d");
        params.put("groupId", groupInfo.getId());
        params.put("page", 1);
        params.put("pageSize", 1);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideConsultViews();
                if (callback != null) {
                    callback.onError(msg);
                }
                chatLayout.getTv_consult_receive().setEnabled(true);
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    if (list.length() > 0) {
                        consultEntity = JsonUtils.fromJson(list.getString(0), ConsultEntity.class);
                        if (callback != null) {
                            callback.onSuccess(consultEntity);
                        }
                        applyConsultEntity(consultEntity);
                    } else {
                        hideConsultViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    chatLayout.getTv_consult_receive().setEnabled(true);
                }
            }
        });
    }

    /**
     * Fetches the team named by teamID with arg "m" and shows its name as the subtitle. An empty
     * name or a failure hides the subtitle; a response without data leaves it unchanged.
     */
    public final void loadConsultTeam(String teamID) {
        Map<String, Object> params = new HashMap<>();
        params.put("arg", "m");
        params.put("id", teamID);
        HttpClient.post(this, ApiUrls.consultTeamUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                titleBar.getMiddleSubTitle().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (!response.has("data")) {
                    return;
                }
                ConsultTeamEntity entity = JsonUtils.fromJson(response.getString("data"), ConsultTeamEntity.class);
                String teamName = entity.getTeamName();
                if (TextUtils.isEmpty(teamName)) {
                    titleBar.getMiddleSubTitle().setVisibility(View.GONE);
                } else {
                    titleBar.getMiddleSubTitle().setText(teamName);
                    titleBar.getMiddleSubTitle().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void fetchConsultOrderForGroup(ConsultOrderCallback callback) {
        Map<String, Object> params = new HashMap<>();
        String url = ApiUrls.teamConsultOrderUrl;
        params.put("arg", "d");
        params.put("groupId", groupInfo.getId());
        params.put("page", 1);
        params.put("pageSize", 1);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideConsultViews();
                if (callback != null) {
                    callback.onError(msg);
                }
                chatLayout.getTv_consult_receive().setEnabled(true);
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    if (list.length() > 0) {
                        consultEntity = JsonUtils.fromJson(list.getString(0), ConsultEntity.class);
                        if (callback != null) {
                            callback.onSuccess(consultEntity);
                        }
                        applyConsultEntity(consultEntity);
                    } else {
                        hideConsultViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    chatLayout.getTv_consult_receive().setEnabled(true);
                }
            }
        });
    }

    public final void loadPatientName() {
        Map<String, Object> params = new HashMap<>();
        params.put("arg", "u");
        params.put("groupId", groupInfo.getId());
        HttpClient.post(this, ApiUrls.consultTeamUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                titleBar.getMiddleTitle().setText("");
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (!response.has("data")) {
                    return;
                }
                String patName = response.getJSONObject("data").getString("patName");
                titleBar.getMiddleTitle().setText(patName);
            }
        });
    }

    /**
     * Reads the global consult settings dictionary and uses the first entry labelled
     * "session_time" to fill the ended-session tip. Example: a dictValue of "24" produces a tip
     * offering a 24-hour follow-up session. Without such an entry the tip keeps its earlier text.
     */
    public final void loadSettings2() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "consultation-groble-setting");
        HttpClient.post(this, ApiUrls.dictListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                List<DictionaryEntity> dictionaryEntities = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("consultation-groble-setting").toString(), DictionaryEntity.class);
                for (DictionaryEntity entity : dictionaryEntities) {
                    if (TextUtils.equals("session_time", entity.getDictLabel())) {
                        chatLayout.getTv_consult_over_tips().setText("会话已结束，您可赠送患者随访消息，时长" + entity.getDictValue() + "小时");
                        break;
                    }
                }
            }
        });
    }

    /**
     * Gives the patient an extra session for the current orderId, then reloads the order by group
     * prefix so updateConsultStateView sees the new give times. On success only group chats
     * reload.
     */
    public final void refreshConsultOrder() {
        loading();
        String url = ApiUrls.giveSessionUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupInfo.getId());
        params.put("order_id", orderId);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                hideLoading();
                if (isGroup) {
                    // "@PAD_t1_" and "@PAD_t2_" are tested before the bare "@PAD" prefix because
                    // those IDs also start with "@PAD". In the other order they would reach
                    // fetchConsultOrderForB.
                    if (groupInfo.getId().startsWith("@PAD_t1_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD")) {
                        fetchConsultOrderForB(null);
                    }
                }
            }
        });
    }
    //更新咨询状态为已完成

    public final void updateConsultStateView(ConsultEntity consultEntity) {
        // Draws the finished-order state. The rating row shows the stars when isComment is 1,
        // otherwise a not-yet-rated note. The give times then pick a state: both zero means no
        // session was given; both positive with the end after currentTime means a given session is
        // running; both positive with the end before currentTime means it has ended. Example:
        // start 100, end 200, current 150 gives the running state with the duration from 150 to
        // 200. Other combinations change only the rating row.
        if (1 == consultEntity.isComment()) {
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.GONE);
            chatLayout.getRb_consult_rating().setVisibility(View.VISIBLE);
            chatLayout.getRb_consult_rating().setRating(consultEntity.getRatingStar());
        } else {
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);
            chatLayout.getRb_consult_rating().setVisibility(View.GONE);
            chatLayout.getTv_consult_waiting_desc().setText("患者暂未评价");
        }

        if (consultEntity.getGiveStartTime() == 0
                && consultEntity.getGiveEndTime() == 0) {
            //未赠送
            hideConsultViews();
            chatLayout.getTv_consult_status_text().setText("咨询已结束");
            // hideConsultViews just hid the waiting panel, so team orders bring it back to keep
            // the status strip on screen.
            if (!TextUtils.isEmpty(teamId))
                chatLayout.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#828691")));
            chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.VISIBLE);
            chatLayout.getTv_consult_over_tips().setVisibility(View.VISIBLE);
            chatLayout.getBtn_select_mdt_chat_msg().setText("赠送会话");
            chatLayout.getBtn_select_mdt_chat_msg().setOnClickListener(this::onGiveSessionClick);
        } else if (consultEntity.getGiveStartTime() > 0
                && consultEntity.getGiveEndTime() > 0
                && consultEntity.getGiveEndTime() > consultEntity.getCurrentTime()) {
            //会话中
            showConsultingViews();
            chatLayout.getTv_consult_status_text().setText("会话中");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);
            chatLayout.getRb_consult_rating().setVisibility(View.GONE);
            chatLayout.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);
            String interval = DateUtils2.formatDuration(consultEntity.getCurrentTime(), consultEntity.getGiveEndTime());
            chatLayout.getTv_consult_waiting_desc().setText(interval + "后结束");
            checkLatestMessage(isGroup ? "group_" + groupInfo.getId() : "c2c_" + groupInfo.getId());
        } else if (consultEntity.getGiveStartTime() > 0
                && consultEntity.getGiveEndTime() > 0
                && consultEntity.getGiveEndTime() < consultEntity.getCurrentTime()
        ) {
            //超时关闭
            hideConsultViews();
            chatLayout.getTv_consult_status_text().setText("会话已结束");
            chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#828691")));
            chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.VISIBLE);
            chatLayout.getTv_consult_over_tips().setVisibility(View.VISIBLE);
            chatLayout.getBtn_select_mdt_chat_msg().setText("赠送会话");
            chatLayout.getBtn_select_mdt_chat_msg().setOnClickListener(this::onGiveSessionEndedClick);
            chatLayout.getTv_consult_waiting_desc().setVisibility(View.GONE);
            chatLayout.getRb_consult_rating().setVisibility(View.GONE);
        }

        // Team orders get no select or give-session button, whichever branch ran above.
        if (!TextUtils.isEmpty(teamId)) {
            chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.GONE);
        }
    }

    /**
     * Checks the conversation's last message. If the peer has not read it, the group-ID account
     * did not send it, it is more than 15 minutes old and the current user sent it, a doctor
     * notice goes out. The SDK timestamp is in seconds, hence the division by 1000. Example: a
     * message stamped 1000 with the clock at 1901 s gives 901, above 900. An error or no last
     * message does nothing.
     */
    public final void checkLatestMessage(String conversationId) {
        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                V2TIMMessage v2TIMMessage = v2TIMConversation.getLastMessage();
                if (v2TIMMessage == null) {
                    return;
                }
                String sender = v2TIMMessage.getSender();
                if (!v2TIMMessage.isPeerRead() && !sender.equals(groupInfo.getId())) {
                    long timeStamp = v2TIMMessage.getTimestamp();
                    //如果已经超过15分钟
                    if (System.currentTimeMillis() / 1000 - timeStamp > 15 * 60) {
                        if (sender.equals(UserInfo.getInstance().getUuid())) {
                            sendDoctorNotice();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Binds the action row after each applied order. The listeners read orderId, isGroup and
     * consultEntity when clicked, not when bound, so they follow later reloads. Refusal opens
     * RefundFeeActivity with request code 4010 and an empty group ID for non-group chats.
     */
    public final void bindConsultButtons() {
        chatLayout.getTv_consult_receive().setOnClickListener(this::onReceiveConsultClick);

        chatLayout.getTv_consult_refuse().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                startActivityForResult(new Intent(getActivity(), RefundFeeActivity.class)
                        .putExtra("isGroup", isGroup)
                        .putExtra("groupId", isGroup ? groupInfo.getId() : "")
                        .putExtra("orderId", orderId), 4010);
            }
        });
        chatLayout.getTv_consult_suggestion().setOnClickListener(this::onSuggestionClick);
        chatLayout.getTv_recommend_fee_service().setOnClickListener(this::onRecommendFeeClick);
        chatLayout.getTv_write_prescription().setOnClickListener(this::onWritePrescriptionClick);
    }

    /**
     * Visitors get the auth prompt when they have no card ID and the visitor view when they do.
     * Members reload the group info, which reapplies the mute state.
     */
    public void refreshInputView() {
        if (isVisitor) {
            if (TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                chatLayout.getInputLayout().setAuthView(false);
            } else {
                chatLayout.getInputLayout().setVisitorView(true);
            }
        } else {
            loadGroupInfo2(groupInfo.getId());
        }
    }

    /**
     * In multi-select mode the input and the MDT card are hidden and the select button shown. The
     * adapter switches to summary mode with checkboxes. Messages passed in the "msg" argument are
     * pre-checked by message ID, and notifyDataSetChanged redraws the list. Without an adapter
     * nothing is pre-checked.
     */
    public final void setupMdtChatMode() {
        if (mdtMultiSelect) {
            //多选消息, 显示多选
            chatLayout.getInputLayout().setVisibility(View.GONE);
            chatLayout.getChatTopMdtInfo().setVisibility(View.GONE);
            chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.VISIBLE);
            if (chatLayout.getMessageLayout().getAdapter() != null) {
                MessageAdapter adapter = (MessageAdapter) chatLayout.getMessageLayout().getAdapter();
                adapter.setMdtSummary(true);
                adapter.setShowMultiSelectCheckBox(true);
                List<TUIMessageBean> messages = (ArrayList<TUIMessageBean>) getArguments().getSerializable("msg");
                if (messages != null && messages.size() > 0) {
                    for (TUIMessageBean message : messages) {
                        adapter.setItemChecked(message.getV2TIMMessage().getMsgID(), true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.GONE);
        }
    }

    /**
     * With no discussion users, the list padding is reset and the avatar bar hidden. Otherwise
     * 66.67 dp of top padding with clipToPadding off leaves room for the bar while messages still
     * scroll under it. Only users with status 1 count, and at most six avatars show: with nine
     * active users the counter reads "+3" and the first six are listed.
     */
    public final void updateMdtTopAvatars() {
        if (discussUsers == null || discussUsers.size() < 1) {
            chatLayout.getMessageLayout().setClipToPadding(true);
            chatLayout.getMessageLayout().setPadding(0, 0, 0, 0);
            chatLayout.getCtrlChatTopMdtAvatar().setVisibility(View.GONE);
            return;
        }
        chatLayout.getCtrlChatTopMdtAvatar().setVisibility(View.VISIBLE);
        chatLayout.getMessageLayout().setClipToPadding(false);
        //顶部留空
        chatLayout.getMessageLayout().setPadding(0, DensityUtils.dp2px(getActivity(), 66.67f), 0, 0);
        chatLayout.getCtrlChatTopMdtAvatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscussMemberActivity.class);
                intent.putExtra("orderId", mdtOrderId);
                startActivity(intent);
            }
        });

        chatLayout.getIv_mdt_top_users_handle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatLayout.getCtrl_top_mdt_users_container().getVisibility() == View.VISIBLE) {
                    chatLayout.getCtrl_top_mdt_users_container().setVisibility(View.GONE);
                    chatLayout.getIv_mdt_chat_users_arrow().setImageResource(R.drawable.ic_mdt_chat_down_arrow);
                } else {
                    chatLayout.getCtrl_top_mdt_users_container().setVisibility(View.VISIBLE);
                    chatLayout.getIv_mdt_chat_users_arrow().setImageResource(R.drawable.ic_mdt_chat_up_arrow);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chatLayout.getRvUsers().setLayoutManager(linearLayoutManager);
        List<DiscussUser> users = new ArrayList<>();
        for (DiscussUser user : discussUsers) {
            if (1 == user.getStatus()) {
                users.add(user);
            }
        }
        if (users.size() > 6) {
            int number = users.size() - 6;
            chatLayout.getTvMdtChatUserNumber().setText("+" + number);
            // subList is a view over the local users list, which nothing modifies afterwards.
            List<DiscussUser> topList = users.subList(0, 6);
            users = topList;
            chatLayout.getTvMdtChatUserNumber().setVisibility(View.VISIBLE);

        } else {
            chatLayout.getTvMdtChatUserNumber().setText("");
            chatLayout.getTvMdtChatUserNumber().setVisibility(View.GONE);
        }
        BaseQuickAdapter<DiscussUser, BaseViewHolder> adapter = new MdtChatTopAvatarAdapter(getActivity(), users);
        chatLayout.getRvUsers().setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), DiscussMemberActivity.class);
                intent.putExtra("orderId", mdtOrderId);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the IM SDK for the current user's membership record, and success needs no action. Error
     * 10007 shows a removed-from-group toast, while 10010 or 10015 shows a group-dissolved toast;
     * both then delete the conversation, which closes the screen. Any other error just finishes
     * the activity.
     */
    public final void verifyGroupMember() {
        List<String> uuid = new ArrayList<>();
        uuid.add(UserInfo.getInstance().getUuid());
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupInfo.getId(), uuid, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {

            }

            @Override
            public void onError(int code, String desc) {
                //用腾讯云接口验证
                if (10007 == code) {
                    if (TextUtils.isEmpty(groupInfo.getChatName())) {
                        ToastUtil.toastShortMessage("您已被移出当前群组");
                    } else {
                        ToastUtil.toastShortMessage("您已经不是" + groupInfo.getChatName() + "群成员");
                    }
                    deleteGroupConversation();
                } else if (10010 == code || 10015 == code) {
                    ToastUtil.toastShortMessage("该群已解散");
                    deleteGroupConversation();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    /**
     * Runs on the main thread. Flag 1 reloads the pinned notice; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupNoticeRead(NoticeSetReadEvent event) {
        if (event == null)
            return;
        if (1 == event.flag) {
            //刷新公告
            loadPublicNotice(groupInfo.getId());
        }
    }

    /**
     * Binds the fixed top-bar and input-bar actions. setupByGroupType calls this before its prefix
     * branch, so later order loads can rebind the select button.
     */
    public final void initListener() {
        chatLayout.getBtn_select_mdt_chat_msg().setOnClickListener(this::onSelectMdtMsgClick);
        chatLayout.getInputLayout().getLlAuthStatus().setOnClickListener(v -> startActivity(new Intent(getActivity(), MyAuthActivity.class)));
        chatLayout.getTvChatNotice().setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), GroupNoticeActivity.class);
            intent.putExtra("groupID", groupInfo.getId());
            startActivity(intent);
        });
        chatLayout.getTvChatCloudDrive().setOnClickListener(v -> {
            openGroupDisk(groupInfo.getId());
        });
        chatLayout.getmGroupApplyLayout().setOnNoticeClickListener(view -> startActivity(new Intent(getActivity(), GroupNotificationActivity.class)));

        // Tapping the MDT card opens the discussion detail at index "2" and finishes this
        // activity.
        chatLayout.getChatTopMdtInfo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscussDetailActivity.class);
                intent.putExtra("index", "2");
                intent.putExtra("orderId", mdtOrderId);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Order matters. super.initView sets up the layout before chatLayout is used, and onDestroy
     * releases the subscription made here. The presenter receives the group before chatLayout gets
     * it as chat info. The provider's result seeds the mute state as a non-owner; where a branch
     * calls loadGroupInfo2, that call reapplies the state with the real role. Listeners, title bar
     * and the prefix-specific setup run last.
     */
    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        chatLayout.setPresenter(presenter);
        presenter.setGroupInfo(groupInfo);
        chatLayout.setChatInfo(groupInfo);

        groupInfoProvider = new GroupInfoProvider();
        groupInfoProvider.loadGroupInfo(groupInfo.getId(), 0, new IUIKitCallback<com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo>() {
            @Override
            public void onSuccess(com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo data) {
                applyAllMuted(data.isAllMuted(), false);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

        setMessageListeners();
        setTitleBarExtension();
        setupByGroupType();
    }

    /**
     * Each branch requires RESULT_OK. 4030 sends disk files and 4020 sends recommended services.
     * 4135 closes the screen. 4100 and 4010 reload the order, 4040 offers a referral for the
     * chosen patient, and 4050 reloads the referral order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4030) {
            List<FileRecord> list = (List<FileRecord>) data.getSerializableExtra("list");
            // Groups of type 1 share each file through the server, and any other type forwards the
            // files on a worker thread. Only the second path checks for a null or empty list.
            if (groupInfo.getType() == 1) {
                //文件列表
                for (FileRecord e : list) {
                    try {
                        sendContactToGroup(e);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            } else {
                //文件列表
                if (list == null || list.isEmpty()) {
                    return;
                }
                List<String> idList = new ArrayList<>();
                idList.add(groupInfo.getId());
                List<String> nameList = new ArrayList<>();
                nameList.add(titleBar.getMiddleTitle().getText().toString());
                // Forwarding runs off the UI thread. The handler message sent at its end brings
                // control back to the main thread to reopen the chat.
                new Thread(() -> forwardSelectedToGroups(list, idList, nameList)).start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4020) {
            List<DictionaryEntity> result = (List<DictionaryEntity>) data.getSerializableExtra("list");
            if (result == null || result.isEmpty()) {
                return;
            }
            for (DictionaryEntity e : result) {
                try {
                    // isReceiver and isGroup are checked separately, so a chat with both flags set
                    // sends each service both ways.
                    if (isReceiver) {
                        sendDictionaryEntity(e);
                    }
                    if (isGroup) {
                        sendDictionaryMessage(e);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4135) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4100) {
            //回复完成
            if (isReceiver) {
                fetchConsultOrder(null);
            }
            if (isGroup) {
                if (groupInfo.getId().startsWith("@PAD_t1_")) {
                    fetchConsultOrderForGroup(null);
                } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                    fetchConsultOrderForGroup(null);
                } else if (groupInfo.getId().startsWith("@PAD")) {
                    fetchConsultOrderForB(null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4010) {
            //拒绝退款完成
            loading();
            // The spinner shown just before this is hidden by the fetch paths once the order is
            // applied or the fetch fails.
            if (isReceiver) {
                fetchConsultOrder(null);
            }
            if (isGroup) {
                if (groupInfo.getId().startsWith("@PAD_t1_")) {
                    fetchConsultOrderForGroup(null);
                } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                    fetchConsultOrderForGroup(null);
                } else if (groupInfo.getId().startsWith("@PAD")) {
                    fetchConsultOrderForB(null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4040) {
            if (data == null) {
                return;
            }
            // The confirmation dialog runs transferConsult with the chosen patient's patNo, which
            // first checks for an existing referral.
            PatientEntity patient = (PatientEntity) data.getSerializableExtra("entity");
            ChatUiUtils.showConfirmDialog(getActivity(), "提示", "确定将患者转诊至该专家吗？\n确定后会创建转诊群聊", "确定", "取消", false, new DialogOptCallback() {
                @Override
                public void onPositiveAction() {
                    transferConsult(patient.getPatNo());
                }

                @Override
                public void onNegtiveAction() {

                }
            });
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4050) {
            fetchReferralOrder();
        }
    }

    /**
     * Redraws only the row at the position the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgChangeEvent(ChatMsgChangedEvent event) {
        if (event == null) {
            return;
        }
        if (chatLayout.getMessageLayout().getAdapter() != null) {
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(event.getPosition());
        }
    }

    /**
     * Video call requests arriving as ConsultVideoMessage go through the server state check rather
     * than starting a call directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultVideo(ConsultVideoMessage message) {
        if (message == null) {
            return;
        }
        checkVideoCallAvailability(message.orderId);
    }

    /**
     * Flag 2 sets the title from the event data and flag 6 closes the screen. Any other flag
     * reloads the order for the chat kind, checking receiver chats first, then referral groups,
     * then consult groups by prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEventReceive(ConversationEvent event) {
        if (event == null) {
            return;
        }
        if (event.getFlag() == 2) {
            titleBar.getMiddleTitle().setText(event.getData());
        } else if (event.getFlag() == 6) {
            //退出群
            getActivity().finish();
        } else if (isReceiver) {
            fetchConsultOrder(null);
        } else if (isGraGroup) {
            fetchReferralOrder();
        } else if (isGroup) {
            if (groupInfo.getId().startsWith("@PAD_t1_")) {
                fetchConsultOrderForGroup(null);
            } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                fetchConsultOrderForGroup(null);
            } else if (groupInfo.getId().startsWith("@PAD")) {
                fetchConsultOrderForB(null);
            }
        }
    }


    /**
     * Copies the arguments into fields before initView, because setupByGroupType reads
     * fromMdtDiscuss, mdtMultiSelect and discussUsers. Without arguments or "chatInfo", the root
     * view is returned unwired.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return rootView;
        }
        groupInfo = (GroupInfo) bundle.getSerializable("chatInfo");
        if (groupInfo == null) {
            return rootView;
        }

        isVisitor = bundle.getBoolean("isVisitor", false);

        discussUsers = (List<DiscussUser>) bundle.getSerializable("users");

        mdtOrderId = bundle.getString("orderId");
        mdtStatus = bundle.getInt("mdtStatus");
        fromMdtDiscuss = bundle.getBoolean("fromMdtDiscuss");

        mdtMultiSelect = bundle.getBoolean("mdt_chat_msg_multi_select_mode");

        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only changes to this group count, and only change type 8 reloads the group info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChangeEvent(GroupChangeInfoEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.equals(groupInfo.getId(), event.getGroupID())) {
            V2TIMGroupChangeInfo groupChangeInfo = event.getGroupChangeInfo();
            if (groupChangeInfo == null) {
                return;
            }

            if (groupChangeInfo.getType() == 8) {
                loadGroupInfo2(groupInfo.getId());
            }
        }
    }

    /**
     * Flag 1 carries the all-muted state. Owners skip it because loadGroupInfo2 keeps their input
     * unmuted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMMUteEventReceive(IMMuteEvent event) {
        if (event == null) {
            return;
        }
        if (event.getFlag() == 1) {
            //全体禁言
            if (!isOwner) {
                applyAllMuted(event.isAllMuted(), false);
            }
        } else if (event.getFlag() == 2) {

        }
    }

    /**
     * When the invite names the current user and this group, the user stops being a visitor and
     * the input bar is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMdtInvite(MdtInviteMsg msg) {
        if (msg == null) {
            return;
        }
        if (TextUtils.equals(UserInfo.getInstance().getUuid(), msg.userID) && TextUtils.equals(msg.linkId, groupInfo.getId())) {
            //访客变为正常用户
            isVisitor = false;
            refreshGroupMembership();
        }
    }

    /**
     * Marks the first discussion user whose uuid matches as active and rebuilds the avatar bar.
     * Events for other groups, or arriving when there are no discussion users, are dropped. The
     * bar is rebuilt even when no uuid matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupInviteEvent event) {
        if (event == null) {
            return;
        }
        if (!TextUtils.equals(groupInfo.getId(), event.getGroupId())) {
            return;
        }

        if (discussUsers == null || discussUsers.isEmpty()) {
            return;
        }

        for (DiscussUser e : discussUsers) {
            if (TextUtils.equals(event.getUuid(), e.getUuid())) {
                e.setStatus(1);
                break;
            }
        }

        updateMdtTopAvatars();
    }

    /**
     * Flag 1 reports the first reply to the patient through notifyFirstReply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyToPatient(ReplyToPatientEvent event) {
        if (event.getFlag() == 1) {
            notifyFirstReply();
        }
    }

    /**
     * Stores the call status for checkVideoCallAvailability and pushes it to the input layout and
     * to every extension action unit the layout lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiCallEvent(TuiCallEvent event) {
        if (event == null) {
            return;
        }

        callStatus = event.getCallStatus();
        chatLayout.getInputLayout().setmCallStatus(event.getCallStatus());
        List<InputMoreActionUnit> list = chatLayout.getInputLayout().getExtensionInputMoreList();
        if (list != null && !list.isEmpty()) {
            for (InputMoreActionUnit e : list) {
                e.setmCallStatus(event.getCallStatus());
            }
        }
    }

    /**
     * Must be called before the fragment's view is created, since initView uses the presenter at
     * once.
     */
    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the right-hand title and its click. The ordinary-group branch of setupByGroupType
     * adds its own right icon afterwards.
     */
    public final void setTitleBarExtension() {
        titleBar.getRightTitle().setVisibility(View.GONE);
        titleBar.setOnRightClickListener(null);
    }

    /**
     * Common input setup comes first: file sending on, the more-panel and send-file callbacks
     * installed, and voice and video call actions off. Video calls here start only through
     * checkVideoCallAvailability. Membership is checked and the pinned notice loaded for every
     * group type before the prefix branch.
     */
    public final void setupByGroupType() {
        chatLayout.getInputLayout().disableSendFileAction(false);
        chatLayout.getInputLayout().setInputMoreFuncCallback(inputMoreCallback);
        chatLayout.getInputLayout().setmInputMoreSendFileCallback(sendFileCallback);

        chatLayout.getInputLayout().disableVoiceCallAction(true);
        chatLayout.getInputLayout().disableVideoCallAction(true);

        verifyGroupMember();

        loadPublicNotice(groupInfo.getId());

        initListener();
        // Each prefix branch sets its chat flag before starting requests, because the callbacks
        // read isMdtGroup, isGraGroup and isGroup. Only ordinary groups get the right icon that
        // opens GroupChatDetailActivity.
        if (groupInfo.getId().startsWith("@MDT")) {
            isMdtGroup = true;
            chatLayout.getInputLayout().disableAudioInput(false);
            chatLayout.getInputLayout().disableEmojiInput(false);
            chatLayout.getInputLayout().disableMoreInput(false);
            chatLayout.getInputLayout().disableSendFileAction(false);
            chatLayout.getInputLayout().disableCommonReplyAction(false);
            //隐藏更多按钮
            titleBar.getRightIcon().setVisibility(View.GONE);
            titleBar.getRightIcon().setOnClickListener(null);
            // From the discussion page, the title bar is hidden and the participant avatar bar
            // takes its place.
            if (fromMdtDiscuss) {
                titleBar.setVisibility(View.GONE);
                updateMdtTopAvatars();
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
            loadMdtInfo(groupInfo.getId());
            setupMdtChatMode();
        } else if (groupInfo.getId().startsWith("@GRA")) {
            isGraGroup = true;
            loadGroupInfo2(groupInfo.getId());
            fetchReferralOrder();
        } else if (groupInfo.getId().startsWith("@PAD_t1_")) {
            isGroup = true;

            loadGroupInfo2(groupInfo.getId());

            // The consult panels stay hidden until fetchConsultOrderForGroup returns an order and
            // applyConsultEntity draws them.
            hideConsultViews();
            //获取咨询标题
            loadPatientName();
            fetchConsultOrderForGroup(null);
        } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
            isGroup = true;

            loadGroupInfo2(groupInfo.getId());

            hideConsultViews();
            loadPatientName();
            fetchConsultOrderForGroup(null);
        } else if (groupInfo.getId().startsWith("@PAD")) {
            isGroup = true;
            loadGroupInfo2(groupInfo.getId());
            hideConsultViews();
            loadPatientTitle();
            fetchConsultOrderForB(null);
        } else {
            loadGroupInfo2(groupInfo.getId());
            titleBar.setRightIcon(R.drawable.ic_people_group);
            titleBar.getRightIcon().setVisibility(View.VISIBLE);
            titleBar.setOnRightClickListener(this::onGroupDetailClick);
        }
    }

    /**
     * Reports the first reply for orderId. A failure sets the input layout's first-reply flag; a
     * success clears it and reloads the order.
     */
    public final void notifyFirstReply() {
        String url = ApiUrls.firstReplyUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                chatLayout.getInputLayout().setFirstReplyToPatient(true);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                chatLayout.getInputLayout().setFirstReplyToPatient(false);
                //更新数据
                if (isReceiver) {
                    fetchConsultOrder(null);
                }
                if (isGroup) {
                    if (groupInfo.getId().startsWith("@PAD_t1_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD")) {
                        fetchConsultOrderForB(null);
                    }
                }
            }
        });
    }

    /**
     * Renders a freshly loaded order, and a null entity hides the panels. teamId and orderId come
     * from consultEntity, which each caller assigns to this same object first, and are pushed to
     * the input layout. docHasReply 0 marks the next message as the first reply. Orders not in
     * state "1" and without a team ask checkConsultSession first, since an open session overrides
     * the state; state "1" and team orders go straight to updateConsultStatus.
     */
    public final void applyConsultEntity(ConsultEntity entity) {
        chatLayout.getLl_select_mdt_chat_msg().setVisibility(View.GONE);
        if (entity == null) {
            hideConsultViews();
            return;
        }
        teamId = consultEntity.getTeamId();
        orderId = consultEntity.getOrderId();

        chatLayout.getInputLayout().setTalkOrderId(orderId);

        chatLayout.getInputLayout().setTeamId(teamId);
        String state = consultEntity.getState();
        chatLayout.getInputLayout().setFirstReplyToPatient(entity.getDocHasReply() == 0);

        loadSettings2();
        if (!TextUtils.isEmpty(teamId)) {
            loadConsultTeam(teamId);
        }
        chatLayout.getTv_consult_tip().setText("请自行阅读患者咨询信息确认是否接单\n" + entity.getOrderTypeEx());
        if (!TextUtils.equals(state, "1") && TextUtils.isEmpty(teamId)) {
            checkConsultSession(entity, state, consultEntity.getPatNo());
        } else {
            updateConsultStatus(entity, state);
        }

        // Buttons are rebound after every load. The spinner is hidden here, though
        // checkConsultSession shows its own until it returns.
        bindConsultButtons();
        hideLoading();
    }

    /**
     * Renders a referral order. The accept and refuse panel appears only when isReciver is "1" and
     * status is "0" or "3". Statuses "0", "1" and "3" show the in-referral label in blue with the
     * remaining time. "2", "4", "5" and "6" grey the strip and replace the time with the reason.
     * Any other status keeps the ended label and the time text. patNo is kept for openPatientCase
     * and openFenraLia.
     */
    public final void applyConsultInfo(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        // This local string shadows the isReceiver field inside this method only; the field is not
        // changed.
        String isReceiver = data.getString("isReciver");
        String status = data.getString("status");

        long addTime = data.getLong("addTime");
        long currentTime = data.getLong("currentTime");
        long addToTime = data.getLong("endTime");
        if (data.has("patNo")) {
            this.patNo = data.getString("patNo");
        }
        if (TextUtils.equals("1", isReceiver)) {
            if (TextUtils.equals("0", status)
                    || TextUtils.equals("3", status)) {
                chatLayout.getCtrl_referal().setVisibility(View.VISIBLE);
                chatLayout.getTv_referal_receive().setOnClickListener(this::onReferralReceiveClick);
                chatLayout.getTv_referal_refuse().setOnClickListener(this::onReferralRefuseClick);
                chatLayout.getTv_referal_protocol().setText("点击确定即代表同意");
                chatLayout.getTv_referal_protocol().append(AppUtils.getColoredText("《云诊协议》", Color.parseColor("#2c74fe")));
                chatLayout.getTv_referal_protocol().setOnClickListener(this::onProtocolClick);
            } else {
                chatLayout.getCtrl_referal().setVisibility(View.GONE);
            }
        } else {
            chatLayout.getCtrl_referal().setVisibility(View.GONE);
        }
        // A non-empty duration from currentTime to endTime gets the ends-after suffix. An empty
        // result stays empty, so no bare suffix shows, and the status switch below may still
        // replace it.
        String interval = DateUtils2.formatDuration(currentTime, addToTime);
        if (TextUtils.isEmpty(interval)) {
            interval = "";
        } else {
            interval += "后结束";
        }
        String statusText = "已结束";
        int statusColor;
        switch (status) {
            case "1":
            case "0":
            case "3":
                statusText = "转诊中";
                statusColor = Color.parseColor("#0085FE");
                break;
            case "2":
                statusColor = Color.parseColor("#828691");
                hideConsultViews();
                interval = "接收人拒绝";
                break;
            case "4":
                statusColor = Color.parseColor("#828691");
                hideConsultViews();
                interval = "患者拒绝";
                break;
            case "5":
                statusColor = Color.parseColor("#828691");
                hideConsultViews();
                interval = "超时关闭";
                break;
            case "6":
                statusColor = Color.parseColor("#828691");
                hideConsultViews();
                interval = "转诊成功";
                break;
            default:
                statusColor = Color.parseColor("#828691");
                hideConsultViews();
                break;
        }

        chatLayout.getTv_consult_waiting_desc().setText(interval);
        chatLayout.getTv_consult_status_text().setText(statusText);
        chatLayout.getIv_consult_status().setImageTintList(ColorStateList.valueOf(statusColor));
        chatLayout.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);

    }

    /**
     * Accepts the current orderId with arg "c". Group chats add the group ID and reload their
     * order on success, and the work table is told through MyWorkTableEvent(1). A failure
     * re-enables the receive button that onReceiveConsultClick disabled.
     */
    public final void receiveConsultOrder() {
        loading();
        String url = ApiUrls.teamConsultOrderUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("arg", "c");
        params.put("OrderId", orderId);
        if (isGroup) {
            params.put("groupId", groupInfo.getId());
        }
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

                ToastUtils.show(getActivity(), msg);
                chatLayout.getTv_consult_receive().setEnabled(true);
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                if (isGroup) {
                    if (groupInfo.getId().startsWith("@PAD_t1_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD_t2_")) {
                        fetchConsultOrderForGroup(null);
                    } else if (groupInfo.getId().startsWith("@PAD")) {
                        fetchConsultOrderForB(null);
                    }
                }

                EventBus.getDefault().post(new MyWorkTableEvent(1));
            }
        });
    }

    /**
     * Works in two modes. From the discussion page, only the role and mute state are applied.
     * Otherwise the "group_c1" custom field decides the bottom shortcut bar and the role decides
     * the mute state. Non-consult groups also get "name(count)" as the title, for example
     * "Cardiology(12)", and the introduction as the subtitle. Errors are ignored.
     */
    public final void loadGroupInfo2(String groupId) {
        List<String> list = new ArrayList<>();
        list.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (fromMdtDiscuss) {
                    if (v2TIMGroupInfoResults != null && !v2TIMGroupInfoResults.isEmpty()) {
                        V2TIMGroupInfoResult result = v2TIMGroupInfoResults.get(0);
                        //400为群主
                        if (result.getGroupInfo().getRole() == 400) {
                            isOwner = true;
                            chatLayout.getInputLayout().isAllMutedEvent(false, false);
                        } else {
                            isOwner = false;
                            chatLayout.getInputLayout().isAllMutedEvent(result.getGroupInfo().isAllMuted(), isMdtGroup);
                            if (!result.getGroupInfo().isAllMuted()) {
                                refreshAuthView();
                            }
                        }
                    }
                } else if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult result = v2TIMGroupInfoResults.get(0);
                    Map<String, byte[]> customInfo = result.getGroupInfo().getCustomInfo();
                    //按群分类显示底部快捷栏
                    if (customInfo != null && customInfo.containsKey("group_c1")) {
                        // The bytes are decoded with the platform default charset. The bar shows
                        // for "ea", "eb", "ec" and "en" only, and a group without the key leaves
                        // the bar as it was.
                        String category = new String(customInfo.get("group_c1"));
                        if (!TextUtils.isEmpty(category)
                                && ("ea".equals(category) || "eb".equals(category) || "ec".equals(category) || "en".equals(category))) {
                            chatLayout.getBottomHorizontalScrollView().setVisibility(View.VISIBLE);
                        } else {
                            chatLayout.getBottomHorizontalScrollView().setVisibility(View.GONE);
                        }
                    }
                    //400为群主
                    if (result.getGroupInfo().getRole() == 400) {
                        // onIMMUteEventReceive checks the isOwner value set here before it applies
                        // a mute event.
                        isOwner = true;
                        applyAllMuted(false, isMdtGroup);
                    } else {
                        isOwner = false;
                        applyAllMuted(result.getGroupInfo().isAllMuted(), isMdtGroup);
                        if (!result.getGroupInfo().isAllMuted()) {
                            if (isMdtGroup) {
                                refreshAuthView();
                            }
                        }
                    }
                    if (!isGroup) {
                        String title = result.getGroupInfo().getGroupName() + "(" + result.getGroupInfo().getMemberCount() + ")";
                        titleBar.getMiddleTitle().setText(title);
                        if (TextUtils.isEmpty(result.getGroupInfo().getIntroduction())) {
                            titleBar.getMiddleSubTitle().setVisibility(View.GONE);
                        } else {
                            titleBar.getMiddleSubTitle().setText(result.getGroupInfo().getIntroduction());
                            titleBar.getMiddleSubTitle().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Accepts the referral for this IM group. On success the work table is notified and
     * fetchReferralOrder redraws the referral panel from the new status; a failure is silent.
     */
    public final void acceptReferral() {
        Map<String, Object> params = new HashMap<>();
        params.put("imGroupId", groupInfo.getId());
        HttpClient.post(this, ApiUrls.acceptReferralUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                EventBus.getDefault().post(new MyWorkTableEvent(1));
                //刷新会话
                fetchReferralOrder();
            }
        });
    }

    /**
     * Requests one unread public notice for the group (cycleId, isRead 0, page 1, pageSize 1) and
     * shows the first entry in the top bar. An empty list or a failure hides the bar, and a
     * failure also toasts the message.
     */
    public final void loadPublicNotice(String groupId) {
        String url = ApiUrls.groupNoticeUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("cycleId", groupId);
        params.put("isRead", 0);
        params.put("page", 1);
        params.put("pageSize", 1);
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.toastShortMessage(msg);
                chatLayout.getChatTopNoticeLayout().setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                LogUtils.log(TAG, "onSuccess:" + response.toString());
                JSONObject data = response.getJSONObject("data");
                JSONArray list = data.getJSONArray("publicList");
                List<JkhNoticeEntity> jkhNotices = JsonUtils.fromJsonList(list.toString(), JkhNoticeEntity.class);
                if (jkhNotices != null && jkhNotices.size() > 0) {
                    JkhNoticeEntity topNoticeEntity = jkhNotices.get(0);
                    chatLayout.getTvNotice().setText(topNoticeEntity.getInfo());
                    chatLayout.getChatTopNoticeLayout().setVisibility(View.VISIBLE);
                    chatLayout.getChatTopNoticeLayout().setOnClickListener(v -> {
                        openNotice(topNoticeEntity, v);
                    });

                    // Folding hides the notice body and uses 12 dp vertical padding; unfolding
                    // shows it with 8 dp.
                    chatLayout.getLl_notice_folding_area().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (chatLayout.getCtrl_notice_main_layout().getVisibility() == View.VISIBLE) {
                                chatLayout.getCtrl_notice_main_layout().setVisibility(View.GONE);
                                chatLayout.getTv_notice_folding().setText("展开公告");
                                chatLayout.getTv_notice_folding().setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_folding_down), null);
                                chatLayout.getTv_notice_folding().setPadding(0, DensityUtils.dp2px(getActivity(), 12),
                                        0, DensityUtils.dp2px(getActivity(), 12));
                                //折叠
                            } else {
                                chatLayout.getCtrl_notice_main_layout().setVisibility(View.VISIBLE);
                                chatLayout.getTv_notice_folding().setText("折叠公告");
                                chatLayout.getTv_notice_folding().setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_folding_up), null);
                                chatLayout.getTv_notice_folding().setPadding(0, DensityUtils.dp2px(getActivity(), 8),
                                        0, DensityUtils.dp2px(getActivity(), 8));
                            }
                        }
                    });
                } else {
                    //隐藏区域
                    chatLayout.getChatTopNoticeLayout().setVisibility(View.GONE);
                }
            }

            private void openNotice(JkhNoticeEntity topNoticeEntity, View v) {
                Intent intent = new Intent(getActivity(), GroupNoticeDetailActivity.class);
                intent.putExtra("info", topNoticeEntity);
                startActivity(intent);
            }
        });
    }

    /**
     * Server-side share of one disk file to this group. Any JSONException from
     * ShareMessageBuilder.buildCloudFileShare reaches onActivityResult, which prints it and goes
     * on with the next file.
     */
    public final void sendContactToGroup(FileRecord record) throws JSONException {
        List<String> groups = new ArrayList<>();
        groups.add(groupInfo.getId());
        //发送消息给服务器
        HttpClient.post(this, ApiUrls.shareMessageUrl, ShareMessageBuilder.buildCloudFileShare(groups, record), new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) {

            }
        });
    }

    /**
     * Checks for an existing referral first. Result "1" shows a do-not-repeat dialog and "0"
     * proceeds with startConsultRequest; any other value or a failure does nothing.
     */
    public final void transferConsult(String patNo) {
        Map<String, Object> params = new HashMap<>();
        //发起人id
        params.put("initiatorUuid", UserInfo.getInstance().getUuid());
        //会话接收方id
        params.put("receiverUuid", groupInfo.getId());
        params.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.checkReferralUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                String result = data.getString("result");
                if (TextUtils.equals("1", result)) {
                    ChatUiUtils.showConfirmDialog(getActivity(), "提示", "三方正在转诊群聊中请勿重复转诊", "确定", "", true, null);
                } else if (TextUtils.equals("0", result)) {
                    startConsultRequest(patNo);
                }
            }
        });
    }

    /**
     * Used when the invitee is offline. The real name is sent as the doctor name, or the nickname
     * when the real name is empty, and the server texts the patient. Only success shows a toast.
     */
    public final void sendSmsNotice(String sessionId) {
        loading();
        String name = "";
        if (!TextUtils.isEmpty(UserInfo.getInstance().getRealname())) {
            name = UserInfo.getInstance().getRealname();
        } else {
            name = UserInfo.getInstance().getNickName();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", sessionId);
        params.put("doctorName", name);
        HttpClient.post(this, ApiUrls.smsNoticeUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(BaseApplication.getInstance(), "已发送短信通知患者上线");
            }
        });
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return this.presenter;
    }
}
