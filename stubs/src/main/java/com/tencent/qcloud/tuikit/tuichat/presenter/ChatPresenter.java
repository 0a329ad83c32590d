// Stand-in for TUIKit TUIChat: loads, receives and sends the messages of one chat and keeps its adapter in step.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.interfaces.TypingListener;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChatPresenter {
    private static final String TAG = "ChatPresenter";
    public static final int MSG_PAGE_COUNT = 20;

    protected ChatInfo chatInfo;
    protected MessageAdapter messageListAdapter;
    protected final List<TUIMessageBean> loadedMessageInfoList = new ArrayList<>();
    protected TypingListener typingListener;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isThisChat(msg)) {
                TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
                if (bean != null) addMessage(bean);
                markRead();
            }
        }
    };

    /** Empties the shown list when this chat's history is cleared. */
    private final ITUINotification clearListener = (key, subKey, param) -> {
        Object id = param == null ? null : param.get(isGroup() ? "groupId" : "friendId");
        if (chatInfo != null && id != null && id.toString().equals(chatInfo.getId())
                && (isGroup() == TUIChatService.EVENT_GROUP.equals(key))) {
            loadedMessageInfoList.clear();
            if (messageListAdapter != null) messageListAdapter.setDataSource(loadedMessageInfoList);
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        TUICore.registerEvent(TUIChatService.EVENT_GROUP, TUIChatService.EVENT_SUB_KEY_GROUP_CLEAR_MESSAGE, clearListener);
        TUICore.registerEvent(TUIChatService.EVENT_USER, TUIChatService.EVENT_SUB_KEY_C2C_CLEAR_MESSAGE, clearListener);
    }

    public void removeListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        TUICore.unRegisterEvent(clearListener);
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void setMessageListAdapter(MessageAdapter adapter) {
        this.messageListAdapter = adapter;
        if (adapter != null) adapter.setDataSource(loadedMessageInfoList);
    }

    public ChatInfo getChatInfo() { return chatInfo; }

    public List<TUIMessageBean> getLoadedMessageList() { return loadedMessageInfoList; }

    protected boolean isGroup() { return chatInfo != null && TUIChatUtils.isGroupChat(chatInfo.getType()); }

    private boolean isThisChat(V2TIMMessage msg) {
        if (chatInfo == null || chatInfo.getId() == null) return false;
        return isGroup() ? chatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && chatInfo.getId().equals(msg.getUserID());
    }

    /** Loads the newest page of history (oldest first) and marks the chat read. */
    public void loadMessage() {
        if (chatInfo == null) return;
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<V2TIMMessage> ordered = new ArrayList<>(messages);
                Collections.reverse(ordered);
                loadedMessageInfoList.clear();
                loadedMessageInfoList.addAll(ChatMessageParser.parseMessageList(ordered));
                if (messageListAdapter != null) messageListAdapter.setDataSource(loadedMessageInfoList);
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog.e(TAG, "load failed " + code + " " + desc);
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, null, cb);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), MSG_PAGE_COUNT, null, cb);
    }

    public void markRead() {
        if (chatInfo == null) return;
        V2TIMCallback cb = new V2TIMCallback() {
            @Override
            public void onSuccess() { }

            @Override
            public void onError(int code, String desc) { }
        };
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), cb);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), cb);
    }

    protected void addMessage(TUIMessageBean bean) {
        for (TUIMessageBean m : loadedMessageInfoList) {
            if (m.getId() != null && m.getId().equals(bean.getId())) return;
        }
        loadedMessageInfoList.add(bean);
        if (messageListAdapter != null) messageListAdapter.setDataSource(loadedMessageInfoList);
    }

    /** Sends message into this chat; on success it joins the list and the send-success event goes out. */
    public void sendMessage(final TUIMessageBean message, final IUIKitCallback<TUIMessageBean> callBack) {
        if (chatInfo == null || message == null || message.getV2TIMMessage() == null) {
            TUIChatUtils.callbackOnError(callBack, TAG, -1, "no chat or no message");
            return;
        }
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setTitle(chatInfo.getChatName());
        pushInfo.setDesc(message.getExtra());
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        TUIChatUtils.callbackOnProgress(callBack, progress);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setV2TIMMessage(v2TIMMessage);
                        addMessage(message);
                        Map<String, Object> param = new HashMap<>();
                        param.put("chatId", chatInfo.getId());
                        param.put("v2TIMMessage", v2TIMMessage);
                        TUICore.notifyEvent("eventKeyMessageEvent", "eventSubKeySendMessageSuccess", param);
                        TUIChatUtils.callbackOnSuccess(callBack, message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        TUIChatUtils.callbackOnError(callBack, TAG, code, desc);
                    }
                });
    }
}
