// Stand-in for TUIKit TIMCommon: the kit's wrapper of one IM message; subclasses read their payload in onProcessMessage.
package com.tencent.qcloud.tuikit.timcommon.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private V2TIMMessage v2TIMMessage;
    private String id;
    private long msgTime;
    private String extra;
    private int status;
    private int msgType;
    private boolean isGroup;
    private String userId;
    private String groupId;

    /** Takes the message's common fields, then lets the subclass read its payload. */
    public void setCommonAttribute(V2TIMMessage message) {
        this.v2TIMMessage = message;
        this.id = message.getMsgID();
        this.msgTime = message.getTimestamp();
        this.msgType = message.getElemType();
        this.status = message.getStatus();
        this.groupId = message.getGroupID();
        this.isGroup = !TextUtils.isEmpty(message.getGroupID());
        this.userId = message.getUserID();
        onProcessMessage(message);
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public abstract String onGetDisplayString();

    public V2TIMMessage getV2TIMMessage() { return v2TIMMessage; }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) { setCommonAttribute(v2TIMMessage); }

    public String getId() { return id; }

    public long getMessageTime() { return msgTime; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public int getMsgType() { return msgType; }

    public boolean isGroup() { return isGroup; }

    public void setGroup(boolean group) { isGroup = group; }

    public String getUserId() { return userId; }

    public String getGroupId() { return groupId; }

    public String getSender() {
        if (v2TIMMessage != null && v2TIMMessage.getSender() != null) return v2TIMMessage.getSender();
        return V2TIMManager.getInstance().getLoginUser();
    }

    public String getNickName() { return v2TIMMessage == null ? null : v2TIMMessage.getNickName(); }

    public String getFaceUrl() { return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl(); }

    /** The name shown for the sender: nickname, else user id. */
    public String getUserDisplayName() {
        // This stub falls back only from the nickname to the sender id. TUIKit's TUIMessageBean
        // first tries the group name card and the friend remark.
        String nick = getNickName();
        return TextUtils.isEmpty(nick) ? getSender() : nick;
    }

    public boolean isSelf() { return v2TIMMessage == null || v2TIMMessage.getSender() == null || v2TIMMessage.isSelf(); }

    public boolean isPeerRead() { return v2TIMMessage != null && v2TIMMessage.isPeerRead(); }
}
