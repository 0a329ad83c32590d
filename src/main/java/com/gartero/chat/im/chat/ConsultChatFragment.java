/*
 * Runs a one-to-one chat screen on top of BaseChatFragment and adds consultation-order handling
 * when the peer is a patient. onCreateView reads chatInfo and an optional first message from the
 * arguments, then initView wires the presenter, title bar, title lookup and input layout;
 * setupInputLayout sorts the chat by id prefix into help, patient, administrator or other.
 * loadConsultOrder fetches the newest order into consultEntity, and applyConsultEntity picks the
 * panels through checkSessionStarted, showConsultStatus and showSessionStatus. For other chats,
 * checkAuthType and then checkReferralEligibility decide whether the referral action is offered.
 * Picker screens report back through onActivityResult by request code, and call-status events
 * arrive over EventBus, which is registered in initView and unregistered in onDestroy.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gartero.chat.R;
import com.gartero.chat.activity.commonlanguage.CommonReplyActivity;
import com.gartero.chat.activity.contact.MyGroupDiskListActivity;
import com.gartero.chat.activity.patient.RefundFeeActivity;
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity;
import com.gartero.chat.activity.prescription.WritePrescriptionActivity;
import com.gartero.chat.activity.referral.SelectReferalPatientActivity;
import com.gartero.chat.activity.work.ConsultSuggestionActivity;
import com.gartero.chat.activity.work.TjConsultServiceActivity;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.callback.ConsultOrderCallback;
import com.gartero.chat.callback.DialogOptCallback;
import com.gartero.chat.callback.StaffCallback;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.ConsultEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.PatientEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.MyWorkTableEvent;
import com.gartero.chat.im.helper.RedEnvelopeMessage;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import com.tencent.qcloud.tuikit.tuichat.interfaces.InputMoreCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ReferralCallback;
import com.tencent.qcloud.tuikit.tuichat.interfaces.SendFileCallback;

import app.clinic.FileRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.gartero.chat.event.TuiCallEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gartero.chat.utils.ConsultService;
import app.main.ShareMessageBuilder;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

public class ConsultChatFragment extends BaseChatFragment {
    public static final String TAG = "q";
    /**
     * Set from the loaded order in applyConsultEntity and sent by receiveConsult and the refund
     * and suggestion screens; it stays null until an order has been applied.
     */
    public String orderId;
    public ChatInfo chatInfo;
    public C2CChatPresenter presenter;
    /**
     * Set only by setupInputLayout when the peer id starts with "p@" and neither side has the
     * "help_" prefix; it gates gift sessions, accepting orders, sharing services and the
     * unread-message notice.
     */
    public boolean isPatientChat = false;
    /**
     * Newest order from loadConsultOrder, or null before one loads; openFenraLia,
     * requestConsultAction and onWritePrescriptionClick read patient data from it.
     */
    public ConsultEntity consultEntity = null;
    /**
     * Stored only when the server reports auth type "1", just before the referral eligibility
     * check runs.
     */
    public String authType = "";
    /**
     * Read from the "CHAT_MSG" argument in onCreateView and sent as a text message at the end of
     * setupInputLayout whenever it is non-empty.
     */
    public String initialMessage = null;
    /**
     * Installed on the input layout by setupInputLayout; its methods handle the extra buttons in
     * the input panel.
     */
    public InputMoreCallback inputMoreCallback = new InputMoreCallback() {
        @Override
        public void onCommonReplyClick() {
            Intent intent = new Intent(getActivity(), CommonReplyActivity.class);
            startActivityForResult(intent, 155);
        }

        @Override
        public void onRedEnvelopeClick() {
            // The red envelope share only goes out when the chat type is 1, with this peer as the
            // sole recipient; other types do nothing, and a JSON error is only printed.
            if (chatInfo.getType() == 1) {
                List<String> selectedUserIds = new ArrayList<>();
                selectedUserIds.add(chatInfo.getId());
                try {
                    ShareMessageBuilder.buildRedEnvelopeShare(selectedUserIds, new RedEnvelopeMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onHideKeyboard() {
            chatView.getInputLayout().hideSoftInput();
        }
    };
    /**
     * Attached to the input layout only by updateReferralAction(false); the 4040 request result is
     * handled in onActivityResult, where the referral is confirmed.
     */
    public ReferralCallback referralCallback = new ReferralCallback() {
        @Override
        public void onReferralClick() {
            startActivityForResult(new Intent(getActivity(), SelectReferalPatientActivity.class), 4040);
        }
    };

    public SendFileCallback sendFileCallback = () -> onSendFileRequest();

    /**
     * Bound to the main looper so sendGroupFiles, which runs on a worker thread, can open the
     * private chat on the UI thread; only messages with what == 1 act.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (1 == msg.what) {
                ChatUiUtils.openPrivateChat(chatInfo.getId(), getActivity(), null);
            }
        }
    };

    public String chatTitle;

    public ConsultChatFragment() {

    }

    /**
     * Passes the title bar's current text as the chat name, so the detail screen shows whatever
     * the friend or profile lookup last set.
     */
    private void openChatDetail(View v) {
        startActivity(new Intent(getActivity(), C2CChatDetailActivity.class)
                .putExtra("chatId", chatInfo.getId())
                .putExtra("chatName", titleBar.getMiddleTitle().getText().toString()));
    }

    /**
     * Gift button handler used when the consult has ended; outside a patient chat the click does
     * nothing.
     */
    private void onGiftSessionButtonClick(View v) {
        if (isPatientChat == true) {
            requestConsultAction();
        }
    }

    /**
     * Gift button handler used when a gifted session has run out; it behaves the same as
     * onGiftSessionButtonClick.
     */
    private void onGiftSessionEndedClick(View v) {
        if (isPatientChat == true) {
            requestConsultAction();
        }
    }

    private void onReceiveConsultClick(View v) {
        if (isPatientChat == true) {
            receiveConsult();
        }
    }

    /**
     * Opens the suggestion screen only once the doctor has replied (docHasReply 1); otherwise a
     * toast asks for a reply first. It reads the field, which loadConsultOrder assigns to the same
     * item before calling back.
     */
    private void openConsultSuggestion(ConsultEntity consultEntity) {
        if (this.consultEntity.getDocHasReply() == 1) {
            Intent intent = new Intent(getActivity(), ConsultSuggestionActivity.class)
                    .putExtra("isGroup", false)
                    .putExtra("groupId", chatInfo.getId())
                    .putExtra("orderId", orderId);
            startActivityForResult(intent, 4100);
        } else {
            ToastUtils.show(getActivity(), "请回复该咨询");
        }
    }

    private void onConsultSuggestionClick(View view) {
        // The order is reloaded first so the reply check uses the server's current state; on error
        // the callback does nothing, although loadConsultOrder itself hides the consult panels.
        loadConsultOrder(new ConsultOrderCallback() {
            @Override
            public void onSuccess(ConsultEntity consultEntity) {
                openConsultSuggestion(consultEntity);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void onRecommendFeeServiceClick(View v) {
        // Starts the recommended services screen with an empty uuid; the chosen services come back
        // under request code 4020.
        Intent intent = new Intent(getActivity(), TjConsultServiceActivity.class)
                .putExtra("uuid", "");
        startActivityForResult(intent, 4020);
    }

    /**
     * Needs consultEntity to be loaded, since the patient number comes from it.
     */
    private void onWritePrescriptionClick(View v) {
        startActivity(new Intent(getActivity(), WritePrescriptionActivity.class)
                .putExtra("patNo", consultEntity.getPatNo()));
    }

    private void onSendFileRequest() {
        showSendFileChooser();
    }

    /**
     * Runs on the worker thread started in onActivityResult: each file is shared to the given ids
     * and names, then a what == 1 message makes the handler reopen the private chat on the main
     * thread.
     */
    private void sendGroupFiles(List<FileRecord> data, List<String> selectedUserIds, List<String> selectedIds) {
        for (FileRecord item : data) {
            ShareMessageBuilder.sendCloudFileShare(selectedUserIds, selectedIds, item);
        }

        Message message = Message.obtain(handler);
        message.what = 1;
        message.sendToTarget();
    }

    private void onOpenChatDetailFromExtension(View v) {
        startActivity(new Intent(getActivity(), C2CChatDetailActivity.class)
                .putExtra("chatId", chatInfo.getId())
                .putExtra("chatName", titleBar.getMiddleTitle().getText().toString()));
    }

    /**
     * Asks the server to gift a session for the loaded order's patient and uuid; the loading
     * indicator is hidden on both outcomes, and the panels are not refreshed here.
     */
    public final void requestConsultAction() {
        loading();
        ConsultService.giftSession(getActivity(), consultEntity.getPatNo(), consultEntity.getUuid(), new StaffCallback() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, JSONObject data) {
                hideLoading();
            }
        });
    }

    /**
     * Handles order state "5". The rating row shows the star rating once the patient has
     * commented, otherwise a not-yet-rated note. The gift window then picks one of three cases:
     * both times 0 means the consult ended; both set with the end after the current time means a
     * live session, so giveEnd 1000 and current 400 shows the session with formatDuration(400,
     * 1000); both set with the end before the current time means the gift ran out. Any other
     * combination leaves the status area unchanged.
     */
    public final void showSessionStatus(ConsultEntity consultEntity) {
        if (1 == consultEntity.isComment()) {
            chatView.getTv_consult_waiting_desc().setVisibility(View.GONE);
            chatView.getRb_consult_rating().setVisibility(View.VISIBLE);
            chatView.getRb_consult_rating().setRating(consultEntity.getRatingStar());
        } else {
            chatView.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);
            chatView.getRb_consult_rating().setVisibility(View.GONE);
            chatView.getTv_consult_waiting_desc().setText("患者暂未评价");
        }
        // No gifted session exists, so input is hidden and the doctor is offered a gift button.
        if (consultEntity.getGiveStartTime() == 0L && consultEntity.getGiveEndTime() == 0L) {
            hideConsultPanels();
            chatView.getTv_consult_status_text().setText("咨询已结束");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#828691")));
            chatView.getLl_select_mdt_chat_msg().setVisibility(View.VISIBLE);
            chatView.getTv_consult_over_tips().setVisibility(View.VISIBLE);
            chatView.getBtn_select_mdt_chat_msg().setText("赠送会话");
            chatView.getBtn_select_mdt_chat_msg().setOnClickListener(v -> onGiftSessionButtonClick(v));
        } else if (consultEntity.getGiveStartTime() > 0L && consultEntity.getGiveEndTime() > 0L
                && consultEntity.getGiveEndTime() > consultEntity.getCurrentTime()) {
            // Live gifted session: input returns, and the text shows the time left until
            // giveEndTime.
            enableConsultingInput();
            chatView.getTv_consult_status_text().setText("会话中");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
            chatView.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);
            chatView.getRb_consult_rating().setVisibility(View.GONE);
            chatView.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);
            String remainingText = DateUtils2.formatDuration(consultEntity.getCurrentTime(), consultEntity.getGiveEndTime());
            chatView.getTv_consult_waiting_desc().setText(remainingText + "后结束");
            // One-to-one conversation ids in the IM SDK are "c2c_" followed by the peer's user id.
            checkSessionTimeout("c2c_" + chatInfo.getId());
        } else if (consultEntity.getGiveStartTime() > 0L && consultEntity.getGiveEndTime() > 0L
                && consultEntity.getGiveEndTime() < consultEntity.getCurrentTime()) {
            // The gifted session has expired; its end is before the current time, so the same gift
            // button is offered again.
            hideConsultPanels();
            chatView.getTv_consult_status_text().setText("会话已结束");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#828691")));
            chatView.getLl_select_mdt_chat_msg().setVisibility(View.VISIBLE);
            chatView.getTv_consult_over_tips().setVisibility(View.VISIBLE);
            chatView.getBtn_select_mdt_chat_msg().setText("赠送会话");
            chatView.getBtn_select_mdt_chat_msg().setOnClickListener(v -> onGiftSessionEndedClick(v));
            chatView.getTv_consult_waiting_desc().setVisibility(View.GONE);
            chatView.getRb_consult_rating().setVisibility(View.GONE);
        }
    }

    /**
     * Reads the conversation's last message and sends the timeout notice only if the peer has not
     * read it, the peer did not send it, the current user sent it, and this is a patient chat. The
     * timestamp is in seconds, so one sent at 1000 with the clock now at 1950 is 950 seconds old,
     * which passes the 900 limit. A conversation with no messages, or a failed lookup, does
     * nothing.
     */
    public final void checkSessionTimeout(String conversationId) {
        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                V2TIMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage == null) {
                    return;
                }
                String sender = lastMessage.getSender();
                if (!lastMessage.isPeerRead() && !sender.equals(chatInfo.getId())) {
                    long timestamp = lastMessage.getTimestamp();
                    // own message still unread by the patient after 15 minutes
                    if (System.currentTimeMillis() / 1000L - timestamp > 900L
                            && sender.equals(UserInfo.getInstance().getUuid()) && isPatientChat) {
                        sendDoctorNotice();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Wires the consult action buttons and can be called again on each apply. Refusing opens the
     * refund screen with request code 4010 through a SafeClickListener; the other buttons delegate
     * to the click handlers above.
     */
    public final void bindConsultButtons() {
        chatView.getTv_consult_receive().setOnClickListener(v -> onReceiveConsultClick(v));
        chatView.getTv_consult_refuse().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                startActivityForResult(new Intent(getActivity(), RefundFeeActivity.class)
                        .putExtra("isGroup", false).putExtra("groupId", "").putExtra("orderId", orderId), 4010);
            }
        });
        chatView.getTv_consult_suggestion().setOnClickListener(v -> onConsultSuggestionClick(v));
        chatView.getTv_recommend_fee_service().setOnClickListener(v -> onRecommendFeeServiceClick(v));
        chatView.getTv_write_prescription().setOnClickListener(v -> onWritePrescriptionClick(v));
    }

    /**
     * Picks the patient number for the case lookup. In a chat that is neither a patient nor a
     * consult chat, patientNo is sent only when hasPatient is set, and it returns early if that
     * number is empty; with hasPatient unset the request goes out with no parameters. Patient or
     * consult chats need a loaded consultEntity with a patNo. The case screen opens only when the
     * response carries a non-empty patNo.
     */
    @Override
    public void openFenraLia() {
        Map<String, Object> params = new HashMap<>();
        if (!isPatientChat && !isConsultChat) {
            if (hasPatient) {
                if (TextUtils.isEmpty(patientNo)) {
                    return;
                }
                params.put("patNo", patientNo);
            }
        } else {
            ConsultEntity entity = consultEntity;
            if (entity == null || TextUtils.isEmpty(entity.getPatNo())) {
                return;
            }
            params.put("patNo", consultEntity.getPatNo());
        }
        HttpClient.post(this, ApiUrls.patientCaseUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String from, Map<String, Object> requestData) throws JSONException {
                if (res.has("data") && !res.isNull("data")) {
                    String patNo = res.getJSONObject("data").getString("patNo");
                    if (!TextUtils.isEmpty(patNo)) {
                        Intent intent = new Intent(BaseApplication.getAppContext(), FenraLiaV2Activity.class);
                        intent.putExtra("patNo", patNo);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Falls back to the IM user profile: the nickname of the first result becomes the title, and
     * an empty result or an error leaves the title unchanged.
     */
    public final void loadChatTitle() {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(chatInfo.getId());

        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                    String title = v2TIMUserFullInfo.getNickName();
                    titleBar.getMiddleTitle().setText(title);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Accepts the order under the "OrderId" key. On success, patient chats reload the order so the
     * panels match its new state, and a MyWorkTableEvent(1) is posted for other screens; on
     * failure the server message is shown.
     */
    public final void receiveConsult() {
        String url = ApiUrls.reciveOrderUrl;

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("OrderId", orderId);

        HttpClient.post(this, url, requestData, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String from, Map<String, Object> requestData) {
                if (isPatientChat == true) {
                    loadConsultOrder(null);
                }

                EventBus.getDefault().post(new MyWorkTableEvent(1));
            }
        });
    }

    /**
     * Builds a cloud-file share addressed only to this peer and posts it to the batch send
     * endpoint; the response is not used. onActivityResult calls this once per file for chat type
     * 1.
     */
    public final void sendGroupFile(FileRecord item) throws JSONException {
        List<String> selectedUsers = new ArrayList<>();
        selectedUsers.add(chatInfo.getId());
        HashMap<String, Object> params = ShareMessageBuilder.buildCloudFileShare(selectedUsers, item);
        String url = ApiUrls.batchSendMsgUrl;
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NotNull JSONObject res, @NotNull String from, Map<String, Object> requestData) {

            }
        });
    }

    /**
     * Reports that the doctor's message has gone unread, with the doctor's real name and the
     * patient's id; no listener is passed, so the result is not handled.
     */
    public final void sendDoctorNotice() {
        String url = ApiUrls.timeoutRemindUrl;
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("doctorName", UserInfo.getInstance().getRealname());
        userInfoMap.put("patUuid", chatInfo.getId());
        HttpClient.post(this, url, userInfoMap, null);
    }

    /**
     * Shares one consult service to this peer, and each successful send reopens the private chat.
     * onActivityResult calls this once per selected service.
     */
    public final void sendDictionaryToGroup(DictionaryEntity dictionaryEntity) throws JSONException {
        List<String> selectedUsers = new ArrayList<>();
        selectedUsers.add(chatInfo.getId());
        HashMap<String, Object> params = ShareMessageBuilder.buildConsultServiceShare(selectedUsers, dictionaryEntity);
        String url = ApiUrls.batchSendMsgUrl;
        HttpClient.post(this, url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NotNull JSONObject res, @NotNull String from, Map<String, Object> requestData) {
                ChatUiUtils.openPrivateChat(chatInfo.getId(), getActivity(), null);
            }
        });
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public void initView() {
        // The base class must build chatView and titleBar first, because every step below uses
        // them.
        super.initView();

        // Paired with the unregister in onDestroy; onTuiCallEvent receives call status only while
        // registered.
        EventBus.getDefault().register(this);

        // Runs before setupInputLayout, so the right-icon choices made there for help, patient and
        // administrator chats override what the extension set.
        setTitleBarExtension();

        // presenter must already be set through setPresenter, or these calls fail.
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);
        chatView.setChatInfo(chatInfo);

        loadChatTitleFromFriend();

        setupInputLayout();
    }

    /**
     * Sets the chat kind by prefix, and the first match wins. A peer "help_7" makes a help chat; a
     * current user "help_x" makes one even with a peer "p@1"; otherwise a peer "p@12" makes a
     * patient chat. Voice and video call actions are disabled for every kind. Help chats also lose
     * file sending, patient chats start with the consult panels hidden, and only the remaining
     * non-administrator chats get the detail menu and the auth check for referral.
     */
    public final void setupInputLayout() {
        chatView.getInputLayout().setInputMoreFuncCallback(inputMoreCallback);
        chatView.getInputLayout().setmInputMoreSendFileCallback(sendFileCallback);

        if (chatInfo.getId().startsWith("help_") == true) {
            isHelpChat = true;
        } else if (UserInfo.getInstance().getUuid().startsWith("help_") == true) {
            isHelpChat = true;
        } else if (chatInfo.getId().startsWith("p@") == true) {
            isPatientChat = true;
        }


        chatView.getInputLayout().disableVoiceCallAction(true);
        chatView.getInputLayout().disableVideoCallAction(true);


        if (isHelpChat) {
            titleBar.getRightIcon().setVisibility(View.GONE);
            titleBar.setOnRightClickListener(null);

            chatView.getInputLayout().disableSendFileAction(true);
        } else if (isPatientChat) {
            titleBar.getRightIcon().setVisibility(View.GONE);
            titleBar.setOnRightClickListener(null);

            hideConsultPanels();
        } else if (TextUtils.equals("administrator", chatInfo.getId())) {
            titleBar.getRightIcon().setVisibility(View.GONE);
            titleBar.setOnRightClickListener(null);
        } else {
            titleBar.setRightIcon(R.drawable.ic_three_dot);
            titleBar.getRightIcon().setVisibility(View.VISIBLE);
            titleBar.setOnRightClickListener(v -> openChatDetail(v));

            checkAuthType();
        }

        // Sent on every run of this method, which initView triggers once per view creation.
        if (TextUtils.isEmpty(initialMessage) != true) {
            chatView.getInputLayout().getMessageHandler().sendMessage(ChatMessageBuilder.buildTextMessage(initialMessage));
        }
    }

    /**
     * With a null order, only the panels are hidden. The input is told that this is the first
     * reply while docHasReply is 0. State "1" (waiting) is shown directly; any other state first
     * asks the server through checkSessionStarted whether a gifted session is active. The buttons
     * are rebound on every call.
     */
    public final void applyConsultEntity(ConsultEntity consultEntity) {
        chatView.getLl_select_mdt_chat_msg().setVisibility(View.GONE);

        if (consultEntity == null) {
            hideConsultPanels();
            return;
        }

        // Reads the field; on the loadConsultOrder path it holds the same item that was passed in.
        orderId = this.consultEntity.getOrderId();
        String state = this.consultEntity.getState();

        chatView.getInputLayout().setFirstReplyToPatient(consultEntity.getDocHasReply() == 0);

        loadConsultSettings();

        // The tip asks the doctor to read the patient's consult details before accepting, followed
        // by the order type text.
        chatView.getTv_consult_tip().setText("请自行阅读患者咨询信息确认是否接单\n" + consultEntity.getOrderTypeEx());

        if (TextUtils.equals("1", state) == false) {
            checkSessionStarted(consultEntity, state, this.consultEntity.getPatNo());
        } else {
            showConsultStatus(consultEntity, state);
        }

        bindConsultButtons();
    }

    /**
     * Referral is enabled only when the response data holds a non-empty uuid; a failure, missing
     * or null data, or an empty uuid disables it.
     */
    public final void checkReferralEligibility() {
        Map<String, Object> isReferralRequest = new HashMap<>();
        isReferralRequest.put("uuid", chatInfo.getId());
        HttpClient.post(this, ApiUrls.checkReferralUrl, isReferralRequest, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                updateReferralAction(true);
            }

            @Override
            public void onSuccess(@NotNull JSONObject res, @NotNull String from, Map<String, Object> requestData) throws JSONException {
                if (res.has("data") != true || res.isNull("data") == true) {
                    updateReferralAction(true);
                } else {
                    String uuid = res.getJSONObject("data").getString("uuid");
                    if (TextUtils.isEmpty(uuid) == true) {
                        updateReferralAction(true);
                    } else {
                        updateReferralAction(false);
                    }
                }
            }
        });
    }

    /**
     * Only auth type "1" goes on to the eligibility check; a failed request, a null entity or any
     * other type disables referral at once.
     */
    public final void checkAuthType() {
        HashMap<String, Object> checkAuthRequest = new HashMap<>();
        HttpClient.post(this, ApiUrls.authDefaultUrl, checkAuthRequest, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                updateReferralAction(true);
            }

            @Override
            public void onSuccess(@NotNull JSONObject res, @NotNull String from, Map<String, Object> requestData) throws JSONException {
                JSONObject data = res.getJSONObject("data");
                // The "userLabelList" string is parsed as a single AuthDefaultEntity, not as a
                // list.
                AuthDefaultEntity authDefaultEntity = JsonUtils.fromJson(data.getString("userLabelList"), AuthDefaultEntity.class);
                if (authDefaultEntity != null) {
                    String authType = authDefaultEntity.getAuthType();
                    if (TextUtils.equals("1", authType) == true) {
                        ConsultChatFragment.this.authType = authType;
                        checkReferralEligibility();
                    } else {
                        updateReferralAction(true);
                    }
                } else {
                    updateReferralAction(true);
                }
            }
        });
    }

    /**
     * Before referring, asks whether the doctor, this peer and the patient already have a referral
     * group in progress: result "1" shows a do-not-repeat dialog, "0" goes on to transferPatient,
     * and any other value or a failure does nothing.
     */
    public final void checkThreeWayChat(String patNo) {
        Map<String, Object> checkOption = new HashMap<>();
        checkOption.put("initiatorUuid", UserInfo.getInstance().getUuid());
        checkOption.put("receiverUuid", this.chatInfo.getId());
        checkOption.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.selectInProgressByCurrentDoctorUuidUrl, checkOption, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject resp, @NonNull String from, Map<String, Object> requestData) throws JSONException {
                String result = resp.getJSONObject("data").getString("result");
                if (TextUtils.equals("1", result) == true) {
                    ChatUiUtils.showConfirmDialog(getActivity(), "提示", "三方正在转诊群聊中请勿重复转诊", "确定", "", true, null);
                } else if (TextUtils.equals("0", result) == true) {
                    transferPatient(patNo);
                }
            }
        });
    }

    /**
     * Creates the referral group with a loading indicator; on success it opens the group whose id
     * is the response's "data" string and finishes the host activity, so the user lands in the new
     * group.
     */
    public final void transferPatient(String patNo) {
        Map<String, Object> transferOption = new HashMap<>();
        transferOption.put("initiatorUuid", UserInfo.getInstance().getUuid());
        transferOption.put("receiverUuid", chatInfo.getId());
        transferOption.put("patNo", patNo);
        loading();
        HttpClient.post(this, ApiUrls.doctorReferralUrl, transferOption, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(getActivity(), msg);
            }

            @Override
            public void onSuccess(@NotNull JSONObject resp, @NotNull String from, Map<String, Object> requestData) throws JSONException {
                hideLoading();
                ChatUiUtils.openGroupChat(resp.getString("data"), getActivity());
                getActivity().finish();
            }
        });
    }

    /**
     * Hides the waiting header, the input, the consult toolbar and the accept/refuse bar; the
     * status text, rating and tips are left for the callers to set.
     */
    public final void hideConsultPanels() {
        chatView.getChat_consult_patient_waiting().setVisibility(View.GONE);
        chatView.getInputLayout().setVisibility(View.GONE);
        chatView.getBottomHorizontalScrollViewForConsult().setVisibility(View.GONE);

        chatView.getCtrl_consult_bottom().setVisibility(View.GONE);
    }

    /**
     * true disables the referral button and clears its callback; false enables it and attaches
     * referralCallback.
     */
    public final void updateReferralAction(boolean disabled) {
        chatView.getInputLayout().disableReferralAction(disabled);

        if (disabled == false) {
            chatView.getInputLayout().setmReferralCallback(referralCallback);
        } else {
            chatView.getInputLayout().setmReferralCallback(null);
        }
    }

    /**
     * Must be called before initView, which hands this presenter to the chat view.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Checks for navigation extensions registered for this peer; when any exist, the three-dot
     * icon opens the chat detail. With none, the title bar is left as it was.
     */
    public final void setTitleBarExtension() {
        Map<String, Object> param = new HashMap<>();
        param.put("ChatUserID", chatInfo.getId());
        List<TUIExtensionInfo> extensionList = TUICore.getExtensionList(
                "ChatNavigationMoreItemExtensionClassicID", param);
        if (!extensionList.isEmpty()) {
            TUIExtensionInfo extensionInfo = extensionList.get(0);
            titleBar.setRightIcon(R.drawable.ic_three_dot);
            titleBar.setOnRightClickListener(v -> onOpenChatDetailFromExtension(v));
        }
    }

    /**
     * Shows the waiting header and input for an active consult, and hides the accept/refuse bar
     * and the gift row. It also turns off video call, voice call and the welcome message in the
     * shared config returned by TUIChatConfigs.getConfigs(), not just on this screen.
     */
    public final void enableConsultingInput() {
        chatView.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);
        chatView.getCtrl_consult_bottom().setVisibility(View.GONE);
        chatView.getLl_select_mdt_chat_msg().setVisibility(View.GONE);

        chatView.getInputLayout().setVisibility(View.VISIBLE);
        chatView.getInputLayout().disableEmojiInput(true);
        chatView.getInputLayout().disableVideoRecordAction(true);

        TUIChatConfigs.getConfigs().getGeneralConfig().setEnableVideoCall(false);
        TUIChatConfigs.getConfigs().getGeneralConfig().setEnableVoiceCall(false);
        TUIChatConfigs.getConfigs().getGeneralConfig().setEnableWelcomeCustomMessage(false);
    }

    /**
     * Requests page 1 with page size 1, so only the newest order for this patient is fetched. An
     * empty list hides the panels without calling the callback; a failure hides them and calls
     * onError.
     */
    public final void loadConsultOrder(ConsultOrderCallback callback) {
        String url = ApiUrls.consultOrderListUrl;
        Map<String, Object> request = new HashMap<>();
        request.put("pat_uuid", chatInfo.getId());
        request.put("page", 1);
        request.put("pageSize", 1);

        HttpClient.post(this, url, request, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {
                hideConsultPanels();
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(@NonNull JSONObject resp, @NonNull String from, Map<String, Object> requestData) throws JSONException {
                JSONObject data = resp.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("list");
                ConsultEntity item = null;
                if (dataList.length() > 0) {
                    item = JsonUtils.fromJson(dataList.getString(0), ConsultEntity.class);
                    // The field is set before the callback runs, so openConsultSuggestion and
                    // applyConsultEntity read this same item.
                    consultEntity = item;
                    if (callback != null) {
                        callback.onSuccess(item);
                    }

                    applyConsultEntity(consultEntity);
                    return;
                }

                hideConsultPanels();
            }
        });
    }

    /**
     * Prefers the friend data when the relation is 3: the remark first, then the profile nickname,
     * and otherwise an empty title. Relations 0 and 2, any relation other than 3, and a null or
     * empty result fall back to loadChatTitle; an error leaves the title as it was.
     */
    public final void loadChatTitleFromFriend() {
        List<String> userIds = new ArrayList<>();
        userIds.add(chatInfo.getId());
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIds, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                if (v2TIMFriendInfoResults != null && !v2TIMFriendInfoResults.isEmpty()) {
                    V2TIMFriendInfoResult v2TIMFriendInfoResult = v2TIMFriendInfoResults.get(0);
                    if (v2TIMFriendInfoResult.getRelation() == 0 ||
                            v2TIMFriendInfoResult.getRelation() == 2) {
                        loadChatTitle();
                        return;
                    }

                    if (v2TIMFriendInfoResult.getRelation() != 3) {
                        loadChatTitle();
                        return;
                    }

                    V2TIMFriendInfo friendInfo = v2TIMFriendInfoResult.getFriendInfo();
                    String title = "";
                    if (!TextUtils.isEmpty(friendInfo.getFriendRemark())) {
                        title = friendInfo.getFriendRemark();
                    } else {
                        V2TIMUserFullInfo userFullInfo = friendInfo.getUserProfile();
                        if (!TextUtils.isEmpty(userFullInfo.getNickName())) {
                            title = userFullInfo.getNickName();
                        }
                    }
                    titleBar.getMiddleTitle().setText(title);
                } else {
                    loadChatTitle();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4030 is the group disk picker, 4040 the referral patient picker and 4020 the recommended
        // services screen, matching the startActivityForResult calls in this class.
        if (resultCode == Activity.RESULT_OK && requestCode == 4030) {
            List<FileRecord> fileList = (List<FileRecord>) data.getSerializableExtra("list");
            // For chat type 1, each picked file goes through its own batch request; other types
            // share the whole list on a worker thread.
            if (chatInfo.getType() == 1) {
                for (FileRecord item : fileList) {
                    try {
                        sendGroupFile(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // An empty pick sends nothing and does not reopen the chat.
                if (fileList == null || fileList.isEmpty()) {
                    return;
                }
                List<String> selectedUserIds = new ArrayList<>();
                selectedUserIds.add(chatInfo.getId());
                List<String> selectedNames = new ArrayList<>();
                selectedNames.add(titleBar.getMiddleTitle().getText().toString());
                // The shares run off the main thread; sendGroupFiles posts back to handler when it
                // finishes.
                new Thread(() -> sendGroupFiles(fileList, selectedUserIds, selectedNames)).start();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4040) {
            if (data == null) {
                return;
            }
            // The picked patient comes back under "entity"; the three-way check runs only after
            // the doctor confirms that a referral group will be created.
            PatientEntity patient = (PatientEntity) data.getSerializableExtra("entity");
            ChatUiUtils.showConfirmDialog(getActivity(), "提示",
                    "确定将患者转诊至该专家吗？\n确定后会创建转诊群聊",
                    "确定", "取消", false, new DialogOptCallback() {
                        @Override
                        public void onNegtiveAction() {
                        }

                        @Override
                        public void onPositiveAction() {
                            checkThreeWayChat(patient.getPatNo());
                        }
                    });
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4020) {
            List<DictionaryEntity> serviceList = (List<DictionaryEntity>) data.getSerializableExtra("list");
            if (serviceList != null && !serviceList.isEmpty()) {
                for (DictionaryEntity entity : serviceList) {
                    try {
                        // Services are shared only in patient chats; each selection is sent
                        // separately, and a JSON error skips just that item.
                        if (isPatientChat) {
                            sendDictionaryToGroup(entity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; pushes the call status to the input layout and to every
     * extension item in its more-actions list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiCallEvent(TuiCallEvent callEvent) {
        if (callEvent == null) {
            return;
        }

        chatView.getInputLayout().setmCallStatus(callEvent.getCallStatus());
        List<InputMoreActionUnit> list = chatView.getInputLayout().getExtensionInputMoreList();
        if (list != null && !list.isEmpty()) {
            for (InputMoreActionUnit item : list) {
                item.setmCallStatus(callEvent.getCallStatus());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without a bundle or a chatInfo, the root view is returned and initView never runs, so no
        // listeners, presenter or EventBus registration are set up.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return rootView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        initialMessage = bundle.getString("CHAT_MSG");

        if (chatInfo == null) {
            return rootView;
        }

        initView();
        return rootView;
    }

    /**
     * Maps the order state to the status area: "1" waiting with the wait time highlighted, "2"
     * consulting with a countdown to receiveToTime, "3" refused, "4" refused because it timed out
     * unaccepted, "5" handled by showSessionStatus; any other value only hides the panels.
     */
    public void showConsultStatus(ConsultEntity consultEntity, String state) {

        if (TextUtils.equals("1", state) == true) {
            chatView.getTv_consult_status_text().setText("等待接单");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0085FE")));

            chatView.getChat_consult_patient_waiting().setVisibility(View.VISIBLE);

            chatView.getInputLayout().setVisibility(View.GONE);
            chatView.getCtrl_consult_bottom().setVisibility(View.VISIBLE);
            // 患者已等待 3分钟
            String relativeTime[] = DateUtils2.getRelativeTimeParts(consultEntity.getAddTime());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("患者已等待 ");
            sb.append(relativeTime[0]);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent)), sb.length() - relativeTime[0].length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(" ");
            sb.append(relativeTime[1]);
            chatView.getTv_consult_waiting_desc().setText(sb);
        } else if (TextUtils.equals("2", state) == true) {
            chatView.getTv_consult_status_text().setText("咨询中");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
            chatView.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);
            enableConsultingInput();

            // An empty result leaves the description blank; otherwise "后结束" (ends after) is
            // appended to the remaining time.
            String durationText = DateUtils2.formatDurationWithinTwoDays(consultEntity.getCurrentTime(), consultEntity.getReceiveToTime());
            if (TextUtils.isEmpty(durationText)) {
                durationText = "";
            } else {
                durationText += "后结束";
            }

            chatView.getTv_consult_waiting_desc().setText(durationText);

            checkSessionTimeout("c2c_" + chatInfo.getId());
        } else if (TextUtils.equals("3", state)) {
            hideConsultPanels();
            chatView.getTv_consult_waiting_desc().setVisibility(View.GONE);

            chatView.getTv_consult_status_text().setText("已拒绝");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#FE4D3B")));
            chatView.getRb_consult_rating().setVisibility(View.GONE);
        } else if (TextUtils.equals("4", state)) {
            hideConsultPanels();
            chatView.getTv_consult_waiting_desc().setVisibility(View.VISIBLE);

            chatView.getTv_consult_status_text().setText("已拒绝");
            chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#FE4D3B")));

            chatView.getTv_consult_waiting_desc().setText("超时未接单");

            chatView.getRb_consult_rating().setVisibility(View.GONE);
        } else if (TextUtils.equals("5", state)) {
            showSessionStatus(consultEntity);
        } else {
            hideConsultPanels();
        }

    }

    /**
     * Looks up a gifted session for the patient. A non-empty patNo in the data shows the session
     * as active, with no countdown and the unread check running; missing data or an empty patNo
     * falls back to showConsultStatus with the original state. A failed request leaves the status
     * area as it was.
     */
    public final void checkSessionStarted(ConsultEntity consultEntity, String state, String patNo) {
        Map<String, Object> checkSessionRequest = new HashMap<>();
        checkSessionRequest.put("patNo", patNo);
        HttpClient.post(this, ApiUrls.giftSessionStatusUrl, checkSessionRequest, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String from, Map<String, Object> requestData) throws JSONException {
                if (res.has("data") == true && res.isNull("data") != true) {
                    String patientId = res.getJSONObject("data").getString("patNo");
                    if (TextUtils.isEmpty(patientId) == false) {
                        chatView.getTv_consult_status_text().setText("会话中");
                        chatView.getIv_consult_status().setImageTintList(ColorStateList.valueOf(Color.parseColor("#0AD665")));
                        chatView.getBottomHorizontalScrollViewForConsult().setVisibility(View.VISIBLE);

                        enableConsultingInput();

                        chatView.getTv_consult_waiting_desc().setText("");

                        checkSessionTimeout("c2c_" + chatInfo.getId());
                    } else {
                        showConsultStatus(consultEntity, state);
                    }
                } else {
                    showConsultStatus(consultEntity, state);
                }
            }
        });
    }

    /**
     * Offers the group disk only when it has files. Choice 1 opens the disk picker (request 4030)
     * and choice 2 the normal file send; an empty list, a request failure or a parse error go
     * straight to the normal file send.
     */
    public final void showSendFileChooser() {
        HttpClient.post(this, ApiUrls.groupDiskListUrl, new HashMap<>(), new HttpClient.Listener() {
            private void handleSendChoice(int chioce) {
                if (1 == chioce) {
                    startActivityForResult(new Intent(getActivity(), MyGroupDiskListActivity.class), 4030);
                } else if (2 == chioce) {
                    chatView.getInputLayout().startSendFile();
                }
            }

            @Override
            public void onFailure(String msg) {
                chatView.getInputLayout().startSendFile();
            }

            @Override
            public void onSuccess(@NotNull JSONObject res, @NotNull String from, Map<String, Object> requestData) {
                try {
                    JSONObject data = res.getJSONObject("data");
                    JSONArray dataList = data.getJSONArray("list");
                    if (dataList.length() > 0) {
                        ChatUiUtils.showSendFileDialog(getActivity(), choice -> handleSendChoice(choice));
                    } else {
                        chatView.getInputLayout().startSendFile();
                    }
                } catch (Exception e) {
                    chatView.getInputLayout().startSendFile();
                }
            }
        });
    }

    /**
     * Fills the consult-over tip with the hours from the first dictionary entry labelled
     * "session_time"; other entries are ignored, and a failure leaves the tip unchanged.
     */
    public final void loadConsultSettings() {
        Map<String, Object> sendData = new HashMap<>();

        sendData.put("dictType", "consultation-groble-setting");

        HttpClient.post(this, ApiUrls.dictListUrl, sendData, new HttpClient.Listener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String from, Map<String, Object> requestData) throws JSONException {
                String key = "consultation-groble-setting";
                JSONObject data = response.getJSONObject("data");
                JSONArray consultDictList = data.getJSONArray(key);

                List<DictionaryEntity> list = JsonUtils.fromJsonList(consultDictList.toString(), DictionaryEntity.class);
                for (DictionaryEntity item : list) {
                    if (TextUtils.equals("session_time", item.getDictLabel())) {
                        chatView.getTv_consult_over_tips().setText("会话已结束，您可赠送患者随访消息，时长" + item.getDictValue() + "小时");
                        break;
                    }
                }

            }
        });
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }
}
